/*
 * Wraps the dialog_properties layout in an object holding its root LinearLayout and eight text
 * views: btnCancel, btnDone and six tv fields from tvLastModified to tvType. inflate builds the
 * tree and bind resolves all eight by id, throwing on the first one absent. The private
 * constructor is reached only when every view was found.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;

public final class DialogPropertiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnDone;

  @NonNull
  public final AppCompatTextView tvLastModified;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPath;

  @NonNull
  public final AppCompatTextView tvPathTitle;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final AppCompatTextView tvType;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so none of the
   * stored references is null.
   */
  private DialogPropertiesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnDone,
      @NonNull AppCompatTextView tvLastModified, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvPath, @NonNull AppCompatTextView tvPathTitle,
      @NonNull AppCompatTextView tvSize, @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.tvLastModified = tvLastModified;
    this.tvName = tvName;
    this.tvPath = tvPath;
    this.tvPathTitle = tvPathTitle;
    this.tvSize = tvSize;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the inflated root. addView is a separate step that
    // runs only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_properties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPropertiesBinding bind(@NonNull View rootView) {
    // id is set before each findViewById, so after a break it names the view that was missing. For
    // example, with every view present except tvSize, the first six lookups pass and the error
    // names tvSize.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatTextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      AppCompatTextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.tvLastModified;
      AppCompatTextView tvLastModified = rootView.findViewById(id);
      if (tvLastModified == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPath;
      AppCompatTextView tvPath = rootView.findViewById(id);
      if (tvPath == null) {
        break missingId;
      }

      // This lookup uses the snake_case id tv_path_title while the other lookups use camelCase
      // ids. The field name is camelCase either way.
      id = R.id.tv_path_title;
      AppCompatTextView tvPathTitle = rootView.findViewById(id);
      if (tvPathTitle == null) {
        break missingId;
      }

      id = R.id.tvSize;
      AppCompatTextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvType;
      AppCompatTextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new DialogPropertiesBinding((LinearLayout) rootView, btnCancel, btnDone,
          tvLastModified, tvName, tvPath, tvPathTitle, tvSize, tvType);
    }
    // getResourceName turns the int id into its package:type/entry name for the message, which is
    // thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
