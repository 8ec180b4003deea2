/*
 * Wraps the dialog_copy_progress layout in an object with typed references to its root
 * LinearLayout, a ProgressBar and a status text view. The inflate overloads build the view tree
 * and pass it to bind. bind looks up each child by id and throws if one is missing, so callers can
 * use the public fields without null checks.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;

public final class DialogCopyProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressCopy;

  @NonNull
  public final AppCompatTextView tvProgressStatus;

  private DialogCopyProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressCopy, @NonNull AppCompatTextView tvProgressStatus) {
    this.rootView = rootView;
    this.progressCopy = progressCopy;
    this.tvProgressStatus = tvProgressStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopyProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params from it. With
    // attachToParent true the parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_copy_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyProgressBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so the error names the first view that was not found.
    int id;
    missingId: {
      id = R.id.progressCopy;
      ProgressBar progressCopy = rootView.findViewById(id);
      if (progressCopy == null) {
        break missingId;
      }

      id = R.id.tvProgressStatus;
      AppCompatTextView tvProgressStatus = rootView.findViewById(id);
      if (tvProgressStatus == null) {
        break missingId;
      }

      return new DialogCopyProgressBinding((LinearLayout) rootView, progressCopy, tvProgressStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
