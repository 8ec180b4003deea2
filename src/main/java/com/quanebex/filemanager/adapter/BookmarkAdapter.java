/*
 * Shows bookmarked files in a RecyclerView, one row per File from the list held by
 * BaseRecyclerAdapterNew. onCreateViewHolder inflates the item_bookmarks row for each holder, and
 * onBindViewHolder passes the holder its file and position. A tap sends the row position to the
 * inherited onItemClickListener. A long press instead sends the File itself to the
 * ItemLongClickListener set in this class.
 */
package com.quanebex.filemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cleanup.filemanager.filebrowser.R;
import com.velvatra.entities.file.FileTypes;
import com.quanebex.filemanager.base.BaseRecyclerAdapterNew;
import com.quanebex.filemanager.databinding.ItemBookmarksBinding;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class BookmarkAdapter extends BaseRecyclerAdapterNew<File, BookmarkAdapter.ViewHolder> {

    /**
     * Optional; stays null until setItemLongClickListener is called, and rows check for null
     * before using it.
     */
    private ItemLongClickListener itemLongClickListener;

    public BookmarkAdapter(Context context, List<File> list) {
        super(context, list);
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(list.get(position), position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookmarks, parent, false));
    }

    public interface ItemLongClickListener {
        void onItemLongClick(File file);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ItemBookmarksBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemBookmarksBinding.bind(itemView);
        }

        /**
         * Listeners are set again on every bind, replacing those left from the file this recycled
         * row showed before. The label drops folders and extension, so a path
         * /sdcard/Docs/report.pdf is shown as report.
         */
        public void bindData(File item, int position) {
            FileTypes.loadIcon(binding.ivIcon, item.getPath());
            binding.tvFileName.setText(FilenameUtils.getBaseName(item.getPath()));

            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });

            itemView.setOnLongClickListener(v -> {
                if (itemLongClickListener != null)
                    itemLongClickListener.onItemLongClick(item);

                // Returning true marks the long press as handled, even when no listener is set.
                return true;
            });
        }

    }

}
