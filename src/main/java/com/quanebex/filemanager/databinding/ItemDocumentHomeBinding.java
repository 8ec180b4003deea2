/*
 * Binds the item_document_home layout, a CardView holding two image views and two text views, with
 * imvChecked where the item_document binding has imvMenu. Both inflate overloads end in bind,
 * which resolves the four children in declaration order and either builds the binding or reports
 * the first id that is absent.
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

public final class ItemDocumentHomeBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatImageView imv;

    @NonNull
    public final AppCompatImageView imvChecked;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvSize;

    private ItemDocumentHomeBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imv,
            @NonNull AppCompatImageView imvChecked, @NonNull AppCompatTextView tvName,
            @NonNull AppCompatTextView tvSize) {
        this.rootView = rootView;
        this.imv = imv;
        this.imvChecked = imvChecked;
        this.tvName = tvName;
        this.tvSize = tvSize;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDocumentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned root is left detached, for the caller to add to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDocumentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the check below rather than by inflate, so that the inflated root,
        // not the parent, is what gets bound.
        View root = inflater.inflate(R.layout.item_document_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDocumentHomeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order imv, imvChecked, tvName, tvSize. The first null ends the block,
        // and id then holds that view's id for the message below.
        missingId: {
            id = R.id.imv;
            AppCompatImageView imv = rootView.findViewById(id);
            if (imv == null) {
                break missingId;
            }

            id = R.id.imvChecked;
            AppCompatImageView imvChecked = rootView.findViewById(id);
            if (imvChecked == null) {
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

            // The cast requires the layout's root to be a CardView, else it throws
            // ClassCastException.
            return new ItemDocumentHomeBinding((CardView) rootView, imv, imvChecked, tvName,
                    tvSize);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
