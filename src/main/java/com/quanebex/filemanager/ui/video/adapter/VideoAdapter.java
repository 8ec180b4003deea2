/*
 * Shows a list of Video items in a RecyclerView. onCreateViewHolder inflates one ItemVideoBinding
 * row per holder, and onBindViewHolder fills it through ViewHolder.bind. It also wires the whole
 * row and its menu icon to the VideoActionListener given to setListener. The list and context come
 * from BaseRecyclerAdapter. Both click paths first call duplicateClick() and drop the click when
 * it returns true.
 */
package com.quanebex.filemanager.ui.video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.base.BaseRecyclerAdapter;
import com.quanebex.filemanager.base.BaseViewHolder;
import com.quanebex.filemanager.databinding.ItemVideoBinding;
import com.quanebex.filemanager.model.Video;
import com.quanebex.filemanager.utils.FileUtils;

import java.util.List;

public class VideoAdapter extends BaseRecyclerAdapter<Video> {

    /**
     * Optional. While it is null, taps still pass the duplicateClick() check but reach no
     * callback.
     */
    private VideoActionListener listener;

    public void setListener(VideoActionListener listener) {
        this.listener = listener;
    }

    public VideoAdapter(List<Video> list, Context context) {
        super(list, context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int i) {
        // Only holders of this adapter's own ViewHolder type are bound and made clickable; any
        // other BaseViewHolder is left untouched.
        if (holder instanceof VideoAdapter.ViewHolder) {
            ((VideoAdapter.ViewHolder) holder).bind(list.get(i));
            holder.binding.getRoot().setOnClickListener(view -> {
                if (duplicateClick()) return;
                if (listener != null) listener.onItemClick(list.get(i));
            });
            ((ItemVideoBinding) ((ViewHolder) holder).binding).imvMenu.setOnClickListener(view -> {
                if (duplicateClick()) {
                    return;
                }
                // Unlike onItemClick, the menu callback also receives the position i that was
                // bound to this row.
                if (listener != null)
                    listener.onMenuClick(list.get(i), i);
            });
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VideoAdapter.ViewHolder(ItemVideoBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    public class ViewHolder extends BaseViewHolder<ItemVideoBinding> {
        public ViewHolder(ItemVideoBinding binding) {
            super(binding);
        }

        @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
        public void bind(Video v) {
            Glide.with(context).load(v.getPath()).into(binding.imv);
            binding.tvName.setText(v.getName());
            // The duration string holds milliseconds, and dividing by 1000 gives whole seconds:
            // "95000" becomes 95, shown as "01:35". When the duration is null, tvDuration is not
            // set here.
            if (v.getDuration() != null) {
                binding.tvDuration.setText(FileUtils.formatDuration(Integer.parseInt(v.getDuration()) / 1000));
            }
            // The description_video string is filled with the resolution and with the size as
            // formatted by FileUtils.formatFileSize.
            binding.tvDescription.setText(itemView.getContext().getString(R.string.description_video, v.getResolution(), FileUtils.formatFileSize(Long.valueOf(v.getSize()))));

        }
    }

    /**
     * Callbacks the adapter's owner implements to receive taps on a row or on its menu icon.
     */
    public interface VideoActionListener {
        void onItemClick(Video video);

        void onMenuClick(Video video, int position);
    }
}
