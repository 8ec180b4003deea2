/*
 * Shows TransferProgress entries as rows with a checkbox, a title, a formatted size and an icon,
 * and lets a tap toggle the entry's paused flag. The entry's getDone value is passed to
 * context.getString, so it must hold a string resource id, and getStartTime is formatted as a byte
 * size. A tap first reports the entry through onClickItem. Unless the entry is cancelled, the
 * adapter then flips its paused flag and rebinds the row so the checkbox shows the new state.
 */
package com.quanebex.filemanager.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.quanebex.filemanager.base.BaseRecyclerAdapter;
import com.quanebex.filemanager.base.BaseViewHolder;
import com.quanebex.filemanager.databinding.ItemAddQuickAccessBinding;
import com.quanebex.filemanager.model.TransferProgress;
import com.quanebex.filemanager.utils.FileUtils;

import java.util.List;

public class AddQuickAccessAdapter extends BaseRecyclerAdapter<TransferProgress> {

    public AddQuickAccessAdapter(List<TransferProgress> transferProgresses, Context context) {
        super(transferProgresses, context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemAddQuickAccessBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            TransferProgress entity = list.get(position);
            ((ViewHolder) holder).bind(entity);
            // The listener reads the entry through the position captured at bind time, and the
            // duplicateClick guard drops a repeated tap before anything runs.
            holder.binding.getRoot().setOnClickListener(view -> {
                if(duplicateClick()){
                    return;
                }

                // The item is reported before the toggle, so the receiver sees its paused state as
                // it was before this tap.
                onClickItem(list.get(position));

                // Cancelled entries are still reported but keep their paused flag unchanged.
                if (entity.isCancelled()) {
                    return;
                }
                boolean paused = !entity.isPaused();
                entity.setPaused(paused);
                // Rebinding runs bind again, which redraws the checkbox from the flipped paused
                // flag.
                notifyItemChanged(position);

            });
        }
    }



    public class ViewHolder extends BaseViewHolder<ItemAddQuickAccessBinding> {
        public ViewHolder(ItemAddQuickAccessBinding itemView) {
            super(itemView);
        }

        public void bind(TransferProgress category) {
            // The checkbox mirrors isPaused, so a paused entry appears checked.
            binding.checkbox.setChecked(category.isPaused());
            binding.tvTitle.setText(context.getString(category.getDone()));
            binding.tvSize.setText(FileUtils.formatFileSize(category.getStartTime()));
            Glide.with(context).load(category.getIconRes()).into(binding.imvIcon);
        }
    }
}
