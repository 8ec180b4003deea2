/*
 * Shows each FileFilter as a row with its name and a close icon that is visible only while the
 * item is checked. Tapping a row passes the item to the base adapter's onClickItem. Tapping the
 * close icon unchecks that item and redraws its row, which hides the icon. Both taps are ignored
 * when duplicateClick() reports a repeated click.
 */
package com.quanebex.filemanager.ui.document.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quanebex.filemanager.base.BaseRecyclerAdapter;
import com.quanebex.filemanager.base.BaseViewHolder;
import com.quanebex.filemanager.databinding.ItemTypeOfFileBinding;
import com.quanebex.filemanager.model.FileFilter;

import java.util.List;

public class AddTypeOfFileAdapter extends BaseRecyclerAdapter<FileFilter> {
    public AddTypeOfFileAdapter(List<FileFilter> list, Context context
    ) {
        super(list, context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof AddTypeOfFileAdapter.ViewHolder) {
            ((AddTypeOfFileAdapter.ViewHolder) holder).bind(this.list.get(position));
            // Each bind replaces the listeners, so a recycled holder acts on the item it currently
            // shows.
            holder.binding.getRoot().setOnClickListener(v -> {
                if (duplicateClick()) return;
                onClickItem(this.list.get(position));
            });
            ((AddTypeOfFileAdapter.ViewHolder) holder).binding.imvClose.setOnClickListener(v -> {
                if (duplicateClick()) return;
                // Clears the flag on the list element itself, and notifyItemChanged rebinds only
                // this row. bind then sets imvClose to GONE, so the icon can't be tapped again.
                this.list.get(position).setChecked(false);
                notifyItemChanged(position);
            });
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddTypeOfFileAdapter.ViewHolder(ItemTypeOfFileBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public class ViewHolder extends BaseViewHolder<ItemTypeOfFileBinding> {
        public ViewHolder(ItemTypeOfFileBinding binding) {
            super(binding);
        }

        public void bind(@NonNull FileFilter item) {
            binding.tvName.setText(item.getName());
            // GONE rather than INVISIBLE, so an unchecked row reserves no space for the icon.
            binding.imvClose.setVisibility(item.getChecked() ? View.VISIBLE : View.GONE);
        }
    }
}
