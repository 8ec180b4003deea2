/*
 * Gives typed access to the nine action rows of an inflated bottomsheet_compressed tree, which has
 * no icon, title or close control of its own. Inflate creates the tree and delegates to bind; bind
 * can also wrap a tree inflated elsewhere. Bind fetches every row by id in a fixed order and
 * builds the binding only once all of them are found. Otherwise it throws a NullPointerException
 * whose message names the first id it could not find.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;

/**
 * Binding for bottomsheet_compressed: the archive action sheet, one row per action.
 */
public final class BottomsheetCompressedBinding implements ViewBinding {
  /**
   * The layout's root must be a FrameLayout; bind casts to it, and any other root type throws
   * ClassCastException there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvBookmark;

  @NonNull
  public final AppCompatTextView tvCopy;

  @NonNull
  public final AppCompatTextView tvDeCompress;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvMove;

  @NonNull
  public final AppCompatTextView tvOpenWith;

  @NonNull
  public final AppCompatTextView tvProperties;

  @NonNull
  public final AppCompatTextView tvRename;

  @NonNull
  public final AppCompatTextView tvSafeBox;

  private BottomsheetCompressedBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvBookmark, @NonNull AppCompatTextView tvCopy,
      @NonNull AppCompatTextView tvDeCompress, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvMove, @NonNull AppCompatTextView tvOpenWith,
      @NonNull AppCompatTextView tvProperties, @NonNull AppCompatTextView tvRename,
      @NonNull AppCompatTextView tvSafeBox) {
    this.rootView = rootView;
    this.tvBookmark = tvBookmark;
    this.tvCopy = tvCopy;
    this.tvDeCompress = tvDeCompress;
    this.tvDelete = tvDelete;
    this.tvMove = tvMove;
    this.tvOpenWith = tvOpenWith;
    this.tvProperties = tvProperties;
    this.tvRename = tvRename;
    this.tvSafeBox = tvSafeBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is neither attached nor given layout params by a
   * container.
   */
  @NonNull
  public static BottomsheetCompressedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetCompressedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here regardless of the caller's flag, and the add happens
    // below, so the parent can shape layout params without the inflater attaching. A true flag
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.bottomsheet_compressed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetCompressedBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, with id set before each one; breaking out leaves id on the
    // row that was absent. For example, a layout missing tvOpenWith and tvRename reports
    // tvOpenWith, because it is checked first.
    missingId: {
      id = R.id.tvBookmark;
      AppCompatTextView tvBookmark = rootView.findViewById(id);
      if (tvBookmark == null) {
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

      id = R.id.tvMove;
      AppCompatTextView tvMove = rootView.findViewById(id);
      if (tvMove == null) {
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

      id = R.id.tvSafeBox;
      AppCompatTextView tvSafeBox = rootView.findViewById(id);
      if (tvSafeBox == null) {
        break missingId;
      }

      // All nine rows were found at this point; the cast assumes the root is a FrameLayout.
      return new BottomsheetCompressedBinding((FrameLayout) rootView, tvBookmark, tvCopy,
          tvDeCompress, tvDelete, tvMove, tvOpenWith, tvProperties, tvRename, tvSafeBox);
    }
    // Only reached via a break, so id is the failed lookup's id, reported as a name like
    // package:id/tvDeCompress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
