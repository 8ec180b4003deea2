/*
 * Binds the item_image_bucket layout, a ConstraintLayout with a rounded image and two text views,
 * tvCount and tvName. Instances come from bind, reached directly or through either inflate
 * overload, and exist only when all three children were found by id.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemImageBucketBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView imv;

    @NonNull
    public final AppCompatTextView tvCount;

    @NonNull
    public final AppCompatTextView tvName;

    /**
     * Private, so the only way to build one is through bind's checks.
     */
    private ItemImageBucketBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView imv, @NonNull AppCompatTextView tvCount,
            @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.imv = imv;
        this.tvCount = tvCount;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageBucketBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attaching; the caller adds getRoot() to a
        // container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageBucketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done after inflation instead of by inflate so that bind receives the layout
        // root; inflate with attach true would return the parent.
        View root = inflater.inflate(R.layout.item_image_bucket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageBucketBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go imv, tvCount, tvName. A null result breaks here with id left at the failing
        // lookup.
        missingId: {
            id = R.id.imv;
            RoundedImageView imv = rootView.findViewById(id);
            if (imv == null) {
                break missingId;
            }

            id = R.id.tvCount;
            AppCompatTextView tvCount = rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Casting to ConstraintLayout fails with ClassCastException if the layout root is
            // another type.
            return new ItemImageBucketBinding((ConstraintLayout) rootView, imv, tvCount, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
