/*
 * Binds the item_image_home layout, a ConstraintLayout with a rounded image and a second image
 * view, imvChecked. inflate inflates the layout and passes the root to bind, which requires both
 * children and reports a missing one by its resource name.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemImageHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView imv;

    @NonNull
    public final AppCompatImageView imvChecked;

    private ItemImageHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView imv, @NonNull AppCompatImageView imvChecked) {
        this.rootView = rootView;
        this.imv = imv;
        this.imvChecked = imvChecked;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent provides layout params for the root even though attaching is left to
        // the check below. attachToParent true with a null parent throws in addView.
        View root = inflater.inflate(R.layout.item_image_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageHomeBinding bind(@NonNull View rootView) {
        int id;
        // If imv is missing, imvChecked is never looked up and the error names imv. If only
        // imvChecked is missing, id holds imvChecked's id.
        missingId: {
            id = R.id.imv;
            RoundedImageView imv = rootView.findViewById(id);
            if (imv == null) {
                break missingId;
            }

            id = R.id.imvChecked;
            AppCompatImageView imvChecked = rootView.findViewById(id);
            if (imvChecked == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout.
            return new ItemImageHomeBinding((ConstraintLayout) rootView, imv, imvChecked);
        }
        // getResourceName makes the message readable as package:type/entry rather than a raw int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
