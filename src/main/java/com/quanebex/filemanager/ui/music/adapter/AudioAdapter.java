/*
 * Shows the songs of an album in a list, one row per Audio, with the name, formatted size and art.
 * onCreateViewHolder inflates each row, and onBindViewHolder fills it and wires the row and menu
 * taps to the listener set by setListener.
 */
package com.quanebex.filemanager.ui.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quanebex.filemanager.base.BaseRecyclerAdapter;
import com.quanebex.filemanager.base.BaseViewHolder;
import com.quanebex.filemanager.databinding.ItemAudioBinding;
import com.quanebex.filemanager.model.Audio;
import com.quanebex.filemanager.utils.FileUtils;
import com.velvatra.entities.file.FileTypes;

import java.util.List;

/**
 * Songs of an album: name, size and album art. Row and menu taps go to the AudioItemListener.
 */
public class AudioAdapter extends BaseRecyclerAdapter<Audio> {
    /**
     * Null until setListener runs; taps that arrive before then do nothing.
     */
    private AudioItemListener listener;

    public AudioAdapter(List<Audio> list, Context context) {
        super(list, context);
    }

    public void setListener(AudioItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Only holders made by onCreateViewHolder are ViewHolder instances; any other holder is
        // left unbound.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(list.get(position));
            // Click listeners are set again on every bind because recycled holders move between
            // rows; each lambda reads list.get(position) using the position of that bind.
            holder.binding.getRoot().setOnClickListener(v -> {
                // A tap goes through only when duplicateClick() returns false and a listener is
                // set.
                if (!duplicateClick() && listener != null) {
                    listener.onItemClick(list.get(position));
                }
            });
            ((ViewHolder) holder).binding.imvMenu.setOnClickListener(v -> {
                if (!duplicateClick() && listener != null) {
                    // Passes the bound position as well as the song, so the caller knows which row
                    // the menu belongs to.
                    listener.onMenuClick(list.get(position), position);
                }
            });
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself; passing the parent
        // still gives the row its layout params.
        return new ViewHolder(ItemAudioBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public class ViewHolder extends BaseViewHolder<ItemAudioBinding> {
        public ViewHolder(ItemAudioBinding binding) {
            super(binding);
        }

        public void bind(@NonNull Audio audio) {
            binding.tvName.setText(audio.getDisplayName());
            binding.tvSize.setText(FileUtils.formatSize(audio.getSize()));
            // The song's embedded art, or the music icon.
            FileTypes.loadIcon(binding.imv, audio.getPath());
        }
    }

    /**
     * The host implements this interface to receive row taps and menu taps.
     */
    public interface AudioItemListener {
        void onItemClick(Audio audio);

        void onMenuClick(Audio audio, int position);
    }
}
