/*
 * Lists files given as path strings, showing each file's name, its last-modified date and,
 * optionally, its size, read live from the file system. Two stored preferences decide whether the
 * name keeps its extension and whether the size is shown, and both default to true. A tap on the
 * row reports the path to the listener, and a tap on the menu icon reports the path together with
 * its position. Both taps are filtered by duplicateClick, and nothing is reported while no
 * listener is set.
 */
package com.quanebex.filemanager.ui.main.adapter;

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
import com.quanebex.filemanager.utils.FileUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class AllFileHomeAdapter extends BaseRecyclerAdapter<String> {
    /**
     * Optional receiver of row and menu taps; while it is null, taps have no effect.
     */
    private OnFileActionListener listener;

    public AllFileHomeAdapter(List<String> listItem, Context context) {
        super(listItem, context);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setListener(OnFileActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemDocumentBinding.inflate(LayoutInflater.from(context), parent, false));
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
            ((ViewHolder) holder).binding.imvMenu.setOnClickListener(view -> {
                if (duplicateClick()) {
                    return;
                }
                if (listener != null) {
                    // The position is passed along so the receiver can act on this row, for
                    // example to update or remove it.
                    listener.onMenuClick(list.get(position), position);
                }
            });
        }
    }

    public interface OnFileActionListener {
        void onItemClick(String recentFile);

        void onMenuClick(String recentFile, int position);
    }

    public class ViewHolder extends BaseViewHolder<ItemDocumentBinding> {

        public ViewHolder(ItemDocumentBinding itemView) {
            super(itemView);
        }

        /**
         * Only the date and size come from the File object; the name and icon are derived from the
         * path string itself.
         */
        public void bind(@NonNull String recentFile) {
            File file = new File(recentFile);
            // For "/sdcard/Docs/report.pdf", the full-name setting shows "report.pdf", and turning
            // it off shows "report".
            if (StoragePrefs.getBoolean("show full name", true)) {
                binding.tvName.setText(FilenameUtils.getName(recentFile));
            } else binding.tvName.setText(FilenameUtils.getBaseName(recentFile));
            if (StoragePrefs.getBoolean("show file size", true)) {
                // For a path that does not exist, File.lastModified and File.length both return 0,
                // so the row shows the epoch date and a zero size. Tabs separate the date from the
                // size.
                binding.tvSize.setText(DateFormatter.formatDate(new Date(file.lastModified()), "dd MMM yyyy") + "\t\t\t" + FileUtils.formatFileSize(file.length()));
            } else {
                binding.tvSize.setText(DateFormatter.formatDate(new Date(file.lastModified()), "dd MMM yyyy"));
            }
            // The icon is chosen from the path alone.
            FileTypes.loadIcon(binding.imv, recentFile);
        }
    }
}
