/*
 * Shows quick-access categories as tiles with a title, a size and an icon loaded through Glide,
 * and reports each tapped category through onClickItem. Each entry's getDone value is used as a
 * string resource id. An entry whose id matches the ADD category's title id is drawn with no size
 * line at all. Other entries keep the space for the size but hide the text when getStartTime is 0.
 */
package com.quanebex.filemanager.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quanebex.filemanager.base.BaseRecyclerAdapter;
import com.quanebex.filemanager.base.BaseViewHolder;
import com.quanebex.filemanager.databinding.ItemQuickAccessBinding;
import com.quanebex.filemanager.model.TransferProgress;
import com.quanebex.filemanager.utils.FileUtils;

import java.util.List;

public class QuickAccessAdapter extends BaseRecyclerAdapter<TransferProgress> {

    public QuickAccessAdapter(List<TransferProgress> transferProgresses, Context context) {
        super(transferProgresses, context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemQuickAccessBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(list.get(position));
            holder.binding.getRoot().setOnClickListener(view -> {
                if (duplicateClick()) {
                    return;
                }
                // The position is read when the tap happens rather than when the row was bound, so
                // the lookup follows the row's current place in the adapter.
                onClickItem(list.get(holder.getBindingAdapterPosition()));

            });
        }
    }


    public class ViewHolder extends BaseViewHolder<ItemQuickAccessBinding> {
        public ViewHolder(ItemQuickAccessBinding itemView) {
            super(itemView);
        }

        public void bind(TransferProgress category) {
            binding.tvTitle.setText(context.getString(category.getDone()));

            if(category.getStartTime() == 0){
                binding.tvSize.setVisibility(View.INVISIBLE);
            }else {
                binding.tvSize.setVisibility(View.VISIBLE);
            }
            // The text is filled in even when the view ends up hidden, so showing it later needs
            // no rebind.
            binding.tvSize.setText(FileUtils.formatFileSize(category.getStartTime()));
            // This check sets the final visibility. The ADD tile uses GONE, so the size takes no
            // space. Other tiles use INVISIBLE for a zero size, which keeps the layout aligned,
            // and VISIBLE otherwise.
            if (category.getDone() == FileUtils.MainCategory.ADD.getTitleId()) {
                binding.tvSize.setVisibility(View.GONE);
            } else binding.tvSize.setVisibility(category.getStartTime() == 0 ? View.INVISIBLE : View.VISIBLE);
            // With DiskCacheStrategy.ALL, Glide keeps both the source data and the decoded result
            // on disk, so these icons can be reloaded quickly.
            Glide.with(context).load(category.getIconRes()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(binding.imvIcon);
        }
    }
}
