/*
 * Binds layout_textview_file_data, whose root is itself an AppCompatTextView: inflate builds that
 * single view and bind wraps it, so getRoot() gives the text view directly with no child lookups.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;

public final class LayoutTextviewFileDataBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private LayoutTextviewFileDataBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextviewFileDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextviewFileDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the view detached while parent supplies layout params; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_textview_file_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextviewFileDataBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the root is any other view type.
    return new LayoutTextviewFileDataBinding((AppCompatTextView) rootView);
  }
}
