/*
 * Lists Dropbox entries as rows in the vertical file layout, fed by the Metadata list held in
 * BaseRecyclerAdapter. Each bind fills in the name, the date and size line, and the icon, and
 * re-attaches both click handlers to the row's current entry. Display options are read from
 * StoragePrefs on every bind, so a changed setting shows up the next time rows are rebound. The
 * public fileSelected field dims the matching row and is read only while binding.
 */
package com.cloud.filecloudmanager.cloud.dropbox.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.filecloudmanager.R;
import com.cloud.filecloudmanager.base.BaseRecyclerAdapter;
import com.cloud.filecloudmanager.cloud.dropbox.DropboxRequestHandler;
import com.cloud.filecloudmanager.cloud.dropbox.PicassoHolder;
import com.cloud.filecloudmanager.databinding.ItemFileVerticalBinding;
import com.cloud.filecloudmanager.listener.ItemClickListener;
import com.cloud.filecloudmanager.listener.SingleCallback;
import com.cloud.filecloudmanager.utlis.FileUtils;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.velvatra.entities.date.DateFormatter;
import com.velvatra.entities.file.FileTypes;
import com.velvatra.entities.storage.StoragePrefs;

import java.util.List;

import org.apache.commons.io.FilenameUtils;

/**
 * Shows Metadata entries in the vertical file row layout. Every row is a ViewHolderVertical, so
 * onBindViewHolder casts without checking the view type.
 */
public class FileDropboxAdapter extends BaseRecyclerAdapter<Metadata, RecyclerView.ViewHolder> {

    /**
     * Receives the tapped entry, the more button view and the bind-time position. A null listener
     * makes taps on the more button do nothing.
     */
    private ItemClickListener<Metadata> itemMoreListener;
    /**
     * Receives only the tapped entry when the whole row is clicked. Null is allowed and ignored.
     */
    private SingleCallback<Metadata> itemClickListener;

    /**
     * Entry drawn dimmed. Setting it changes nothing on screen until the affected rows are
     * rebound.
     */
    public Metadata fileSelected;

    public FileDropboxAdapter(Context context, List<Metadata> ts) {
        super(context, ts);

    }

    /**
     * The cast cannot fail, because onCreateViewHolder never builds any other holder type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolderVertical) holder).binData(list.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Attaching here as
        // well would throw when the row is added.
        View binding = layoutInflater.inflate(R.layout.item_file_vertical, parent, false);
        return new ViewHolderVertical(binding);
    }

    public void setItemClickListener(SingleCallback<Metadata> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemMoreListener(ItemClickListener<Metadata> itemMoreListener) {
        this.itemMoreListener = itemMoreListener;
    }


    public class ViewHolderVertical extends RecyclerView.ViewHolder {
        private ItemFileVerticalBinding verticalBinding;

        public ViewHolderVertical(@NonNull View itemView) {
            super(itemView);
            verticalBinding = ItemFileVerticalBinding.bind(itemView);
        }

        /**
         * A null entry returns at once, so the row keeps whatever the recycled holder showed
         * before. An empty name leaves the old title in place in the same way.
         */
        @SuppressLint("SetTextI18n")
        public void binData(final Metadata file, final int position) {
            if (file == null) return;
            if (!TextUtils.isEmpty(file.getName())) {
                // getName keeps the extension and getBaseName drops it. For example, "notes.txt"
                // is shown as "notes.txt" or as "notes".
                if (StoragePrefs.getBoolean("show full name", true)) {
                    verticalBinding.tvTitle.setText(FilenameUtils.getName(file.getName()));
                } else {
                    verticalBinding.tvTitle.setText(FilenameUtils.getBaseName(file.getName()));
                }
            }


            // Clears the recycled icon before the branches below set a new one. An entry that is
            // neither FileMetadata nor FolderMetadata stays without an icon.
            PicassoHolder.getPicasso().cancelRequest(verticalBinding.imIcon);
            verticalBinding.imIcon.setImageResource(0);

            if (file instanceof FileMetadata) {
                verticalBinding.tvSize.setVisibility(View.VISIBLE);
                verticalBinding.tvSize.setText(FileUtils.formatFileSize(((FileMetadata) file).getSize()));
                // The modified date is always shown. The size is appended after three tabs only
                // when this setting is on, e.g. "03 Mar 2021" followed by the formatted size.
                if (StoragePrefs.getBoolean("show file size", true)) {
                    verticalBinding.tvSize.setText(DateFormatter.formatDate(((FileMetadata) file).getServerModified(), "dd MMM yyyy")
                            + "\t\t\t" + FileUtils.formatFileSize(((FileMetadata) file).getSize()));
                } else {
                    verticalBinding.tvSize.setText(DateFormatter.formatDate(((FileMetadata) file).getServerModified(), "dd MMM yyyy"));
                }

                // Image and video files get a Picasso thumbnail loaded through the URI built by
                // DropboxRequestHandler, with the default picture shown while loading and on
                // failure. Every other file gets a type icon chosen from its name.
                if (FileTypes.isImage(file.getName()) || FileTypes.isVideo(file.getName())) {
                    PicassoHolder.getPicasso()
                            .load(DropboxRequestHandler.buildUri((FileMetadata) file))
                            .placeholder(R.drawable.ic_picture_default)
                            .error(R.drawable.ic_picture_default)
                            .into(verticalBinding.imIcon);
                } else {
                    FileTypes.loadIcon(verticalBinding.imIcon, file.getName());
                }
            } else if (file instanceof FolderMetadata) {
                // Folders show the fixed folder icon, and their size line is hidden. File rows set
                // it visible again, which matters when a folder row is recycled for a file.
                verticalBinding.imIcon.setImageResource(R.drawable.ic_folder_default);
                verticalBinding.tvSize.setVisibility(View.GONE);
            }

            // Both branches set the visibility, so a recycled row never carries over the previous
            // setting.
            if (StoragePrefs.getBoolean("show dividers in explorer", true)) {
                verticalBinding.viewLine.setVisibility(View.VISIBLE);
            } else {
                verticalBinding.viewLine.setVisibility(View.GONE);
            }

            // The listeners are re-created on every bind and capture this file. A recycled row
            // therefore always reports its current entry, not the one it showed before.
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onResult(file);
                }
            });

            verticalBinding.imMore.setOnClickListener(v -> {
                if (itemMoreListener != null) {
                    // position is the value captured at bind time. If the list changes without a
                    // rebind, it can differ from the holder's current adapter position.
                    itemMoreListener.onItemClick(file, verticalBinding.imMore, position);
                }
            });

            // Selection is matched by getPathDisplay() value rather than by reference, so a reloaded list still
            // shows the same entry as selected. The else branch resets opacity on recycled rows.
            if (fileSelected != null && fileSelected.getPathDisplay().equals(file.getPathDisplay())) {
                itemView.setAlpha(0.3f);
            } else {
                itemView.setAlpha(1);
            }
        }
    }

}
