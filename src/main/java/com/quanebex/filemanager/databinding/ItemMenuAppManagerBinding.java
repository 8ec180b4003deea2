/*
 * Wraps the item_menu_app_manager layout, a LinearLayout with no children bound by id, so the
 * binding exposes only its root.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;

public final class ItemMenuAppManagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemMenuAppManagerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMenuAppManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMenuAppManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens below rather than in inflate so that the root, not the parent, reaches
        // bind. A null parent with attachToParent true throws in addView.
        View root = inflater.inflate(R.layout.item_menu_app_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMenuAppManagerBinding bind(@NonNull View rootView) {
        // With no ids to look up, this explicit check is the only null guard, since the @NonNull
        // annotation is not enforced at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new ItemMenuAppManagerBinding((LinearLayout) rootView);
    }
}
