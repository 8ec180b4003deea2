/*
 * Binds the item_language layout, a RelativeLayout row with a RadioButton and a title text view,
 * giving callers rd_select and tv_title as typed fields. inflate goes through bind, which needs
 * both children and otherwise throws a NullPointerException naming the missing id.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;

public final class ItemLanguageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Plain RadioButton. The lookup in bind is assigned to this type, so a layout view of an
     * incompatible class fails there with ClassCastException.
     */
    @NonNull
    public final RadioButton rdSelect;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ItemLanguageBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton rdSelect,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.rdSelect = rdSelect;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given but attach is false: the parent shapes the root's layout params and
        // the returned view is still the row root. A null parent with attachToParent true fails in
        // addView.
        View root = inflater.inflate(R.layout.item_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // rd_select is looked up first, then tv_title. A null breaks out with id set to the id
            // that failed.
            id = R.id.rd_select;
            RadioButton rdSelect = rootView.findViewById(id);
            if (rdSelect == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The layout root must be a RelativeLayout for this cast.
            return new ItemLanguageBinding((RelativeLayout) rootView, rdSelect, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
