/*
 * Shows a small menu sheet that leads to the sort dialog and the advanced-settings dialog.
 * initView expands the sheet and wires three rows: close, sort and advanced. The sort and advanced
 * rows first dismiss this sheet and then show their dialog through the parent fragment manager.
 * The sheet takes no arguments or listener, so nothing needs restoring on recreation.
 */
package com.quanebex.filemanager.bottomsheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quanebex.filemanager.base.BaseBottomSheetDialogFragment;
import com.quanebex.filemanager.databinding.BottomsheetMenuBinding;
import com.quanebex.filemanager.dialog.DialogAdvanceSetting;
import com.quanebex.filemanager.dialog.DialogSortBy;

public class BottomSheetMenu extends BaseBottomSheetDialogFragment<BottomsheetMenuBinding> {

    public BottomSheetMenu() {
    }

    private int getHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static BottomSheetMenu newInstance() {
        BottomSheetMenu fragment = new BottomSheetMenu();
        return fragment;
    }

    /**
     * The sheet peeks at half the screen height: 2000 px gives 1000. If the root's parent has no
     * bottom-sheet behavior, the error is caught and printed.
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
    protected void initView() {
        wrapInBottomSheet();
        binding.tvClose.setOnClickListener(view -> dismiss());
        // The sheet is dismissed before the dialog is created. The dialog is shown on the manager
        // that hosted this sheet, not on this sheet's child manager.
        binding.tvSort.setOnClickListener(view -> {
            dismiss();
            DialogSortBy dialogSortBy = new DialogSortBy();
            dialogSortBy.show(getParentFragmentManager());
        });
        binding.tvAdvance.setOnClickListener(view -> {
            dismiss();
            DialogAdvanceSetting dialogAdvanceSetting = new DialogAdvanceSetting();
            dialogAdvanceSetting.show(getParentFragmentManager());
        });
    }

    /**
     * Nothing to load here: the menu has no arguments and its rows come entirely from the layout.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected BottomsheetMenuBinding getViewBinding(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return BottomsheetMenuBinding.inflate(LayoutInflater.from(getContext()));
    }
}
