/*
 * Shows Document items as rows with a display name, the modification date, an optional size and a
 * type icon. Taps go to an ItemListener supplied through setListener: a row tap calls onItemClick,
 * and the menu icon calls onItemMenuClick with the bound position. Taps do nothing while no
 * listener is set or when duplicateClick() reports a repeat. The "show file size" preference is
 * read on every bind, so a change applies as rows are rebound.
 */
package com.quanebex.filemanager.ui.document.adapter;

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
import com.quanebex.filemanager.model.Document;
import com.quanebex.filemanager.utils.FileUtils;

import java.util.Date;
import java.util.List;

public class DocumentAdapter extends BaseRecyclerAdapter<Document> {

    /**
     * Null until setListener is called, which is why both click handlers check it first.
     */
    private ItemListener listener;

    public DocumentAdapter(List<Document> list, Context context) {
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
                if (duplicateClick()) return;
                if (listener != null)
                    listener.onItemClick(this.list.get(position));
            });
            ((ViewHolder) holder).binding.imvMenu.setOnClickListener(v -> {
                if (duplicateClick()) return;
                // Passes the bound position along with the item, so the listener knows which row
                // the menu was opened from.
                if (listener != null)
                    listener.onItemMenuClick(this.list.get(position), position);
            });

        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemDocumentBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * The adapter calls these only after duplicate-click filtering and only while a listener is
     * set.
     */
    public interface ItemListener {
        void onItemClick(Document document);

        void onItemMenuClick(Document document, int position);
    }

    public class ViewHolder extends BaseViewHolder<ItemDocumentBinding> {
        public ViewHolder(ItemDocumentBinding binding) {
            super(binding);
        }

        public void bind(@NonNull Document item) {
            // With a null display name the text is cleared.
            if (item.getDisplayName() != null) {
                binding.tvName.setText(item.getDisplayName());
            } else {
                binding.tvName.setText("");
            }
            // Defaults to true when the preference was never written. Both branches format the
            // date with "dd MMM yyyy"; the first adds three tab characters and the readable size
            // after it.
            if (StoragePrefs.getBoolean("show file size", true)) {
                // new Date(long) treats getDateModified() as milliseconds since the epoch.
                binding.tvSize.setText(DateFormatter.formatDate(new Date(item.getDateModified()), "dd MMM yyyy")
                        + "\t\t\t" + FileUtils.formatReadableSize(item.getSize()));
            } else {
                binding.tvSize.setText(DateFormatter.formatDate(new Date(item.getDateModified()), "dd MMM yyyy"));
            }
            // The icon is chosen from the file path, not from the display name.
            FileTypes.loadIcon(binding.imv, item.getPath());
        }
    }
}
