/*
 * Shows a bottom sheet of file actions for one Document and reports the tapped action to a
 * listener. newInstance stores the Document as a parcelable under "KEY_ITEM" and puts the listener
 * in a field. initData fills the name, size, icon and bookmark label from that item. initView
 * expands the sheet and points every action row at onClick, which sends one FileAction and then
 * closes the sheet. The listener is not kept in the arguments, so a sheet rebuilt by the system
 * has none and its action rows do nothing.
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
import com.velvatra.entities.file.FileUtilsKt;
import com.velvatra.entities.listener.ActionListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quanebex.filemanager.base.BaseBottomSheetDialogFragment;
import com.quanebex.filemanager.databinding.BottomsheetFileDetailBinding;
import com.quanebex.filemanager.model.Document;
import com.quanebex.filemanager.utils.FileUtils.FileAction;
import com.quanebex.filemanager.viewmodel.GlobalViewModel;

import java.io.File;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class BottomSheetDocument extends BaseBottomSheetDialogFragment<BottomsheetFileDetailBinding>
        implements View.OnClickListener {

    /**
     * Set only by newInstance. While it is null, onClick returns before dismiss(), so taps on
     * action rows leave the sheet open.
     */
    private ActionListener<FileAction> callBackListener;
    /**
     * Koin resolves the view model on the first getValue(), which happens in initData when the
     * bookmark label is chosen.
     */
    protected Lazy<GlobalViewModel> globalViewModel = KoinJavaComponent.inject(GlobalViewModel.class);

    public BottomSheetDocument() {
    }

    /**
     * Full display height in pixels, used as the base for the peek height. getContext() must be
     * non-null, so this only works while the fragment is attached.
     */
    private int getHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Expands the sheet first, then sends the close icon to dismiss and each action row to
     * onClick. tvDeCompress exists in this binding but gets no listener here.
     */
    private void initControl() {
        wrapInBottomSheet();
        binding.imvClose.setOnClickListener(view -> dismiss());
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
     * The Document goes into the arguments so initData can read it again after recreation. The
     * listener is only assigned to the field.
     */
    public static BottomSheetDocument newInstance(Document item,
                                                  ActionListener<FileAction> listener) {
        BottomSheetDocument fragment = new BottomSheetDocument();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_ITEM", item);
        fragment.callBackListener = listener;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * BottomSheetBehavior.from needs the root's parent to carry a bottom-sheet behavior. Any
     * failure, including a null parent or context, is caught and printed, and the sheet still
     * shows without these settings. The peek is half the screen: 2400 px gives 1200.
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
        // Without a "KEY_ITEM" argument, as when the sheet is built with the empty constructor,
        // every view keeps its layout text and visibility.
        if (getArguments() != null && getArguments().containsKey("KEY_ITEM")) {
            Document item = getArguments().getParcelable("KEY_ITEM");
            // The label follows the current bookmark state, so the single BOOK_MASK action reads
            // as either add or remove.
            if (globalViewModel.getValue().isFavorite(item.getPath())) {
                binding.tvBookmark.setText(getString(R.string.remove_bookmask));
            } else {
                binding.tvBookmark.setText(getString(R.string.add_bookmark));
            }
            // Restore is hidden for every document, whatever its path.
            binding.tvRestore.setVisibility(View.GONE);
            binding.tvName.setText(item.getDisplayName());
            // The size is measured on disk at the document's path, not taken from the Document
            // object.
            binding.tvSize.setText(FileUtilsKt.formatReadableSize(new File(item.getPath())));
            FileTypes.loadIcon(binding.ivIcon, item.getPath());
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
        // Only the listed ids send an action. Any other view falls to default and the sheet still
        // closes.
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
        // Runs after the listener call, so the callback has returned before the sheet starts
        // closing.
        dismiss();
    }

    /**
     * The supplied inflater and container are unused. The layout is inflated from the context with
     * no parent.
     */
    @Override
    protected BottomsheetFileDetailBinding getViewBinding(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container) {
        return BottomsheetFileDetailBinding.inflate(LayoutInflater.from(getContext()));
    }
}
