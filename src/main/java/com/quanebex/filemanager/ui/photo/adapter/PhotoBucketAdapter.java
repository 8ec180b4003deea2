/*
 * Lists PhotoBucket albums, each row showing the bucket name, a formatted photo count and a cover
 * image. A tapped bucket goes to BaseRecyclerAdapter's onClickItem unless duplicateClick() returns
 * true. The structure mirrors PhotoAdapter: onCreateViewHolder inflates an ItemImageBucketBinding,
 * and onBindViewHolder fills it through the inner ViewHolder.
 */
package com.quanebex.filemanager.ui.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.base.BaseRecyclerAdapter;
import com.quanebex.filemanager.base.BaseViewHolder;
import com.quanebex.filemanager.databinding.ItemImageBucketBinding;
import com.quanebex.filemanager.model.PhotoBucket;

import java.util.List;

public class PhotoBucketAdapter extends BaseRecyclerAdapter<PhotoBucket> {

    public PhotoBucketAdapter(List<PhotoBucket> list, Context context) {
        super(list, context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                ItemImageBucketBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Holders of another type are skipped, so neither data nor a click listener is set on
        // them.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(list.get(position));
            holder.binding.getRoot().setOnClickListener(v -> {
                if (!duplicateClick()) {
                    onClickItem(list.get(position));
                }
            });
        }
    }

    public class ViewHolder extends BaseViewHolder<ItemImageBucketBinding> {

        public ViewHolder(ItemImageBucketBinding binding) {
            super(binding);
        }

        public void bind(PhotoBucket photoBucket) {
            binding.tvName.setText(photoBucket.getBucketName());
            // The count is turned into a string and placed into the count_photos resource; for
            // example, a count of 12 is passed as "12".
            binding.tvCount.setText(context.getResources()
                                            .getString(R.string.count_photos, "" + photoBucket.getCount()));
            Glide.with(context).load(photoBucket.getCoverPath()).into(binding.imv);
        }
    }

}
