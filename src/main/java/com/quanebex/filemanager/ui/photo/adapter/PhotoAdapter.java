/*
 * Shows Photo items as image rows and passes a tapped photo on to BaseRecyclerAdapter's item-click
 * handling. onCreateViewHolder inflates an ItemPhotoBinding. onBindViewHolder loads the photo's
 * path through the inner ViewHolder and wires the tap, which reaches onClickItem only when
 * duplicateClick() returns false.
 */
package com.quanebex.filemanager.ui.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.quanebex.filemanager.base.BaseRecyclerAdapter;
import com.quanebex.filemanager.base.BaseViewHolder;
import com.quanebex.filemanager.databinding.ItemPhotoBinding;
import com.quanebex.filemanager.model.Photo;

import java.util.List;

public class PhotoAdapter extends BaseRecyclerAdapter<Photo> {

    public PhotoAdapter(List<Photo> list, Context context) {
        super(list, context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                ItemPhotoBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Only this adapter's ViewHolder is bound; any other BaseViewHolder passed in gets no
        // image and no click listener.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(list.get(position));
            holder.binding.getRoot().setOnClickListener(v -> {
                if (!duplicateClick()) {
                    onClickItem(list.get(position));
                }
            });
        }
    }

    public class ViewHolder extends BaseViewHolder<ItemPhotoBinding> {

        public ViewHolder(ItemPhotoBinding binding) {
            super(binding);
        }

        public void bind(Photo item) {
            // Glide loads the file at getPath() into imv asynchronously, tied to the adapter's
            // context.
            Glide.with(PhotoAdapter.this.context).load(item.getPath()).into(binding.imv);
        }
    }
}
