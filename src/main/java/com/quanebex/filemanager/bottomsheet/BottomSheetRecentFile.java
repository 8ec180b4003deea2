/*
 * Shows a bottom-sheet menu of file actions for one RecentFile and reports the chosen action to a
 * caller-supplied listener. newInstance stores the item in the arguments under "KEY_ITEM" and
 * keeps the listener in a field. initData reads the item back to fill the name, size, icon and
 * bookmark label, and initView wires the action rows to onClick. onClick turns the clicked row's
 * id into a FileUtils.FileAction, hands it to the listener and closes the sheet.
 */
package com.quanebex.filemanager.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cleanup.filemanager.filebrowser.R;
import com.velvatra.entities.file.FileTypes;
import com.velvatra.entities.listener.ActionListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quanebex.filemanager.base.BaseBottomSheetDialogFragment;
import com.quanebex.filemanager.databinding.BottomsheetFileDetailBinding;
import com.quanebex.filemanager.model.RecentFile;
import com.quanebex.filemanager.utils.FileUtils;
import com.quanebex.filemanager.viewmodel.GlobalViewModel;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class BottomSheetRecentFile extends BaseBottomSheetDialogFragment<BottomsheetFileDetailBinding> implements View.OnClickListener {
    /**
     * Set only by newInstance and not saved in the arguments, so a fragment the system recreates
     * through its no-argument constructor has this as null.
     */
    private ActionListener<FileUtils.FileAction> callBackListener;
    /**
     * Resolved through Koin on the first getValue call; initData uses it only to pick the bookmark
     * label.
     */
    protected Lazy<GlobalViewModel> globalViewModel = KoinJavaComponent.inject(GlobalViewModel.class);

    private int getHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Expands the sheet first, then routes every action row except the close icon through onClick.
     */
    private void initControl() {
        wrapInBottomSheet();
        binding.imvClose.setOnClickListener(view -> {
            dismiss();
        });
        binding.tvOpenWith.setOnClickListener(this);
        binding.tvMove.setOnClickListener(this);
        binding.tvCopy.setOnClickListener(this);
        binding.tvRename.setOnClickListener(this);
        binding.tvShare.setOnClickListener(this);
        binding.tvCompress.setOnClickListener(this);
        binding.tvDeCompress.setOnClickListener(this);
        binding.tvBookmark.setOnClickListener(this);
        binding.tvShortcut.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
        binding.tvSafeBox.setOnClickListener(this);
        binding.tvHide.setOnClickListener(this);
        binding.tvProperties.setOnClickListener(this);
        binding.tvRestore.setOnClickListener(this);
    }


    /**
     * The item goes into the arguments bundle so initData can read it back; the listener lives
     * only in the field.
     */
    public static BottomSheetRecentFile newInstance(RecentFile recentFile, ActionListener<FileUtils.FileAction> callBackListener) {
        BottomSheetRecentFile fragment = new BottomSheetRecentFile();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_ITEM", recentFile);
        fragment.setArguments(bundle);
        fragment.callBackListener = callBackListener;
        return fragment;
    }

    private void wrapInBottomSheet() {
        try {
            // The binding root's parent is taken as the sheet container whose behavior is
            // adjusted; if it has no BottomSheetBehavior, the catch below logs the error and the
            // sheet keeps its default state.
            BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from((View) binding.getRoot().getParent());
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // Peek height is half the screen height, e.g. heightPixels 1920 gives 960 pixels.
            bottomSheetBehavior.setPeekHeight((int) (getHeight() * 0.5));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    protected BottomsheetFileDetailBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflates from the context's inflater with no parent, ignoring both supplied parameters.
        return BottomsheetFileDetailBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    protected void initData() {
        // Without a "KEY_ITEM" entry, the views keep their layout defaults.
        if (getArguments() != null && getArguments().containsKey("KEY_ITEM")) {
            RecentFile recentFile = getArguments().getParcelable("KEY_ITEM");
            // The label offers removal when the path is already a favorite and adding otherwise;
            // the click itself only reports BOOK_MASK to the listener.
            if (globalViewModel.getValue().isFavorite(recentFile.getPath())) {
                binding.tvBookmark.setText(getString(R.string.remove_bookmask));
            } else {
                binding.tvBookmark.setText(getString(R.string.add_bookmark));
            }
            // The decompress row appears only when FileTypes places the path in the "zip"
            // category.
            if (FileTypes.getTypeCategory(recentFile.getPath()).equals("zip")) {
                binding.tvDeCompress.setVisibility(View.VISIBLE);
            } else {
                binding.tvDeCompress.setVisibility(View.GONE);
            }
            // The restore row is always hidden here, even though initControl still registers a
            // click listener on it.
            binding.tvRestore.setVisibility(View.GONE);
            binding.tvName.setText(recentFile.getDisplayName());
            binding.tvSize.setText(FileUtils.formatFileSize(recentFile.getSize()));
            FileTypes.loadIcon(binding.ivIcon, recentFile.getPath());
        }
    }

    @Override
    protected void initView() {
        initControl();
    }

    @Override
    public void onClick(View v) {
        // With no listener the click is ignored and the sheet stays open, because this return also
        // skips dismiss.
        if (callBackListener == null) return;
        switch (v.getId()) {
            case R.id.tvOpenWith:
                callBackListener.onAction(FileUtils.FileAction.OPEN_WITH);
                break;
            case R.id.tvMove:
                callBackListener.onAction(FileUtils.FileAction.MOVE);
                break;
            case R.id.tvCopy:
                callBackListener.onAction(FileUtils.FileAction.COPY);
                break;
            case R.id.tvRename:
                callBackListener.onAction(FileUtils.FileAction.RENAME);
                break;
            case R.id.tvShare:
                callBackListener.onAction(FileUtils.FileAction.SHARE);
                break;
            case R.id.tvCompress:
                callBackListener.onAction(FileUtils.FileAction.COMPRESS);
                break;
            case R.id.tvDeCompress:
                callBackListener.onAction(FileUtils.FileAction.DECOMPRESS);
                break;
            case R.id.tvBookmark:
                callBackListener.onAction(FileUtils.FileAction.BOOK_MASK);
                break;
            case R.id.tvShortcut:
                callBackListener.onAction(FileUtils.FileAction.SHORT_CUT);
                break;
            case R.id.tvDelete:
                callBackListener.onAction(FileUtils.FileAction.DELETE);
                break;
            case R.id.tvSafeBox:
                callBackListener.onAction(FileUtils.FileAction.SAFE_BOX);
                break;
            case R.id.tvHide:
                callBackListener.onAction(FileUtils.FileAction.HIDE);
                break;
            case R.id.tvProperties:
                callBackListener.onAction(FileUtils.FileAction.PROPERTIES);
                break;
            case R.id.tvRestore:
                callBackListener.onAction(FileUtils.FileAction.RESTORE);
                break;
            default:
                break;
        }
        // Any click that gets past the null check closes the sheet, including one whose id matches
        // no case.
        dismiss();
    }
}
