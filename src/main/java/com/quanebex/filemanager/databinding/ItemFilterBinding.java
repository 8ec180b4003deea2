/*
 * Binds the item_filter layout, a FrameLayout root holding a single Chip. inflate inflates it, and
 * bind finds the chip or throws a NullPointerException naming its id.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.R;
import com.google.android.material.chip.Chip;

public final class ItemFilterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Chip chip;

    private ItemFilterBinding(@NonNull FrameLayout rootView, @NonNull Chip chip) {
        this.rootView = rootView;
        this.chip = chip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource is qualified with the app's package because the R imported in this
        // file is the material library's, which also supplies the chip id used in bind.
        View root = inflater.inflate(com.cleanup.filemanager.filebrowser.R.layout.item_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.chip;
            Chip chip = rootView.findViewById(id);
            if (chip == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new ItemFilterBinding((FrameLayout) rootView, chip);
        }
        // Reached only when the chip lookup failed. getResourceName turns the int id into a
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
