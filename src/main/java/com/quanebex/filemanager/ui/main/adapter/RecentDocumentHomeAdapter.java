/*
 * Shows at most five recent documents with their name, modified date, optional size, type icon and
 * a check mark. One file can be marked as selected, and a row draws the checked icon when its path
 * equals that file's path. A tap on the row goes to onItemClick and a tap on the check icon goes
 * to onCheckClick, both filtered by duplicateClick. The adapter never changes the selection
 * itself: the receiver must call setSelectedFile and refresh the rows.
 */
package com.quanebex.filemanager.ui.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cleanup.filemanager.filebrowser.R;
import com.velvatra.entities.date.DateFormatter;
import com.velvatra.entities.file.FileTypes;
import com.velvatra.entities.storage.StoragePrefs;
import com.quanebex.filemanager.base.BaseRecyclerAdapter;
import com.quanebex.filemanager.base.BaseViewHolder;
import com.quanebex.filemanager.databinding.ItemDocumentHomeBinding;
import com.quanebex.filemanager.model.RecentFile;
import com.quanebex.filemanager.utils.FileUtils;

import java.util.Date;
import java.util.List;

public class RecentDocumentHomeAdapter extends BaseRecyclerAdapter<RecentFile> {
    private OnRecentDocumentListener listener;
    /**
     * Holds a single selection, matched by path rather than by object, so a different RecentFile
     * with the same path still shows as checked; null means nothing is checked.
     */
    private RecentFile selectedFile;

    public RecentDocumentHomeAdapter(List<RecentFile> recentFile, Context context) {
        super(recentFile, context);
    }


    @Override
    public int getItemCount() {
        // The row count is capped: a list of 8 files shows only its first 5, and a list of 3 shows
        // all 3.
        return Math.min(list.size(), 5);
    }

    public void setListener(OnRecentDocumentListener listener) {
        this.listener = listener;
    }

    /**
     * Changing the selection triggers no redraw, so rows that are already bound keep their old
     * check icon until the adapter is notified.
     */
    public void setSelectedFile(RecentFile selectedFile) {
        this.selectedFile = selectedFile;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemDocumentHomeBinding.inflate(LayoutInflater.from(context), parent, false));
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
                    listener.onCheckClick(list.get(position));
                }
            });
        }
    }

    public interface OnRecentDocumentListener {
        void onItemClick(RecentFile recentFile);

        void onCheckClick(RecentFile recentFile);
    }

    public class ViewHolder extends BaseViewHolder<ItemDocumentHomeBinding> {

        public ViewHolder(ItemDocumentHomeBinding itemView) {
            super(itemView);
        }

        @SuppressLint("SetTextI18n")
        public void bind(@NonNull RecentFile recentFile) {
            if (selectedFile != null && recentFile.getPath().equals(selectedFile.getPath())) {
                binding.imvChecked.setImageResource(R.drawable.ic_checked);
            } else binding.imvChecked.setImageResource(R.drawable.ic_unchecked);

            // When the display name is null, the name view is left as it was.
            if (recentFile.getDisplayName() != null)
                binding.tvName.setText(recentFile.getDisplayName());
            // The date always appears. The size is appended after tabs only while the "show file
            // size" preference is on, and that preference defaults to true.
            if (StoragePrefs.getBoolean("show file size", true)) {
                binding.tvSize.setText(DateFormatter.formatDate(new Date(recentFile.getDateModified()), "dd MMM yyyy") + "\t\t\t" + FileUtils.formatFileSize(recentFile.getSize()));
            } else {
                binding.tvSize.setText(DateFormatter.formatDate(new Date(recentFile.getDateModified()), "dd MMM yyyy"));
            }
            // The type icon is chosen from the stored path.
            FileTypes.loadIcon(binding.imv, recentFile.getPath());
        }
    }
}
