/*
 * Holds typed references to the children of the item_document layout, a CardView root with two
 * image views and two text views. inflate builds the view tree and hands the root to bind, which
 * looks each child up by id and throws a NullPointerException naming the first one it cannot find,
 * so every public field is set once an instance exists.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;

public final class ItemDocumentBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatImageView imv;

    @NonNull
    public final AppCompatImageView imvMenu;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvSize;

    private ItemDocumentBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imv,
            @NonNull AppCompatImageView imvMenu, @NonNull AppCompatTextView tvName,
            @NonNull AppCompatTextView tvSize) {
        this.rootView = rootView;
        this.imv = imv;
        this.imvMenu = imvMenu;
        this.tvName = tvName;
        this.tvSize = tvSize;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes get no layout params at inflation
        // time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent build layout params for
        // the root, while the call still returns the root itself. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_document, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDocumentBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id that failed.
        // For example, a missing tvName skips the tvSize lookup and the error names tvName.
        missingId: {
            id = R.id.imv;
            AppCompatImageView imv = rootView.findViewById(id);
            if (imv == null) {
                break missingId;
            }

            id = R.id.imvMenu;
            AppCompatImageView imvMenu = rootView.findViewById(id);
            if (imvMenu == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvSize;
            AppCompatTextView tvSize = rootView.findViewById(id);
            if (tvSize == null) {
                break missingId;
            }

            return new ItemDocumentBinding((CardView) rootView, imv, imvMenu, tvName, tvSize);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
