/*
 * Action sheet for an APK: the item is read from the arguments Bundle and its icon and name are
 * shown. The bookmark row's text depends on whether the shared GlobalViewModel already lists the
 * APK path as a favorite. Each tapped row sends one FileAction to the listener and then the sheet
 * dismisses; the close icon only dismisses. Unlike the album sheet, there is no shortcut row.
 */
package com.quanebex.filemanager.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cleanup.filemanager.filebrowser.R;
import com.velvatra.entities.listener.ActionListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quanebex.filemanager.base.BaseBottomSheetDialogFragment;
import com.quanebex.filemanager.databinding.BottomsheetApkBinding;
import com.quanebex.filemanager.model.Apk;
import com.quanebex.filemanager.utils.FileUtils.FileAction;
import com.quanebex.filemanager.viewmodel.GlobalViewModel;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class BottomSheetApk extends BaseBottomSheetDialogFragment<BottomsheetApkBinding>
        implements View.OnClickListener {

    /**
     * Set only by newInstance and not saved in the Bundle, so it is null after the fragment is
     * rebuilt from its arguments.
     */
    private ActionListener<FileAction> callBackListener;
    /**
     * Koin resolves this on the first getValue call, which here happens in initData.
     */
    protected Lazy<GlobalViewModel> globalViewModel = KoinJavaComponent.inject(GlobalViewModel.class);

    /**
     * Screen height in pixels; getContext must be non-null, so call it only while the fragment is
     * attached.
     */
    private int getHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Eight action rows use this fragment as their shared listener.
     */
    private void initControl() {
        wrapInBottomSheet();
        binding.imvClose.setOnClickListener(view -> dismiss());

        binding.tvMove.setOnClickListener(this);
        binding.tvCopy.setOnClickListener(this);
        binding.tvRename.setOnClickListener(this);
        binding.tvBookmark.setOnClickListener(this);
        binding.tvCompress.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
        binding.tvSafeBox.setOnClickListener(this);
        binding.tvProperties.setOnClickListener(this);


    }

    /**
     * The APK is stored as a Parcelable under KEY_ITEM; the listener is attached directly to the
     * new fragment.
     */
    public static BottomSheetApk newInstance(
            Apk item,
            ActionListener<FileAction> callBackListener) {
        BottomSheetApk fragment = new BottomSheetApk();
        Bundle args = new Bundle();
        args.putParcelable("KEY_ITEM", item);
        fragment.setArguments(args);
        fragment.callBackListener = callBackListener;
        return fragment;
    }

    /**
     * Expands the sheet and sets its peek height; if the parent has no BottomSheetBehavior, from
     * throws and the error is only logged.
     */
    private void wrapInBottomSheet() {
        try {
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) binding.getRoot().getParent());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // On a 1600 px screen this gives a peek height of 800 px.
            behavior.setPeekHeight((int) (getHeight() * 0.5));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        if (getArguments() != null && getArguments().containsKey("KEY_ITEM")) {
            Apk item = getArguments().getParcelable("KEY_ITEM");
            // Favorite status is looked up by the APK's path and only picks the remove or add
            // label; the row sends BOOK_MASK in both cases.
            if (globalViewModel.getValue().isFavorite(item.getPath())) {
                binding.tvBookmark.setText(getString(R.string.remove_bookmask));

            } else {
                binding.tvBookmark.setText(getString(R.string.add_bookmark));
            }

            binding.imv.setImageDrawable(item.getIcon());
            binding.tvName.setText(item.getName());
        }
    }

    @Override
    protected void initView() {
        initControl();
    }


    @Override
    public void onClick(View view) {
        // A null listener ends the tap here, before dismiss, and leaves the sheet open.
        if (callBackListener == null) {
            return;
        }
        switch (view.getId()) {

            case R.id.tvMove:
                callBackListener.onAction(FileAction.MOVE);

                break;

            case R.id.tvCopy:
                callBackListener.onAction(FileAction.COPY);

                break;
            case R.id.tvRename:
                callBackListener.onAction(FileAction.RENAME);


                break;
            case R.id.tvCompress:
                callBackListener.onAction(FileAction.COMPRESS);
                break;

            case R.id.tvBookmark:
                callBackListener.onAction(FileAction.BOOK_MASK);
                break;

            case R.id.tvDelete:
                callBackListener.onAction(FileAction.DELETE);

                break;
            case R.id.tvSafeBox:
                callBackListener.onAction(FileAction.SAFE_BOX);

                break;
            case R.id.tvProperties:
                callBackListener.onAction(FileAction.PROPERTIES);
                break;

            // Unknown ids send nothing but still reach dismiss.
            default:
                break;
        }

        dismiss();
    }

    @Override
    protected BottomsheetApkBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The passed inflater and container are not used; inflation goes through the fragment's
        // context with no parent.
        return BottomsheetApkBinding.inflate(LayoutInflater.from(getContext()));
    }
}
