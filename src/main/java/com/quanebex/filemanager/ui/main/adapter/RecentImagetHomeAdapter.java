/*
 * Shows recent images as tiles, each with a check mark drawn over its picture. It has the same
 * selection model as the recent-documents list: one file is selected, matched by path, and a tile
 * draws the checked icon when its path equals that file's path. A tile tap goes to onItemClick and
 * a check-icon tap goes to onCheckClick, both filtered by duplicateClick and ignored while no
 * listener is set. This adapter shows no name, date or size, and unlike the documents list it does
 * not override getItemCount.
 */
package com.quanebex.filemanager.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cleanup.filemanager.filebrowser.R;
import com.velvatra.entities.file.FileTypes;
import com.quanebex.filemanager.base.BaseRecyclerAdapter;
import com.quanebex.filemanager.base.BaseViewHolder;
import com.quanebex.filemanager.databinding.ItemImageHomeBinding;
import com.quanebex.filemanager.model.RecentFile;

import java.util.List;

public class RecentImagetHomeAdapter extends BaseRecyclerAdapter<RecentFile> {
    private OnRecentImageListener listener;
    /**
     * Holds the single selected image, compared by path, or null when nothing is selected.
     */
    private RecentFile selectedFile;

    public RecentImagetHomeAdapter(List<RecentFile> listItem, Context context) {
        super(listItem, context);
    }

    public void setListener(OnRecentImageListener listener) {
        this.listener = listener;
    }

    /**
     * This setter does not notify the adapter, so the caller must refresh the tiles for the check
     * marks to change.
     */
    public void setSelectedFile(RecentFile selectedFile) {
        this.selectedFile = selectedFile;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemImageHomeBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(list.get(position));

            holder.binding.getRoot().setOnClickListener(view -> {
                if (duplicateClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(list.get(position));
                }
            });
            ((ViewHolder) holder).binding.imvChecked.setOnClickListener(view -> {
                if (duplicateClick()) {
                    return;
                }
                if (listener != null) {
                    // The file is only reported here; the selection does not change until the
                    // receiver calls setSelectedFile and the tile is rebound.
                    listener.onCheckClick(list.get(position));
                }
            });
        }
    }

    public interface OnRecentImageListener {
        void onItemClick(RecentFile recentFile);

        void onCheckClick(RecentFile recentFile);
    }

    public class ViewHolder extends BaseViewHolder<ItemImageHomeBinding> {

        public ViewHolder(ItemImageHomeBinding itemView) {
            super(itemView);
        }

        public void bind(@NonNull RecentFile recentFile) {
            if (selectedFile != null && recentFile.getPath().equals(selectedFile.getPath())) {
                binding.imvChecked.setImageResource(R.drawable.ic_checked);
            } else binding.imvChecked.setImageResource(R.drawable.ic_unchecked_white);

            // The picture for the row is loaded by FileTypes.loadIcon from the path alone.
            FileTypes.loadIcon(binding.imv, recentFile.getPath());
        }
    }
}
