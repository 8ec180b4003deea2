/*
 * Binds the bottomsheet_file_detail tree, holding the close button, file icon, name, size and the
 * full set of action rows, eighteen views in all. Inflate creates the tree from the layout and
 * passes it to bind; bind may also be given a tree inflated elsewhere. Bind fetches each child by
 * id in a fixed order, starting with the two image views and then the text rows in alphabetical
 * order. It calls the private constructor only when every lookup succeeds. A single missing child
 * aborts the whole bind with a NullPointerException naming that id, so a binding that exists has
 * every field set.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;

/**
 * Binding for bottomsheet_file_detail: the file action sheet, with the file icon, name and size
 * and one row per action.
 */
public final class BottomsheetFileDetailBinding implements ViewBinding {
  /**
   * The root view is kept as a FrameLayout because bind casts the view it receives; a layout with
   * another root type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The two image views are looked up first, so a layout missing either fails before any text row
   * is checked.
   */
  @NonNull
  public final AppCompatImageView imvClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvBookmark;

  @NonNull
  public final AppCompatTextView tvCompress;

  @NonNull
  public final AppCompatTextView tvCopy;

  @NonNull
  public final AppCompatTextView tvDeCompress;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvHide;

  @NonNull
  public final AppCompatTextView tvMove;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOpenWith;

  @NonNull
  public final AppCompatTextView tvProperties;

  @NonNull
  public final AppCompatTextView tvRename;

  @NonNull
  public final AppCompatTextView tvRestore;

  @NonNull
  public final AppCompatTextView tvSafeBox;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvShortcut;

  /**
   * Looked up last of the eighteen, so it is reported only when every other view is present.
   */
  @NonNull
  public final AppCompatTextView tvSize;

  /**
   * Private, with every parameter already checked non-null by bind; the parameter order matches
   * the field order and the lookup order in bind.
   */
  private BottomsheetFileDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imvClose, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvBookmark, @NonNull AppCompatTextView tvCompress,
      @NonNull AppCompatTextView tvCopy, @NonNull AppCompatTextView tvDeCompress,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvHide,
      @NonNull AppCompatTextView tvMove, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvOpenWith, @NonNull AppCompatTextView tvProperties,
      @NonNull AppCompatTextView tvRename, @NonNull AppCompatTextView tvRestore,
      @NonNull AppCompatTextView tvSafeBox, @NonNull AppCompatTextView tvShare,
      @NonNull AppCompatTextView tvShortcut, @NonNull AppCompatTextView tvSize) {
    this.rootView = rootView;
    this.imvClose = imvClose;
    this.ivIcon = ivIcon;
    this.tvBookmark = tvBookmark;
    this.tvCompress = tvCompress;
    this.tvCopy = tvCopy;
    this.tvDeCompress = tvDeCompress;
    this.tvDelete = tvDelete;
    this.tvHide = tvHide;
    this.tvMove = tvMove;
    this.tvName = tvName;
    this.tvOpenWith = tvOpenWith;
    this.tvProperties = tvProperties;
    this.tvRename = tvRename;
    this.tvRestore = tvRestore;
    this.tvSafeBox = tvSafeBox;
    this.tvShare = tvShare;
    this.tvShortcut = tvShortcut;
    this.tvSize = tvSize;
  }

  /**
   * Returns the same FrameLayout every time, typed more narrowly than the ViewBinding interface
   * requires.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root has no container layout
   * params.
   */
  @NonNull
  public static BottomsheetFileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added explicitly after
    // inflation, and a null parent in that case makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.bottomsheet_file_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetFileDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup and left alone on a break, so the message reflects the
    // first missing view in this order. With tvHide and tvShare both absent, tvHide is named,
    // because it comes earlier.
    missingId: {
      id = R.id.imvClose;
      AppCompatImageView imvClose = rootView.findViewById(id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvBookmark;
      AppCompatTextView tvBookmark = rootView.findViewById(id);
      if (tvBookmark == null) {
        break missingId;
      }

      id = R.id.tvCompress;
      AppCompatTextView tvCompress = rootView.findViewById(id);
      if (tvCompress == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      AppCompatTextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDeCompress;
      AppCompatTextView tvDeCompress = rootView.findViewById(id);
      if (tvDeCompress == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvHide;
      AppCompatTextView tvHide = rootView.findViewById(id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tvMove;
      AppCompatTextView tvMove = rootView.findViewById(id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOpenWith;
      AppCompatTextView tvOpenWith = rootView.findViewById(id);
      if (tvOpenWith == null) {
        break missingId;
      }

      id = R.id.tvProperties;
      AppCompatTextView tvProperties = rootView.findViewById(id);
      if (tvProperties == null) {
        break missingId;
      }

      id = R.id.tvRename;
      AppCompatTextView tvRename = rootView.findViewById(id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      AppCompatTextView tvRestore = rootView.findViewById(id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tvSafeBox;
      AppCompatTextView tvSafeBox = rootView.findViewById(id);
      if (tvSafeBox == null) {
        break missingId;
      }

      id = R.id.tvShare;
      AppCompatTextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvShortcut;
      AppCompatTextView tvShortcut = rootView.findViewById(id);
      if (tvShortcut == null) {
        break missingId;
      }

      id = R.id.tvSize;
      AppCompatTextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      // Reached after all eighteen lookups succeed; the arguments are passed in constructor order.
      return new BottomsheetFileDetailBinding((FrameLayout) rootView, imvClose, ivIcon, tvBookmark,
          tvCompress, tvCopy, tvDeCompress, tvDelete, tvHide, tvMove, tvName, tvOpenWith,
          tvProperties, tvRename, tvRestore, tvSafeBox, tvShare, tvShortcut, tvSize);
    }
    // getResourceName renders the id as package:id/entry, for instance ending in id/tvShortcut
    // when that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
