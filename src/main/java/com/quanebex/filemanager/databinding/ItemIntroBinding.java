/*
 * Binds the item_intro layout to its image view imv_intro and title text view tv_title. Unlike the
 * other bindings, the root is kept as a plain View, so bind accepts any root type without a cast.
 * It still throws a NullPointerException naming the first child id it cannot find.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;

public final class ItemIntroBinding implements ViewBinding {
    /**
     * Typed as View, so getRoot returns View and callers must cast for layout-specific methods.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView imvIntro;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ItemIntroBinding(@NonNull View rootView, @NonNull AppCompatImageView imvIntro,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.imvIntro = imvIntro;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIntroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of inflate so that the call returns the inflated root for bind
        // rather than the parent.
        View root = inflater.inflate(R.layout.item_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIntroBinding bind(@NonNull View rootView) {
        int id;
        // imv_intro is looked up before tv_title, so when both are missing the message names
        // imv_intro.
        missingId: {
            id = R.id.imv_intro;
            AppCompatImageView imvIntro = rootView.findViewById(id);
            if (imvIntro == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemIntroBinding(rootView, imvIntro, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
