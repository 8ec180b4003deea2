/*
 * Shows recent files as rows with a name, a modified date, an optional size and a type icon, and
 * forwards row and menu taps to an ItemListener. The listener is set separately from construction.
 * Until it is set, and whenever duplicateClick() returns true, taps are dropped. A menu tap also
 * passes the bound position so the receiver can update that row later.
 */
package com.quanebex.filemanager.ui.recentfile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velvatra.entities.date.DateFormatter;
import com.velvatra.entities.file.FileTypes;
import com.velvatra.entities.storage.StoragePrefs;
import com.quanebex.filemanager.base.BaseRecyclerAdapter;
import com.quanebex.filemanager.base.BaseViewHolder;
import com.quanebex.filemanager.databinding.ItemDocumentBinding;
import com.quanebex.filemanager.model.RecentFile;
import com.quanebex.filemanager.utils.FileUtils;

import java.util.Date;
import java.util.List;

public class RecentFileAdapter extends BaseRecyclerAdapter<RecentFile> {
    private ItemListener listener;

    public RecentFileAdapter(List<RecentFile> list, Context context) {
        super(list, context);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(this.list.get(position));
            holder.binding.getRoot().setOnClickListener(v -> {
                if (!duplicateClick() && listener != null) {
                    listener.onItemClick(list.get(position));
                }
            });
            ((ViewHolder) holder).binding.imvMenu.setOnClickListener(v -> {
                if (!duplicateClick() && listener != null) {
                    listener.onItemMenuClick(list.get(position), position);
                }
            });
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemDocumentBinding.inflate(
                LayoutInflater.from(context), parent, false));
    }

    public class ViewHolder extends BaseViewHolder<ItemDocumentBinding> {

        public ViewHolder(ItemDocumentBinding binding) {
            super(binding);
        }

        public void bind(@NonNull RecentFile item) {
            // When the display name is null, tvName keeps whatever text it already had.
            if (item.getDisplayName() != null)
                binding.tvName.setText(item.getDisplayName());
            // getDateModified is read as epoch milliseconds and shown as day, short month name and
            // year. When the "show file size" preference is on (default true), three tab
            // characters and the formatted size follow the date.
            if (StoragePrefs.getBoolean("show file size", true)) {
                binding.tvSize.setText(
                        DateFormatter.formatDate(
                                new Date(item.getDateModified()), "dd MMM yyyy")
                                + "\t\t\t" + FileUtils.formatSize(item.getSize()));
            } else
                binding.tvSize.setText(DateFormatter.formatDate(
                        new Date(item.getDateModified()), "dd MMM yyyy"));

            // FileTypes picks the icon from the file's path.
            FileTypes.loadIcon(binding.imv, item.getPath());
        }
    }

    public interface ItemListener {
        void onItemClick(RecentFile data);

        void onItemMenuClick(RecentFile recentFile, int position);
    }
}
