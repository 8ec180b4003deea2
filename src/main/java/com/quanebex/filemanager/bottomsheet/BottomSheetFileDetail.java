/*
 * Shows the action sheet for a single java.io.File and reports the tapped action to a listener as
 * a FileAction. newInstance puts the file both in the arguments and in a field. initData recovers
 * the file and fills in its name, size, thumbnail and bookmark label. It then shows or hides rows
 * depending on whether the path lies in the trash, in the safe box or elsewhere, and only after
 * that connects the rows to onClick. initView expands the sheet and wires the close icon. When the
 * file is null or no longer on disk, initData returns early and no action row gets a click
 * listener.
 */
package com.quanebex.filemanager.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cleanup.filemanager.filebrowser.R;
import com.velvatra.entities.file.FileTypes;
import com.velvatra.entities.file.FileUtilsKt;
import com.velvatra.entities.file.MediaFiles;
import com.velvatra.entities.listener.ActionListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quanebex.filemanager.base.BaseBottomSheetDialogFragment;
import com.quanebex.filemanager.databinding.BottomsheetFileDetailBinding;
import com.quanebex.filemanager.utils.FileUtils.FileAction;
import com.quanebex.filemanager.viewmodel.GlobalViewModel;

import java.io.File;

import kotlin.Lazy;

import org.apache.commons.io.FilenameUtils;
import org.koin.java.KoinJavaComponent;

public class BottomSheetFileDetail extends BaseBottomSheetDialogFragment<BottomsheetFileDetailBinding>
        implements View.OnClickListener {

    private static final String ARG_FILE = "arg_file";
    /**
     * Lives only in this field. After recreation it is null, and onClick then ignores taps without
     * closing the sheet.
     */
    private ActionListener<FileAction> callBackListener;
    /**
     * The file is held in this field and in the arguments. After recreation initData reads it back
     * from the arguments.
     */
    private File file;
    protected Lazy<GlobalViewModel> globalViewModel = KoinJavaComponent.inject(GlobalViewModel.class);

    public BottomSheetFileDetail() {
    }

    /**
     * Screen height in pixels, used for the peek height. This needs an attached context.
     */
    private int getHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Called only at the end of initData, after visibility is settled. Unlike the other sheets it
     * also wires tvDeCompress, and it leaves the close icon to initView.
     */
    private void initControl() {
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
        binding.tvDeCompress.setOnClickListener(this);
    }

    /**
     * The file is also kept in the arguments bundle. The listener lives only in a field.
     */
    public static BottomSheetFileDetail newInstance(File file,
                                                    ActionListener<FileAction> listener) {
        BottomSheetFileDetail fragment = new BottomSheetFileDetail();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FILE, file);
        fragment.setArguments(args);
        fragment.file = file;
        fragment.callBackListener = listener;
        return fragment;
    }

    /**
     * Same setup as the other sheets, but the sheet peeks at 80% of the screen: 2400 px gives
     * 1920. A parent without bottom-sheet behavior throws, and the error is caught and printed.
     */
    private void wrapInBottomSheet() {
        try {
            BottomSheetBehavior behavior =
                    BottomSheetBehavior.from((View) binding.getRoot().getParent());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setPeekHeight((int) (getHeight() * 0.8));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // The field is already set when the sheet comes from newInstance. A recreated fragment
        // starts with it null and restores it from the serialized argument.
        if (file == null && getArguments() != null) {
            file = (File) getArguments().getSerializable(ARG_FILE);
        }
        // A file deleted since the sheet was opened leaves the layout as inflated, with no action
        // row wired.
        if (file == null || !file.exists()) {
            return;
        }
        // Folders cannot be shared, opened with another app or sent to the safe box. No later
        // branch makes these rows visible again, so they stay hidden.
        if (file.isDirectory()) {
            binding.tvSafeBox.setVisibility(View.GONE);
            binding.tvShare.setVisibility(View.GONE);
            binding.tvOpenWith.setVisibility(View.GONE);
        }
        binding.tvName.setText(FilenameUtils.getName(file.getPath()));
        binding.tvSize.setText(FileUtilsKt.formatReadableSize(file));
        if (globalViewModel.getValue().isFavorite(file.getPath())) {
            binding.tvBookmark.setText(getString(R.string.remove_bookmask));
        } else {
            binding.tvBookmark.setText(getString(R.string.add_bookmark));
        }
        // Images and videos get a 100x100 Glide thumbnail, with a default picture if loading
        // fails. Every other type gets an icon for its file type.
        if (FileTypes.isImage(file.getPath()) || FileTypes.isVideo(file.getPath())) {
            Glide.with(this).load(file.getPath()).apply(new RequestOptions().override(100, 100)).error(R.drawable.ic_picture_default).into(binding.ivIcon);
        } else {
            FileTypes.loadIcon(binding.ivIcon, file.getPath());
        }
       // This is a substring test, so any path containing the trash path, such as a file inside
       // it, takes this branch. Trash is tested before the safe box, so a path containing both
       // counts as trash. This branch hides move, copy, rename, share, compress, bookmark and safe
       // box and shows Restore. The decompress row keeps its layout visibility.
       if (file.getPath().contains(MediaFiles.Paths.INSTANCE.getTrashPath(getContext()))) {
            binding.tvMove.setVisibility(View.GONE);
            binding.tvCopy.setVisibility(View.GONE);
            binding.tvRename.setVisibility(View.GONE);
            binding.tvShare.setVisibility(View.GONE);
            binding.tvCompress.setVisibility(View.GONE);
            binding.tvBookmark.setVisibility(View.GONE);
            binding.tvSafeBox.setVisibility(View.GONE);
            binding.tvRestore.setVisibility(View.VISIBLE);
        }else if (file.getPath().contains(MediaFiles.Paths.INSTANCE.getSafeBoxPath(getContext()))) {
            binding.tvMove.setVisibility(View.GONE);
            binding.tvCopy.setVisibility(View.GONE);
            binding.tvShare.setVisibility(View.GONE);
            binding.tvBookmark.setVisibility(View.GONE);
            binding.tvSafeBox.setVisibility(View.GONE);
            binding.tvRestore.setVisibility(View.VISIBLE);
        } else {
            binding.tvRestore.setVisibility(View.GONE);
            // A file whose category is "zip" shows Decompress instead of Compress, and every other
            // type shows Compress. equals is called on the returned category, so getTypeCategory
            // must not return null here.
            if (FileTypes.getTypeCategory(file.getPath()).equals("zip")) {
                binding.tvDeCompress.setVisibility(View.VISIBLE);
                binding.tvCompress.setVisibility(View.GONE);
            } else {
                binding.tvDeCompress.setVisibility(View.GONE);
                binding.tvCompress.setVisibility(View.VISIBLE);
            }
        }
        // Wiring happens only on this path. The early return above skips it, and the rows then
        // stay without listeners.
        initControl();
    }

    @Override
    protected void initView() {
        wrapInBottomSheet();
        binding.imvClose.setOnClickListener(view -> dismiss());
    }

    @Override
    public void onClick(View v) {
        if (callBackListener == null) {
            return;
        }
        // tvDeCompress maps to DECOMPRESS, the one action this sheet adds over the others. Any id
        // not listed still closes the sheet.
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
            case R.id.tvDeCompress:
                callBackListener.onAction(FileAction.DECOMPRESS);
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
     * The supplied inflater and container are ignored. The layout is inflated from the context
     * without a parent.
     */
    @Override
    protected BottomsheetFileDetailBinding getViewBinding(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return BottomsheetFileDetailBinding.inflate(LayoutInflater.from(getContext()));
    }
}
