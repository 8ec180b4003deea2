/*
 * Binds the item_slideshow_photo layout and exposes its one PhotoView child as imv alongside the
 * ConstraintLayout root. inflate builds the tree and delegates to bind, which finds the child by
 * ID. bind also accepts views inflated elsewhere, as long as they carry the same ID.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ItemSlideshowPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView imv;

  private ItemSlideshowPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView imv) {
    this.rootView = rootView;
    this.imv = imv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideshowPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideshowPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_slideshow_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideshowPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imv;
      PhotoView imv = rootView.findViewById(id);
      if (imv == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so imv may sit at any depth; the
      // root itself must be a ConstraintLayout for the cast to succeed.
      return new ItemSlideshowPhotoBinding((ConstraintLayout) rootView, imv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
