/*
 * Shows file categories as chips that work as a single-choice filter, plus ADD chips that only
 * trigger an action. Tapping a filter chip leaves only that chip selected and redraws all the
 * chips. bind then colors each chip by its type and whether it is selected.
 */
package com.quanebex.filemanager.ui.recentfile.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.base.BaseRecyclerAdapter;
import com.quanebex.filemanager.base.BaseViewHolder;
import com.quanebex.filemanager.databinding.ItemFilterBinding;
import com.quanebex.filemanager.model.FileCategory;
import com.quanebex.filemanager.utils.FileUtils;

import java.util.List;

public class RecentFilterTypeAdapter extends BaseRecyclerAdapter<FileCategory> {

    public RecentFilterTypeAdapter(List<FileCategory> list, Context context) {
        super(list, context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            FileCategory item = this.list.get(position);
            ((ViewHolder) holder).bind(item);
            holder.binding.getRoot().setOnClickListener(v -> {
                // ADD chips skip selection but still reach onClickItem. Tapping a chip that is
                // already selected returns early, so onClickItem is not called again. Otherwise,
                // with chips 0 to 2 and chip 0 selected, tapping chip 2 sets the flags to false,
                // false, true before notifyDataSetChanged redraws all of them.
                if (item.getType() != FileCategory.CategoryType.ADD) {
                    if (item.isSelected()) return;
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelected(i == position);
                    }
                    notifyDataSetChanged();
                }
                onClickItem(item);
            });
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemFilterBinding.inflate(
                LayoutInflater.from(context), parent, false));
    }

    public class ViewHolder extends BaseViewHolder<ItemFilterBinding> {

        public ViewHolder(ItemFilterBinding binding) {
            super(binding);
        }

        public void bind(@NonNull FileCategory item) {
            // ADD chips use the category's own color resource as their background, with white
            // text.
            if (item.getType() == FileCategory.CategoryType.ADD) {
                binding.chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(item.getColorRes())));
                binding.chip.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
                binding.chip.setText(item.getName());
            } else {
                // A selected chip inverts the colors: white background with title-colored text. An
                // unselected chip is filled with the type color from FileUtils.getTypeColor and
                // has white text.
                if (item.isSelected()) {
                    binding.chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
                    binding.chip.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.color_text_title)));
                } else {
                    binding.chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(FileUtils.getTypeColor(context, item.getName()))));
                    binding.chip.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
                }
                // The stroke always uses the type color, so a selected white chip still shows an
                // outline in its type color.
                binding.chip.setChipStrokeColor(ColorStateList.valueOf(context.getResources().getColor(FileUtils.getTypeColor(context, item.getName()))));
                binding.chip.setText(item.getName());
            }
        }
    }
}
