/*
 * Shows Drive file metadata in a RecyclerView, each row inflated from item_file_vertical and bound
 * from the inherited list. A row shows the name, an icon or thumbnail, and a date with optional
 * size, each shaped by StoragePrefs flags read on every bind. Row taps and taps on the more button
 * go to listeners set through the two setters. The row whose id matches fileSelected is dimmed;
 * because alpha is only set during binding, rows change only when they are rebound.
 */
package com.cloud.filecloudmanager.cloud.googleDrive.adapter;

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
import com.cloud.filecloudmanager.databinding.ItemFileVerticalBinding;
import com.cloud.filecloudmanager.listener.ItemClickListener;
import com.cloud.filecloudmanager.listener.SingleCallback;
import com.cloud.filecloudmanager.utlis.FileUtils;
import com.velvatra.entities.date.DateFormatter;
import com.velvatra.entities.file.FileTypes;
import com.velvatra.entities.storage.StoragePrefs;
import com.google.api.services.drive.model.File;

import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class FileGoogleDriveAdapter extends BaseRecyclerAdapter<File, RecyclerView.ViewHolder> {

    /**
     * Matched by id during binding; the matching row is drawn at alpha 0.3.
     */
    public File fileSelected;
    private SingleCallback<File> itemClickListener;
    private ItemClickListener<File> itemMoreListener;

    public FileGoogleDriveAdapter(Context context, List<File> list) {
        super(context, list);
    }

    /**
     * The cast holds because onCreateViewHolder builds a ViewHolderVertical for every viewType.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolderVertical) holder).binData(list.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_file_vertical, parent, false);
        return new ViewHolderVertical(view);
    }

    public void setItemClickListener(SingleCallback<File> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemMoreListener(ItemClickListener<File> itemMoreListener) {
        this.itemMoreListener = itemMoreListener;
    }

    public class ViewHolderVertical extends RecyclerView.ViewHolder {

        private ItemFileVerticalBinding verticalBinding;

        public ViewHolderVertical(@NonNull View itemView) {
            super(itemView);
            verticalBinding = ItemFileVerticalBinding.bind(itemView);
        }

        @SuppressLint("SetTextI18n")
        public void binData(File file) {
            // A null file changes nothing, so a recycled row keeps whatever it showed before.
            if (file != null) {
                if (!TextUtils.isEmpty(file.getName())) {
                    // With the flag on, "report.pdf" shows as "report.pdf"; with it off, it shows
                    // as "report".
                    boolean isShow = StoragePrefs.getBoolean("show full name", true);
                    if (isShow) {
                        verticalBinding.tvTitle.setText(FilenameUtils.getName(file.getName()));
                    } else {
                        verticalBinding.tvTitle.setText(FilenameUtils.getBaseName(file.getName()));
                    }
                }
                // Cancels any pending thumbnail load and empties the icon so a recycled row does
                // not show the previous file's image.
                Glide.with(itemView.getContext()).clear(verticalBinding.imIcon);
                verticalBinding.imIcon.setImageResource(0);
                verticalBinding.tvSize.setVisibility(View.VISIBLE);

                // A recognised MIME type gets its icon, and folders also hide the size line.
                // Otherwise images and videos, judged by name, load the Drive thumbnail. Any other
                // file gets an icon chosen from its name.
                if (!"".equals(FileUtils.getFileTypeByMime(file.getMimeType()))) {
                    verticalBinding.imIcon.setImageResource(FileUtils.getFileIconRes(file.getMimeType()));
                    if (FileUtils.getFileTypeByMime(file.getMimeType()).equals("folder")) {
                        verticalBinding.tvSize.setVisibility(View.GONE);
                    }
                } else if ((FileTypes.isImage(file.getName()) || FileTypes.isVideo(file.getName()))) {
                    Glide.with(itemView.getContext()).load(file.getThumbnailLink())
                            .placeholder(R.drawable.ic_picture_default)
                            .error(R.drawable.ic_picture_default).into(verticalBinding.imIcon);
                } else {
                    FileTypes.loadIcon(verticalBinding.imIcon, file.getName());
                }

                try {
                    if (StoragePrefs.getBoolean("show file size", true)) {
                        // Uses the modified time, falling back to created time; listFiles does not
                        // fetch modifiedTime, so its rows show the created date. A null size
                        // counts as 0.
                        verticalBinding.tvSize.setText(DateFormatter.formatMillis((file.getModifiedTime() != null ? file.getModifiedTime() : file.getCreatedTime()).getValue(), "dd MMM yyyy")
                                + "\t\t\t" + FileUtils.formatFileSize(file.getSize() != null ? file.getSize().longValue() : 0.0));
                    } else {
                        verticalBinding.tvSize.setText(DateFormatter.formatMillis((file.getModifiedTime() != null ? file.getModifiedTime() : file.getCreatedTime()).getValue(), "dd MMM yyyy"));
                    }
                } catch (Exception ignored) {

                }

                if (StoragePrefs.getBoolean("show dividers in explorer", true)) {
                    verticalBinding.viewLine.setVisibility(View.VISIBLE);
                } else {
                    verticalBinding.viewLine.setVisibility(View.GONE);
                }

                // The listeners are replaced on every bind so that each click reports the file now
                // shown in the row.
                itemView.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onResult(file);
                    }
                });

                verticalBinding.imMore.setOnClickListener(v -> {
                    if (itemMoreListener != null)
                        itemMoreListener.onItemClick(file, verticalBinding.imMore, getAdapterPosition());
                });

                if (fileSelected != null && fileSelected.getId().equals(file.getId())) {
                    itemView.setAlpha(0.3f);
                } else {
                    itemView.setAlpha(1f);
                }
            }
        }
    }
}
