/*
 * Shows the action sheet for an album. newInstance puts the album in the arguments Bundle and the
 * listener in a field. initData fills the icon and name from the Bundle, and initView wires every
 * action row to onClick. A tapped row becomes one FileAction for the listener, after which the
 * sheet dismisses itself; the close icon only dismisses.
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
import com.quanebex.filemanager.databinding.BottomsheetAlbumBinding;
import com.quanebex.filemanager.model.Album;
import com.quanebex.filemanager.utils.FileUtils.FileAction;

public class BottomSheetAlbum extends BaseBottomSheetDialogFragment<BottomsheetAlbumBinding>
        implements View.OnClickListener {

    /**
     * Kept only in this field and not in the arguments, so a sheet rebuilt from its Bundle has no
     * listener.
     */
    private ActionListener<FileAction> callBackListener;

    /**
     * Full display height in pixels, used for the peek height; needs an attached context.
     */
    private int getHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Nine action rows share this fragment as their click handler, so onClick tells them apart by
     * view id.
     */
    private void initControl() {
        wrapInBottomSheet();
        binding.imvClose.setOnClickListener(view -> dismiss());

        binding.tvMove.setOnClickListener(this);
        binding.tvCopy.setOnClickListener(this);
        binding.tvRename.setOnClickListener(this);
        binding.tvCompress.setOnClickListener(this);
        binding.tvBookmark.setOnClickListener(this);
        binding.tvShortcut.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
        binding.tvSafeBox.setOnClickListener(this);
        binding.tvProperties.setOnClickListener(this);

    }

    /**
     * Use this factory rather than the constructor; the album goes into the Bundle under KEY_ITEM,
     * so it must be Parcelable.
     */
    public static BottomSheetAlbum newInstance(
            Album item,
            ActionListener<FileAction> callBackListener) {
        BottomSheetAlbum fragment = new BottomSheetAlbum();
        Bundle args = new Bundle();
        args.putParcelable("KEY_ITEM", item);
        fragment.setArguments(args);
        fragment.callBackListener = callBackListener;
        return fragment;
    }

    /**
     * BottomSheetBehavior.from throws when the parent view has no bottom sheet behavior; the catch
     * logs the error and leaves the sheet in its default state.
     */
    private void wrapInBottomSheet() {
        try {
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) binding.getRoot().getParent());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // The peek height is half the screen: on a 2000 px tall display it is 1000 px, and the
            // int cast drops any fraction.
            behavior.setPeekHeight((int) (getHeight() * 0.5));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Without the KEY_ITEM argument, the icon and name stay as inflated.
        if (getArguments() != null && getArguments().containsKey("KEY_ITEM")) {
            Album item = getArguments().getParcelable("KEY_ITEM");
            binding.imv.setBackgroundResource(item.getYear());
            binding.tvName.setText(item.getName());

        }
    }

    @Override
    protected void initView() {
        initControl();
    }


    @Override
    public void onClick(View view) {
        // With no listener the method returns before dismiss, so a tap leaves the sheet open.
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
            case R.id.tvShortcut:
                callBackListener.onAction(FileAction.SHORT_CUT);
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

            // Unknown ids send no action but still reach dismiss below.
            default:
                break;
        }

        dismiss();
    }

    @Override
    protected BottomsheetAlbumBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflates from the fragment's context and ignores the given inflater and container, so
        // the root gets no layout params from a parent.
        return BottomsheetAlbumBinding.inflate(LayoutInflater.from(getContext()));
    }
}
