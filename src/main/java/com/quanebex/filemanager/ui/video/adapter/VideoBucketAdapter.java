/*
 * Shows VideoBucket entries one per row, using the image-bucket row layout. onCreateViewHolder
 * inflates ItemImageBucketBinding. bind shows the bucket name, its video count and its cover image
 * loaded by Glide. Taps go to the base class's onClickItem, unless duplicateClick() returns true.
 */
package com.quanebex.filemanager.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.base.BaseRecyclerAdapter;
import com.quanebex.filemanager.base.BaseViewHolder;
import com.quanebex.filemanager.databinding.ItemImageBucketBinding;
import com.quanebex.filemanager.model.VideoBucket;

import java.util.List;

public class VideoBucketAdapter extends BaseRecyclerAdapter<VideoBucket> {

    public VideoBucketAdapter(List<VideoBucket> list, Context context) {
        super(list, context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int i) {
        // Other holder types are skipped, so only rows made by onCreateViewHolder here are bound
        // and made clickable.
        if (holder instanceof VideoBucketAdapter.ViewHolder) {
            ((VideoBucketAdapter.ViewHolder) holder).bind(list.get(i));
            holder.binding.getRoot().setOnClickListener(view -> {
                if (duplicateClick()) return;
                onClickItem(list.get(i));
            });
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VideoBucketAdapter.ViewHolder(ItemImageBucketBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    public class ViewHolder extends BaseViewHolder<ItemImageBucketBinding> {

        public ViewHolder(ItemImageBucketBinding binding) {
            super(binding);
        }

        public void bind(VideoBucket videoBucket) {
            binding.tvName.setText(videoBucket.getBucketName());
            // The count is turned into a string before it fills count_videos, so 12 is passed as
            // "12".
            binding.tvCount.setText(context.getResources().getString(R.string.count_videos, videoBucket.getCount() + ""));
            Glide.with(context).load(videoBucket.getCoverPath()).into(binding.imv);
        }
    }
}
