/*
 * Holds typed references to the close button, app name and action rows of an inflated
 * bottomsheet_app_info tree. Instances come from inflate, which builds the tree and hands it to
 * bind, or from bind called on an existing tree. Bind resolves all eight required children by id
 * before calling the private constructor and throws if any is absent, so none of the public fields
 * can be null.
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
 * Binding for bottomsheet_app_info: the installed-app action sheet, with the app name and one row
 * per action.
 */
public final class BottomsheetAppInfoBinding implements ViewBinding {
  /**
   * Must be a FrameLayout, since bind casts the root view to that type before constructing.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imvClose;

  @NonNull
  public final AppCompatTextView tvBackup;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOpen;

  @NonNull
  public final AppCompatTextView tvPlayStore;

  @NonNull
  public final AppCompatTextView tvProperties;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvUninstall;

  private BottomsheetAppInfoBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imvClose, @NonNull AppCompatTextView tvBackup,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvOpen,
      @NonNull AppCompatTextView tvPlayStore, @NonNull AppCompatTextView tvProperties,
      @NonNull AppCompatTextView tvShare, @NonNull AppCompatTextView tvUninstall) {
    this.rootView = rootView;
    this.imvClose = imvClose;
    this.tvBackup = tvBackup;
    this.tvName = tvName;
    this.tvOpen = tvOpen;
    this.tvPlayStore = tvPlayStore;
    this.tvProperties = tvProperties;
    this.tvShare = tvShare;
    this.tvUninstall = tvUninstall;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach, so the root gets no layout
   * params from a container.
   */
  @NonNull
  public static BottomsheetAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done separately so
    // both cases share the same bind path. Passing true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.bottomsheet_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetAppInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before it runs, so on a break id names the first missing view in
    // this order; tvBackup is checked before tvShare, so if both are absent only tvBackup is
    // reported.
    missingId: {
      id = R.id.imvClose;
      AppCompatImageView imvClose = rootView.findViewById(id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.tvBackup;
      AppCompatTextView tvBackup = rootView.findViewById(id);
      if (tvBackup == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      AppCompatTextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvPlayStore;
      AppCompatTextView tvPlayStore = rootView.findViewById(id);
      if (tvPlayStore == null) {
        break missingId;
      }

      id = R.id.tvProperties;
      AppCompatTextView tvProperties = rootView.findViewById(id);
      if (tvProperties == null) {
        break missingId;
      }

      id = R.id.tvShare;
      AppCompatTextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvUninstall;
      AppCompatTextView tvUninstall = rootView.findViewById(id);
      if (tvUninstall == null) {
        break missingId;
      }

      return new BottomsheetAppInfoBinding((FrameLayout) rootView, imvClose, tvBackup, tvName,
          tvOpen, tvPlayStore, tvProperties, tvShare, tvUninstall);
    }
    // Turns the numeric id into a readable name of the form package:id/tvUninstall for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
