/*
 * Maps four radio buttons to SortOption.SortField by array position and two buttons to the sort
 * order. initData checks the saved field and marks the saved order. Tapping a field button checks
 * only that one. Tapping ascending or descending builds the new SortOption from the checked field,
 * then saves, posts and closes.
 */
package com.quanebex.filemanager.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanebex.filemanager.base.BaseDialogFragment;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.databinding.DialogSortByBinding;
import com.quanebex.filemanager.model.SortOption;
import com.quanebex.filemanager.utils.FileUtils;

/**
 * Chooses the sort of every list: one field, then ascending or descending. The choice is saved for
 * FileUtils.getSortOption and announced with SORT_BY_ALL, so open lists sort again.
 */
public class DialogSortBy extends BaseDialogFragment<DialogSortByBinding> {

    @Override
    protected DialogSortByBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The passed inflater and container are not used; the binding is inflated from the
        // dialog's context with no parent.
        return DialogSortByBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    protected void initView() {
        RadioButton[] fields = fieldButtons();
        for (RadioButton field : fields) {
            // The buttons work as one group: checking one unchecks the others.
            field.setOnClickListener(v -> {
                for (RadioButton other : fields) {
                    other.setChecked(other == v);
                }
            });
        }
        binding.btnAsc.setOnClickListener(v -> save(SortOption.SortOrder.ASC));
        binding.btnDesc.setOnClickListener(v -> save(SortOption.SortOrder.DESC));
    }

    @Override
    protected void initData() {
        SortOption current = FileUtils.getSortOption();
        RadioButton[] fields = fieldButtons();
        for (int i = 0; i < fields.length; i++) {
            // Index i pairs with SortField.values()[i], so the third enum constant checks rdSize,
            // the third button.
            fields[i].setChecked(SortOption.SortField.values()[i] == current.getSortField());
        }
        // The order buttons show the saved order through the selected state, not the checked
        // state.
        binding.btnAsc.setSelected(current.getSortOrder() == SortOption.SortOrder.ASC);
        binding.btnDesc.setSelected(current.getSortOrder() == SortOption.SortOrder.DESC);
    }

    /**
     * The field buttons in the order of SortOption.SortField.
     */
    private RadioButton[] fieldButtons() {
        return new RadioButton[]{binding.rdName, binding.rdLastModified, binding.rdSize, binding.rdType};
    }

    private void save(SortOption.SortOrder order) {
        // NAME is the fallback when no field button is checked. If several were checked, the last
        // one in array order would win.
        SortOption.SortField field = SortOption.SortField.NAME;
        RadioButton[] fields = fieldButtons();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].isChecked()) {
                field = SortOption.SortField.values()[i];
            }
        }
        FileUtils.saveSortOption(new SortOption(order, field));
        RxEvents.postSortByAll();
        dismiss();
    }
}
