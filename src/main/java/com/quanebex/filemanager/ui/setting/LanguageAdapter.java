/*
 * Lists language options with a radio button each and tracks the selected option by its text.
 * Binding checks the row whose text matches the selection. Tapping a row makes it the selection,
 * redraws all rows and reports the item through the base adapter's onClickItem.
 */
package com.quanebex.filemanager.ui.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quanebex.filemanager.base.BaseRecyclerAdapter;
import com.quanebex.filemanager.base.BaseViewHolder;
import com.quanebex.filemanager.databinding.ItemLanguageBinding;

import java.util.List;

public class LanguageAdapter extends BaseRecyclerAdapter<SettingOption> {


    /**
     * Holds the selected option's text, not a position or a resource id.
     */
    private String selected = "";

    public LanguageAdapter(List<SettingOption> list, Context context, String selected) {
        super(list, context);
        this.selected = selected;
    }

    public void binData(SettingOption item, ViewHolder viewHolder) {
        if (item == null) return;
        // The title is set only when the option's string resource is non-empty; a blank resource
        // leaves the row's previous text.
        if (!TextUtils.isEmpty(context.getResources().getString(item.getResId())))
            viewHolder.binding.tvTitle.setText(context.getResources().getString(item.getResId()));
        // A null or empty selection adopts the text of the first option bound, so a row gets
        // checked even without a stored choice.
        if (TextUtils.isEmpty(selected)) selected = item.getText();
        viewHolder.binding.rdSelect.setChecked(item.getText().equals(selected));

        viewHolder.binding.getRoot().setOnClickListener(v -> {
            selected = item.getText();
            // Redrawing every row unchecks the radio button that was checked before.
            notifyDataSetChanged();
            onClickItem(item);
        });
    }

    public String getSelected() {
        return selected;
    }

    public class ViewHolder extends BaseViewHolder<ItemLanguageBinding> {

        public ViewHolder(ItemLanguageBinding itemWallpaperBinding) {
            super(itemWallpaperBinding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // Holders of any other type are left unbound.
            binData(list.get(position), (ViewHolder) holder);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemLanguageBinding.inflate(LayoutInflater.from(context)));
    }

}
