/*
 * Inflates or binds the advanced-setting dialog layout and exposes its four check boxes as final
 * fields. bind finds each box by id in order and builds the binding only if all four exist. The
 * first missing one ends the search, and its name goes into a NullPointerException.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;

/**
 * Binding for dialog_advance_setting: four check boxes for the list display settings.
 */
public final class DialogAdvanceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbFileSize;

  @NonNull
  public final AppCompatCheckBox cbFolderSize;

  @NonNull
  public final AppCompatCheckBox cbFullName;

  @NonNull
  public final AppCompatCheckBox cbShow;

  private DialogAdvanceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbFileSize, @NonNull AppCompatCheckBox cbFolderSize,
      @NonNull AppCompatCheckBox cbFullName, @NonNull AppCompatCheckBox cbShow) {
    this.rootView = rootView;
    this.cbFileSize = cbFileSize;
    this.cbFolderSize = cbFolderSize;
    this.cbFullName = cbFullName;
    this.cbShow = cbShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the root still gets parent's layout params. It is added by hand only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_advance_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvanceSettingBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this block skips the return and falls through to the error below, with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.cbFileSize;
      AppCompatCheckBox cbFileSize = rootView.findViewById(id);
      if (cbFileSize == null) {
        break missingId;
      }

      id = R.id.cbFolderSize;
      AppCompatCheckBox cbFolderSize = rootView.findViewById(id);
      if (cbFolderSize == null) {
        break missingId;
      }

      id = R.id.cbFullName;
      AppCompatCheckBox cbFullName = rootView.findViewById(id);
      if (cbFullName == null) {
        break missingId;
      }

      id = R.id.cbShow;
      AppCompatCheckBox cbShow = rootView.findViewById(id);
      if (cbShow == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new DialogAdvanceSettingBinding((LinearLayout) rootView, cbFileSize, cbFolderSize,
          cbFullName, cbShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
