/*
 * Shows albums as cards, each with the album name and a picture. onCreateViewHolder inflates each
 * card, and onBindViewHolder fills it and sends card and menu taps to the listener set by
 * setListener. The picture comes from the album's year field, used as a drawable resource id.
 */
package com.quanebex.filemanager.ui.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quanebex.filemanager.base.BaseRecyclerAdapter;
import com.quanebex.filemanager.base.BaseViewHolder;
import com.quanebex.filemanager.databinding.ItemAlbumBinding;
import com.quanebex.filemanager.model.Album;

import java.util.List;

/**
 * Album cards: name over the album's default picture. Card and menu taps go to the AlbumListener.
 */
public class MusicAdapter extends BaseRecyclerAdapter<Album> {
    /**
     * Null until setListener runs; taps made before then are dropped.
     */
    private AlbumListener listener;

    public MusicAdapter(List<Album> list, Context context) {
        super(list, context);
    }

    public void setListener(AlbumListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Only holders built by onCreateViewHolder are bound.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(list.get(position));
            // Listeners are replaced on every bind, since a recycled card may now show a different
            // album.
            holder.binding.getRoot().setOnClickListener(v -> {
                // A tap is handled only when duplicateClick() is false and a listener exists.
                if (!duplicateClick() && listener != null) {
                    listener.onItemClick(list.get(position));
                }
            });
            ((ViewHolder) holder).binding.imvMenu.setOnClickListener(v -> {
                if (!duplicateClick() && listener != null) {
                    // Unlike the song list, only the album is passed here, not its position.
                    listener.onMenuClick(list.get(position));
                }
            });
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the card itself.
        return new ViewHolder(ItemAlbumBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public class ViewHolder extends BaseViewHolder<ItemAlbumBinding> {
        public ViewHolder(ItemAlbumBinding binding) {
            super(binding);
        }

        public void bind(@NonNull Album album) {
            binding.tvName.setText(album.getName());
            // year holds the album's default picture, set by MusicViewModel.
            binding.imv.setImageResource(album.getYear());
        }
    }

    public interface AlbumListener {
        void onItemClick(Album album);

        void onMenuClick(Album album);
    }
}
