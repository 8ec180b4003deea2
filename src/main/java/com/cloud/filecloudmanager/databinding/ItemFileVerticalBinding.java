/*
 * Wraps the inflated vertical file item: icon, more button, size and title text views, a divider
 * view and an inner content container inside a ConstraintLayout root. inflate builds the tree and
 * passes it to bind, which resolves six children by ID and fails on the first missing one, so any
 * constructed instance has all references set. The parent field is the root itself, not a
 * looked-up child.
 */
package com.cloud.filecloudmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cloud.filecloudmanager.R;

public final class ItemFileVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView imIcon;

  @NonNull
  public final AppCompatImageView imMore;

  /**
   * Same object as getRoot(); unrelated to the parent argument of inflate.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewLine;

  private ItemFileVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView imIcon,
      @NonNull AppCompatImageView imMore, @NonNull ConstraintLayout parent,
      @NonNull AppCompatTextView tvSize, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.content = content;
    this.imIcon = imIcon;
    this.imMore = imMore;
    this.parent = parent;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a row with no container and no layout params from one; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_file_vertical, parent, false);
    // Attaching is done here, not by the inflater; passing attachToParent true with a null parent
    // throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileVerticalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run content, im_icon, im_more, tv_size, tv_title, view_line; id is updated before
    // each, so when two are missing the error names the earlier one.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.im_icon;
      AppCompatImageView imIcon = rootView.findViewById(id);
      if (imIcon == null) {
        break missingId;
      }

      id = R.id.im_more;
      AppCompatImageView imMore = rootView.findViewById(id);
      if (imMore == null) {
        break missingId;
      }

      // Cast, not looked up, so a root of another type fails with ClassCastException before the
      // remaining lookups.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tv_size;
      AppCompatTextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemFileVerticalBinding((ConstraintLayout) rootView, content, imIcon, imMore,
          parent, tvSize, tvTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
