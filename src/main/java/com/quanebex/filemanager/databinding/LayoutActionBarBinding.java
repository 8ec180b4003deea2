/*
 * Binds the layout_action_bar layout: left and right icons, a title, a toolbar container and an
 * embedded search layout. The search part is exposed as its own LayoutSearchBinding, so callers
 * reach its text field and icon through layoutSearch. Control passes from this bind into
 * LayoutSearchBinding.bind for that subtree. Any failure there escapes with that method's own
 * message.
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

public final class LayoutActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imvLeft;

  @NonNull
  public final AppCompatImageView imvRight;

  /**
   * A nested binding whose root is the view with ID layout_search inside this layout, not a raw
   * view.
   */
  @NonNull
  public final LayoutSearchBinding layoutSearch;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imvLeft, @NonNull AppCompatImageView imvRight,
      @NonNull LayoutSearchBinding layoutSearch, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.imvLeft = imvLeft;
    this.imvRight = imvRight;
    this.layoutSearch = layoutSearch;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; attachToParent true requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.layout_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionBarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imvLeft;
      AppCompatImageView imvLeft = rootView.findViewById(id);
      if (imvLeft == null) {
        break missingId;
      }

      id = R.id.imvRight;
      AppCompatImageView imvRight = rootView.findViewById(id);
      if (imvRight == null) {
        break missingId;
      }

      // Fetched as a plain View because its binding, not the view, is what gets stored.
      id = R.id.layout_search;
      View layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }
      // If edtSearch or imvSearch is missing inside the search view, this throws its own
      // NullPointerException naming that inner ID rather than one of this layout's. The search
      // root must also be a ConstraintLayout.
      LayoutSearchBinding binding_layoutSearch = LayoutSearchBinding.bind(layoutSearch);

      // Checked after the search layout, so a broken search view stops bind before toolbar or
      // tvTitle are ever looked up.
      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // toolbar is a separate child ConstraintLayout, distinct from the root passed first.
      return new LayoutActionBarBinding((ConstraintLayout) rootView, imvLeft, imvRight,
          binding_layoutSearch, toolbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
