/*
 * Shows OneDrive drive items as vertical file rows in a RecyclerView. Each bind sets the title,
 * the icon, the date and size line, the divider and the opacity from the item and from
 * StoragePrefs switches. Rows are recycled, so every visual property set for one kind of item is
 * reset or cleared for the others. Taps on a row go to itemClickListener, and taps on its more
 * button go to itemMoreListener. The selected item is dimmed when its row is bound.
 */
package com.cloud.filecloudmanager.cloud.oneDrive.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cloud.filecloudmanager.R;
import com.cloud.filecloudmanager.base.BaseRecyclerAdapter;
import com.cloud.filecloudmanager.cloud.oneDrive.api.model.DriveItem;
import com.cloud.filecloudmanager.databinding.ItemFileVerticalBinding;
import com.cloud.filecloudmanager.listener.ItemClickListener;
import com.cloud.filecloudmanager.listener.SingleCallback;
import com.cloud.filecloudmanager.utlis.FileUtils;
import com.velvatra.entities.date.DateFormatter;
import com.velvatra.entities.file.FileTypes;
import com.velvatra.entities.storage.StoragePrefs;

import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class FileOneDriveAdapter extends BaseRecyclerAdapter<DriveItem, RecyclerView.ViewHolder> {

    /**
     * The row whose itemId equals this item's is drawn at 30% opacity; the value is read only
     * during binding, so a change shows once the rows are bound again.
     */
    public DriveItem fileSelected;


    public FileOneDriveAdapter(Context context, List<DriveItem> list) {
        super(context, list);
    }

    /**
     * The cast holds because onCreateViewHolder only ever builds ViewHolderVertical.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolderVertical) holder).binData(list.get(position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        View view = layoutInflater.inflate(R.layout.item_file_vertical, parent, false);
        return new ViewHolderVertical(view);
    }

    public class ViewHolderVertical extends RecyclerView.ViewHolder {
        private ItemFileVerticalBinding verticalBinding;

        public ViewHolderVertical(@NonNull View itemView) {
            super(itemView);
            verticalBinding = ItemFileVerticalBinding.bind(itemView);
        }

        @SuppressLint("SetTextI18n")
        public void binData(DriveItem item) {
            // A null item returns before any view is touched, so the row keeps what it showed
            // before.
            if (item == null) return;
            // An empty name leaves the previous title in place; with "show full name" on (the
            // default), "docs/photo.jpg" shows as "photo.jpg", and with it off as "photo".
            if (!TextUtils.isEmpty(item.fileName)) {
                if (StoragePrefs.getBoolean("show full name", true)) {
                    verticalBinding.tvTitle.setText(FilenameUtils.getName(item.fileName));

                } else {
                    verticalBinding.tvTitle.setText(FilenameUtils.getBaseName(item.fileName));
                }
            }
            // A file facet marks a file; the folder branch runs only when there is no file facet.
            if (item.file != null) {
                // Cancelling the pending Glide load and clearing the image stops a recycled row
                // from showing, or later receiving, another item's picture.
                Glide.with(itemView.getContext()).clear(verticalBinding.imIcon);
                verticalBinding.imIcon.setImageResource(0);
                if (FileTypes.isImage(item.fileName) || FileTypes.isVideo(item.fileName)) {
                    if (item.thumbnails != null && !item.thumbnails.isEmpty()) {
                        // Only the first thumbnail set is used: its medium URL if present, else
                        // its small URL; the default picture covers both loading and failure.
                        Glide.with(itemView.getContext())
                                .load(item.thumbnails.get(0).medium != null ? item.thumbnails.get(0).medium.url : item.thumbnails.get(0).small != null ? item.thumbnails.get(0).small.url : "")
                                .placeholder(R.drawable.ic_picture_default)
                                .error(R.drawable.ic_picture_default)
                                .into(verticalBinding.imIcon);
                    } else {
                        verticalBinding.imIcon.setImageResource(R.drawable.ic_picture_default);

                    }
                } else {

                    // Non-media files get an icon chosen from their name.
                    FileTypes.loadIcon(verticalBinding.imIcon, item.fileName);
                }


                // With "show file size" on, the line reads the date, three tabs, then the
                // formatted size; otherwise it shows only the date as "dd MMM yyyy".
                if (StoragePrefs.getBoolean("show file size", true)) {
                    verticalBinding.tvSize.setText(DateFormatter.formatDate(item.lastModified, "dd MMM yyyy") + "\t\t\t" + FileUtils.formatFileSize(item.size));
                } else {
                    verticalBinding.tvSize.setText(DateFormatter.formatDate(item.lastModified, "dd MMM yyyy"));
                }
                // Set back to visible because a recycled folder row left it hidden.
                verticalBinding.tvSize.setVisibility(View.VISIBLE);

            } else if (item.folder != null) {
                verticalBinding.tvSize.setVisibility(View.GONE);
                Glide.with(itemView.getContext()).clear(verticalBinding.imIcon);
                // Folders have no size line and a fixed folder icon, with any Glide load cancelled
                // first.
                verticalBinding.imIcon.setImageResource(R.drawable.ic_folder_default);
            }

            if (StoragePrefs.getBoolean("show dividers in explorer", true)) {
                verticalBinding.viewLine.setVisibility(View.VISIBLE);
            } else {
                verticalBinding.viewLine.setVisibility(View.GONE);
            }
            // The listener fields are read when a tap happens, so setting them after binding still
            // takes effect.
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onResult(item);
                }
            });
            verticalBinding.imMore.setOnClickListener(v -> {
                if (itemMoreListener != null) {
                    // The position is read at tap time, so it reflects the row's current place in
                    // the adapter.
                    itemMoreListener.onItemClick(item, verticalBinding.imMore, getAdapterPosition());
                }
            });

            // Opacity is set in both branches so that a recycled row does not stay dimmed.
            if (fileSelected != null && fileSelected.itemId.equals(item.itemId)) {
                itemView.setAlpha(0.3f);
            } else {
                itemView.setAlpha(1f);
            }

        }
    }

    private SingleCallback<DriveItem> itemClickListener;
    private ItemClickListener<DriveItem> itemMoreListener;

    public void setItemClickListener(SingleCallback<DriveItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemMoreListener(ItemClickListener<DriveItem> itemMoreListener) {
        this.itemMoreListener = itemMoreListener;
    }
}
