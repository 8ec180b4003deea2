/*
 * Renders FileFilter items as chips that act as a single-selection tab strip, plus ADD-type chips
 * that sit outside the selection. Tapping a non-ADD chip that is not expanded makes it the only
 * expanded item, redraws every chip and then reports it through onClickItem. Tapping the chip that
 * is already expanded does nothing at all. ADD chips never change selection, and a tap on one is
 * always reported. The selection state is stored on the FileFilter objects in the list.
 */
package com.quanebex.filemanager.ui.document.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.base.BaseRecyclerAdapter;
import com.quanebex.filemanager.base.BaseViewHolder;
import com.quanebex.filemanager.databinding.ItemFilterBinding;
import com.quanebex.filemanager.model.FileFilter;
import com.quanebex.filemanager.utils.FileUtils;

import java.util.List;

public class DocumentFilterTypeAdapter extends BaseRecyclerAdapter<FileFilter> {

    public DocumentFilterTypeAdapter(List<FileFilter> list, Context context
    ) {
        super(list, context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // Captured by the click lambda so the handler reports the same item it just bound.
            FileFilter filter = list.get(position);
            ((ViewHolder) holder).bind(filter);
            holder.binding.getRoot().setOnClickListener(v -> {
                // ADD chips skip the selection logic and fall straight through to onClickItem.
                if (filter.getType() != FileFilter.FilterType.ADD) {
                    // Returns before onClickItem, so re-tapping the selected chip sends no click
                    // to the caller.
                    if (filter.getExpanded()) {
                        return;
                    }
                    // After this loop exactly one item is expanded. With four filters and a tap on
                    // position 2, the flags become false, false, true, false.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) list.get(i).setExpanded(true);
                        else list.get(i).setExpanded(false);
                    }
                    // A full refresh is used because the previously expanded chip can be at any
                    // position.
                    notifyDataSetChanged();
                }
                onClickItem(filter);
            });
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemFilterBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public class ViewHolder extends BaseViewHolder<ItemFilterBinding> {
        public ViewHolder(ItemFilterBinding binding) {
            super(binding);
        }

        public void bind(@NonNull FileFilter item) {
            if (item.getType() == FileFilter.FilterType.ADD) {
                // For ADD chips, getCount() is passed to getColor, so it must hold a color
                // resource id rather than a count.
                binding.chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(item.getCount())));
                binding.chip.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
                binding.chip.setText(item.getName());
            } else {
                // The expanded chip is drawn with a white fill and title-colored text. The others
                // are filled with their type color and use white text.
                if (item.getExpanded()) {
                    binding.chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
                    binding.chip.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.color_text_title)));
                } else {
                    binding.chip.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(FileUtils.getTypeColor(item.getName()))));
                    binding.chip.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
                }
                // The stroke always uses the type color, so the white expanded chip is still
                // outlined in its type's color.
                binding.chip.setChipStrokeColor(ColorStateList.valueOf(context.getResources().getColor(FileUtils.getTypeColor(item.getName()))));
                binding.chip.setText(item.getName());
            }
        }
    }
}
