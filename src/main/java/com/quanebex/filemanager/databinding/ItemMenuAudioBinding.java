/*
 * Wraps the item_menu_audio layout, whose LinearLayout root is its only bound view; bind just
 * checks and casts the root.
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

public final class ItemMenuAudioBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemMenuAudioBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMenuAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not turned into layout params
        // and the view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMenuAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here and done by hand afterwards, so the returned view is the layout
        // root that bind casts.
        View root = inflater.inflate(R.layout.item_menu_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMenuAudioBinding bind(@NonNull View rootView) {
        // Rejects a null root with a NullPointerException whose message is just rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemMenuAudioBinding((LinearLayout) rootView);
    }
}
