/*
 * Binds the item_album card layout, a CardView root holding a container, two images, a menu icon
 * and a name label. bind resolves the five ids one after another against the given root. It
 * returns a binding only when every view exists and otherwise throws an exception naming the first
 * id not found. The inflate overloads inflate the layout and then call bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.R;

public final class ItemAlbumBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imv;

  @NonNull
  public final AppCompatImageView imvAlbum;

  @NonNull
  public final AppCompatImageView imvMenu;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemAlbumBinding(@NonNull CardView rootView, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView imv, @NonNull AppCompatImageView imvAlbum,
      @NonNull AppCompatImageView imvMenu, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.container = container;
    this.imv = imv;
    this.imvAlbum = imvAlbum;
    this.imvMenu = imvMenu;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here defers attaching to the addView call below. When parent is non-null, the root
    // still takes its layout params from parent.
    View root = inflater.inflate(com.cleanup.filemanager.filebrowser.R.layout.item_album, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id naming that
    // view. For example, if container and imv are found but imvAlbum is absent, the thrown message
    // holds imvAlbum's resource name.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = com.cleanup.filemanager.filebrowser.R.id.imv;
      AppCompatImageView imv = rootView.findViewById(id);
      if (imv == null) {
        break missingId;
      }

      id = com.cleanup.filemanager.filebrowser.R.id.imvAlbum;
      AppCompatImageView imvAlbum = rootView.findViewById(id);
      if (imvAlbum == null) {
        break missingId;
      }

      id = com.cleanup.filemanager.filebrowser.R.id.imvMenu;
      AppCompatImageView imvMenu = rootView.findViewById(id);
      if (imvMenu == null) {
        break missingId;
      }

      id = com.cleanup.filemanager.filebrowser.R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the layout's top view to be
      // a CardView.
      return new ItemAlbumBinding((CardView) rootView, container, imv, imvAlbum, imvMenu, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
