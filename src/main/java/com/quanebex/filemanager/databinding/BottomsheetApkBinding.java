/*
 * Wraps an inflated bottomsheet_apk view tree in typed references to its icon, close button, name
 * and action rows. Callers get an instance only through inflate or bind. Inflate builds the tree
 * from the layout and hands it to bind, which looks up each of the eleven required child views by
 * id and passes them to the private constructor. A layout lacking any of them fails in bind with
 * an exception naming the absent id, instead of yielding a binding with null fields.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for bottomsheet_apk: the APK action sheet, with the app icon, its name and one row per
 * action.
 */
public final class BottomsheetApkBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to it; a layout whose root is another view
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView imv;

  @NonNull
  public final AppCompatImageView imvClose;

  @NonNull
  public final AppCompatTextView tvBookmark;

  @NonNull
  public final AppCompatTextView tvCompress;

  @NonNull
  public final AppCompatTextView tvCopy;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvMove;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvProperties;

  @NonNull
  public final AppCompatTextView tvRename;

  @NonNull
  public final AppCompatTextView tvSafeBox;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is non-null.
   */
  private BottomsheetApkBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView imv,
      @NonNull AppCompatImageView imvClose, @NonNull AppCompatTextView tvBookmark,
      @NonNull AppCompatTextView tvCompress, @NonNull AppCompatTextView tvCopy,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvMove,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvProperties,
      @NonNull AppCompatTextView tvRename, @NonNull AppCompatTextView tvSafeBox) {
    this.rootView = rootView;
    this.imv = imv;
    this.imvClose = imvClose;
    this.tvBookmark = tvBookmark;
    this.tvCompress = tvCompress;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvMove = tvMove;
    this.tvName = tvName;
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
   * Passes no parent, so the root is inflated without layout params from any container and is not
   * attached anywhere.
   */
  @NonNull
  public static BottomsheetApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent still supplies layout
    // params while the add is done explicitly below. If attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.bottomsheet_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetApkBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out to the throw below with id still holding the id
    // that failed, so only the first absent view in this order is reported; with tvCopy and tvMove
    // both absent, the message names tvCopy.
    missingId: {
      id = R.id.imv;
      RoundedImageView imv = rootView.findViewById(id);
      if (imv == null) {
        break missingId;
      }

      id = R.id.imvClose;
      AppCompatImageView imvClose = rootView.findViewById(id);
      if (imvClose == null) {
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

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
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

      // Reached only when all eleven lookups found a view; the arguments follow the constructor's
      // parameter order.
      return new BottomsheetApkBinding((FrameLayout) rootView, imv, imvClose, tvBookmark,
          tvCompress, tvCopy, tvDelete, tvMove, tvName, tvProperties, tvRename, tvSafeBox);
    }
    // getResourceName yields the form package:id/name, so a missing tvSafeBox gives a message
    // ending in id/tvSafeBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
