/*
 * Action sheet for a compressed archive: the item is read from the arguments only to choose the
 * bookmark row's text, by asking the shared GlobalViewModel whether its path is a favorite. Taps
 * on the nine rows, which include open-with and decompress, each send one FileAction to the
 * listener and then dismiss the sheet. No close icon is wired here, and no name or icon is set
 * from the item.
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
import com.quanebex.filemanager.databinding.BottomsheetCompressedBinding;
import com.quanebex.filemanager.model.Compressed;
import com.quanebex.filemanager.utils.FileUtils.FileAction;
import com.quanebex.filemanager.viewmodel.GlobalViewModel;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class BottomSheetCompressed extends BaseBottomSheetDialogFragment<BottomsheetCompressedBinding>
        implements View.OnClickListener {

    /**
     * Assigned only in newInstance and not stored in the Bundle, so it is null on a fragment
     * rebuilt from its arguments.
     */
    private ActionListener<FileAction> callBackListener;
    /**
     * Koin resolves the view model lazily, on the first getValue call in initData.
     */
    protected Lazy<GlobalViewModel> globalViewModel = KoinJavaComponent.inject(GlobalViewModel.class);


    /**
     * Height of the display in pixels; needs getContext to be non-null.
     */
    private int getHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * All action rows share this fragment as their listener; onClick picks the action from the
     * view id.
     */
    private void initControl() {
        wrapInBottomSheet();


        binding.tvOpenWith.setOnClickListener(this);
        binding.tvMove.setOnClickListener(this);
        binding.tvCopy.setOnClickListener(this);
        binding.tvRename.setOnClickListener(this);
        binding.tvBookmark.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
        binding.tvSafeBox.setOnClickListener(this);
        binding.tvDeCompress.setOnClickListener(this);
        binding.tvProperties.setOnClickListener(this);


    }

    /**
     * The archive is stored as a Parcelable under KEY_ITEM so initData can read it back.
     */
    public static BottomSheetCompressed newInstance(
            Compressed item,
            ActionListener<FileAction> callBackListener) {
        BottomSheetCompressed bottomSheetCompressed = new BottomSheetCompressed();
        Bundle args = new Bundle();
        args.putParcelable("KEY_ITEM", item);
        bottomSheetCompressed.setArguments(args);
        bottomSheetCompressed.callBackListener = callBackListener;
        return bottomSheetCompressed;
    }

    /**
     * from throws if the parent view lacks a BottomSheetBehavior; the error is caught, printed and
     * otherwise ignored.
     */
    private void wrapInBottomSheet() {
        try {
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) binding.getRoot().getParent());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // For a 1280 px tall screen the peek height is 640 px.
            behavior.setPeekHeight((int) (getHeight() * 0.5));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // With no KEY_ITEM argument, the bookmark row keeps its inflated text.
        if (getArguments() != null && getArguments().containsKey("KEY_ITEM")) {

            Compressed item = getArguments().getParcelable("KEY_ITEM");

            // The favorite check decides only the label; the row always sends BOOK_MASK, whatever
            // the current state.
            if (globalViewModel.getValue().isFavorite(item.getPath())) {
                binding.tvBookmark.setText(getString(R.string.remove_bookmask));

            } else {
                binding.tvBookmark.setText(getString(R.string.add_bookmark));
            }


        }
    }

    @Override
    protected void initView() {
        initControl();
    }


    @Override
    public void onClick(View view) {
        // Without a listener the tap is ignored and the sheet is not dismissed.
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

            case R.id.tvOpenWith:
                callBackListener.onAction(FileAction.OPEN_WITH);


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
            case R.id.tvDeCompress:
                callBackListener.onAction(FileAction.DECOMPRESS);

                break;
            case R.id.tvProperties:
                callBackListener.onAction(FileAction.PROPERTIES);
                break;

            // Unmatched ids send nothing yet still dismiss.
            default:
                break;
        }

        dismiss();
    }

    @Override
    protected BottomsheetCompressedBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflates through the fragment's context with no parent, ignoring the inflater and
        // container passed in.
        return BottomsheetCompressedBinding.inflate(LayoutInflater.from(getContext()));
    }
}
