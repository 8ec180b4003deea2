/*
 * Shows the action sheet for a photo known only by its path string and sends the tapped FileAction
 * to a listener. newInstance stores the path under "KEY_ITEM" and keeps the listener in a field.
 * initData sets the bookmark label from the path and hides the rename row. initView expands the
 * sheet and wires every action row to onClick, which reports one action and then closes the sheet.
 * A sheet rebuilt without its listener ignores taps on the rows.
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
import com.quanebex.filemanager.databinding.BottomsheetPhotoBinding;
import com.quanebex.filemanager.utils.FileUtils.FileAction;
import com.quanebex.filemanager.viewmodel.GlobalViewModel;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class BottomSheetPhoto extends BaseBottomSheetDialogFragment<BottomsheetPhotoBinding>
        implements View.OnClickListener {

    /**
     * Assigned only in newInstance. When it is null, onClick returns before dismiss(), so the
     * sheet stays open.
     */
    private ActionListener<FileAction> callBackListener;
    /**
     * Koin resolves the view model lazily, on the first getValue() in initData.
     */
    protected Lazy<GlobalViewModel> globalViewModel = KoinJavaComponent.inject(GlobalViewModel.class);

    public BottomSheetPhoto() {
    }

    /**
     * Screen height in pixels, used as the base for the peek height. getContext() must be non-null
     * here.
     */
    private int getHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Expands the sheet, then points each action row at onClick. Rename is wired even though
     * initData hides it, so it only responds if that row is shown again.
     */
    private void initControl() {
        wrapInBottomSheet();
        binding.tvOpenWith.setOnClickListener(this);
        binding.tvMove.setOnClickListener(this);
        binding.tvCopy.setOnClickListener(this);
        binding.tvRename.setOnClickListener(this);
        binding.tvShare.setOnClickListener(this);
        binding.tvCompress.setOnClickListener(this);
        binding.tvBookmark.setOnClickListener(this);
        binding.tvShortcut.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
        binding.tvSafeBox.setOnClickListener(this);
        binding.tvHide.setOnClickListener(this);
        binding.tvProperties.setOnClickListener(this);
        binding.tvRestore.setOnClickListener(this);
    }

    /**
     * Only the path string goes into the arguments, so initData can rebuild its state after
     * recreation. The listener cannot be rebuilt that way.
     */
    public static BottomSheetPhoto newInstance(String path,
                                               ActionListener<FileAction> listener) {
        BottomSheetPhoto fragment = new BottomSheetPhoto();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ITEM", path);
        fragment.setArguments(bundle);
        fragment.callBackListener = listener;
        return fragment;
    }

    /**
     * The sheet peeks at half the screen height: 2400 px gives 1200. A parent without bottom-sheet
     * behavior throws, and the error is caught and printed.
     */
    private void wrapInBottomSheet() {
        try {
            BottomSheetBehavior behavior =
                    BottomSheetBehavior.from((View) binding.getRoot().getParent());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setPeekHeight((int) (getHeight() * 0.5));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Without a path argument, the bookmark label and the rename row keep their layout state.
        if (getArguments() != null && getArguments().containsKey("KEY_ITEM")) {
            String item = getArguments().getString("KEY_ITEM");
            // The path string itself is passed to isFavorite as the bookmark key.
            if (globalViewModel.getValue().isFavorite(item)) {
                binding.tvBookmark.setText(getString(R.string.remove_bookmask));
            } else {
                binding.tvBookmark.setText(getString(R.string.add_bookmark));
            }
            // Rename is hidden for every photo opened with a path argument.
            binding.tvRename.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        initControl();
    }

    @Override
    public void onClick(View v) {
        if (callBackListener == null) {
            return;
        }
        // Unknown ids fall to default. As long as a listener exists, the sheet closes either way.
        switch (v.getId()) {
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
            case R.id.tvDelete:
                callBackListener.onAction(FileAction.DELETE);
                break;
            case R.id.tvBookmark:
                callBackListener.onAction(FileAction.BOOK_MASK);
                break;
            case R.id.tvCompress:
                callBackListener.onAction(FileAction.COMPRESS);
                break;
            case R.id.tvSafeBox:
                callBackListener.onAction(FileAction.SAFE_BOX);
                break;
            case R.id.tvProperties:
                callBackListener.onAction(FileAction.PROPERTIES);
                break;
            case R.id.tvShortcut:
                callBackListener.onAction(FileAction.SHORT_CUT);
                break;
            case R.id.tvRestore:
                callBackListener.onAction(FileAction.RESTORE);
                break;
            case R.id.tvShare:
                callBackListener.onAction(FileAction.SHARE);
                break;
            case R.id.tvHide:
                callBackListener.onAction(FileAction.HIDE);
                break;
            default:
                break;
        }
        dismiss();
    }

    /**
     * Neither parameter is used. The layout is inflated from the context without a parent view.
     */
    @Override
    protected BottomsheetPhotoBinding getViewBinding(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return BottomsheetPhotoBinding.inflate(LayoutInflater.from(getContext()));
    }
}
