/*
 * Binds the item_type_recent_file layout, giving typed access to its close icon (imvClose) and
 * name label (tvName) on a ConstraintLayout root. The fields match ItemTypeOfFileBinding, but this
 * class inflates its own layout resource and is a separate type, so the two bindings are not
 * interchangeable. inflate creates the tree and bind resolves the children.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;

public final class ItemTypeRecentFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imvClose;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemTypeRecentFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imvClose, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.imvClose = imvClose;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeRecentFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller must add it to a container itself if it is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeRecentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; with attachToParent true the root is added below and
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_type_recent_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeRecentFileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      // The order of these lookups decides which ID the error names when more than one view is
      // missing.
      id = R.id.imvClose;
      AppCompatImageView imvClose = rootView.findViewById(id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException even though both children were found.
      return new ItemTypeRecentFileBinding((ConstraintLayout) rootView, imvClose, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
