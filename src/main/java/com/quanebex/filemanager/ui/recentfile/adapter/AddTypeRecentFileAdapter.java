/*
 * Lists file categories by name, each with a close icon that shows only while the category's
 * visible flag is set. Tapping the row passes the category to onClickItem. Tapping the close icon
 * clears that flag and redraws the row, so bind hides the icon with GONE. Both taps are ignored
 * whenever duplicateClick() returns true.
 */
package com.quanebex.filemanager.ui.recentfile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quanebex.filemanager.base.BaseRecyclerAdapter;
import com.quanebex.filemanager.base.BaseViewHolder;
import com.quanebex.filemanager.databinding.ItemTypeRecentFileBinding;
import com.quanebex.filemanager.model.FileCategory;

import java.util.List;

public class AddTypeRecentFileAdapter extends BaseRecyclerAdapter<FileCategory> {

    public AddTypeRecentFileAdapter(List<FileCategory> list, Context context) {
        super(list, context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Only this adapter's ViewHolder is bound; holders of any other type are left as they are.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(this.list.get(position));
            holder.binding.getRoot().setOnClickListener(v ->{
                if(!duplicateClick()) {
                    onClickItem(list.get(position));
                }
            });
            ((ViewHolder) holder).binding.imvClose.setOnClickListener(v ->{
                if(!duplicateClick()) {
                    // Clearing the flag only hides the close icon in bind; the category stays in
                    // the list.
                    list.get(position).setVisible(false);
                    notifyItemChanged(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemTypeRecentFileBinding.inflate(
                LayoutInflater.from(context), parent, false));
    }

    public class ViewHolder extends BaseViewHolder<ItemTypeRecentFileBinding> {

        public ViewHolder(ItemTypeRecentFileBinding binding) {
            super(binding);
        }

        public void bind(@NonNull FileCategory item) {
            binding.tvName.setText(item.getName());
            binding.imvClose.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
        }
    }
}
