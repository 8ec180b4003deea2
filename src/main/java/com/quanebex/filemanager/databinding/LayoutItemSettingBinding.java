/*
 * Binds the layout_item_setting row: title, description, a SwitchCompat (sw) and a next-arrow icon
 * on a ConstraintLayout root. containerTargetApp is exposed as its own field, but it is the root
 * itself rather than a child. bind casts the root for that field, then looks up the four children
 * in order and throws on the first one missing.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;

public final class LayoutItemSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as getRoot(), not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout containerTargetApp;

  @NonNull
  public final AppCompatImageView imvNext;

  @NonNull
  public final SwitchCompat sw;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutItemSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerTargetApp, @NonNull AppCompatImageView imvNext,
      @NonNull SwitchCompat sw, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.containerTargetApp = containerTargetApp;
    this.imvNext = imvNext;
    this.sw = sw;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      // The root doubles as containerTargetApp, so no lookup is made and id is not set for it. A
      // root that is not a ConstraintLayout fails this cast before any child is searched.
      ConstraintLayout containerTargetApp = (ConstraintLayout) rootView;

      // id is first assigned here, before any break can read it, so the error path always has a
      // valid ID.
      id = R.id.imvNext;
      AppCompatImageView imvNext = rootView.findViewById(id);
      if (imvNext == null) {
        break missingId;
      }

      id = R.id.sw;
      SwitchCompat sw = rootView.findViewById(id);
      if (sw == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The first two arguments are the same view, so changes made through containerTargetApp also
      // affect what getRoot() returns.
      return new LayoutItemSettingBinding((ConstraintLayout) rootView, containerTargetApp, imvNext,
          sw, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
