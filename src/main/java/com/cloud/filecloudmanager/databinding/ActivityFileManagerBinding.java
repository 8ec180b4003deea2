/*
 * View binding for the file manager layout: a LinearLayout root plus a done button, a toolbar
 * container, a file list and two toolbars. Callers get an instance from inflate, which inflates
 * and optionally attaches the layout, or from bind on an existing view. bind looks up each
 * required child by id and throws with the missing id's resource name if any child is absent, so a
 * constructed binding never holds a null view.
 */
package com.cloud.filecloudmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cloud.filecloudmanager.R;

public final class ActivityFileManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final RelativeLayout llToolbar;

  @NonNull
  public final RecyclerView rcvAllFile;

  @NonNull
  public final Toolbar toolbarDeteail;

  @NonNull
  public final Toolbar toolbarSelect;

  private ActivityFileManagerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnDone, @NonNull RelativeLayout llToolbar,
      @NonNull RecyclerView rcvAllFile, @NonNull Toolbar toolbarDeteail,
      @NonNull Toolbar toolbarSelect) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.llToolbar = llToolbar;
    this.rcvAllFile = rcvAllFile;
    this.toolbarDeteail = toolbarDeteail;
    this.toolbarSelect = toolbarSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Parent, when given, only supplies layout parameters, and
    // addView attaches the view afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_file_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileManagerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Each lookup that finds nothing breaks out of this block to the error path below. Reaching
    // the return means all five views were found.
    missingId: {
      id = R.id.btn_done;
      AppCompatButton btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      RelativeLayout llToolbar = rootView.findViewById(id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.rcv_all_file;
      RecyclerView rcvAllFile = rootView.findViewById(id);
      if (rcvAllFile == null) {
        break missingId;
      }

      id = R.id.toolbar_deteail;
      Toolbar toolbarDeteail = rootView.findViewById(id);
      if (toolbarDeteail == null) {
        break missingId;
      }

      id = R.id.toolbar_select;
      Toolbar toolbarSelect = rootView.findViewById(id);
      if (toolbarSelect == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails with a
      // ClassCastException.
      return new ActivityFileManagerBinding((LinearLayout) rootView, btnDone, llToolbar, rcvAllFile,
          toolbarDeteail, toolbarSelect);
    }
    // getResourceName turns the last tried id into its package:type/name form. For example, a
    // missing done button is reported as "Missing required view with ID:
    // com.cloud.filecloudmanager:id/btn_done".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
