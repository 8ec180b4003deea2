/*
 * Binds the item_folder_manager layout, a ConstraintLayout row with a rounded icon, an image view,
 * a radio button, a RelativeLayout, date and title text, and two plain views. inflate hands its
 * root to bind, which resolves all eight children in declaration order. It either returns a
 * binding whose fields are all non-null or throws a NullPointerException naming the first id
 * missing from the tree.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFolderManagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView ivIcon;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final AppCompatRadioButton rdSelected;

    @NonNull
    public final RelativeLayout rnMore;

    @NonNull
    public final AppCompatTextView tvDate;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Declared as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewMask;

    private ItemFolderManagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView ivIcon, @NonNull AppCompatImageView ivMore,
            @NonNull AppCompatRadioButton rdSelected, @NonNull RelativeLayout rnMore,
            @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvTitle,
            @NonNull View viewLine, @NonNull View viewMask) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivMore = ivMore;
        this.rdSelected = rdSelected;
        this.rnMore = rnMore;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
        this.viewMask = viewMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFolderManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFolderManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false makes the parent supply layout params from
        // the root's layout_ attributes, while the returned view is still the root. A true
        // attachToParent with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.item_folder_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFolderManagerBinding bind(@NonNull View rootView) {
        int id;
        // findViewById searches the root and all its descendants, so how these children are nested
        // does not matter. The first null lookup ends this block with id set to that lookup's id.
        missingId: {
            id = R.id.iv_icon;
            RoundedImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_more;
            AppCompatImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.rd_selected;
            AppCompatRadioButton rdSelected = rootView.findViewById(id);
            if (rdSelected == null) {
                break missingId;
            }

            id = R.id.rn_more;
            RelativeLayout rnMore = rootView.findViewById(id);
            if (rnMore == null) {
                break missingId;
            }

            id = R.id.tv_date;
            AppCompatTextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_line;
            // viewLine and viewMask are only checked for presence, and any View type satisfies
            // them.
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_mask;
            View viewMask = rootView.findViewById(id);
            if (viewMask == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; another root type throws
            // ClassCastException.
            return new ItemFolderManagerBinding((ConstraintLayout) rootView, ivIcon, ivMore,
                    rdSelected, rnMore, tvDate, tvTitle, viewLine, viewMask);
        }
        // For example, if tv_date is absent, the four views already found are discarded. The
        // message then reads "Missing required view with ID:" followed by tv_date's full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
