/*
 * Gives typed access to the action bar, image view and RecyclerView of the activity_special_file
 * layout, and to its LinearLayout root. inflate builds the view tree and passes it to bind. bind
 * can also be called directly on a tree that already exists, and it either returns an instance
 * with every field set or throws.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.customview.MyActionBar;

public final class ActivitySpecialFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyActionBar actionbar;

  @NonNull
  public final AppCompatImageView ivEmptyFolder;

  @NonNull
  public final RecyclerView rcvFolder;

  private ActivitySpecialFileBinding(@NonNull LinearLayout rootView,
      @NonNull MyActionBar actionbar, @NonNull AppCompatImageView ivEmptyFolder,
      @NonNull RecyclerView rcvFolder) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.ivEmptyFolder = ivEmptyFolder;
    this.rcvFolder = rcvFolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding root afterwards still lets parent supply layout params for root,
    // while the method returns root rather than parent. parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_special_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialFileBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that failed, so only
    // the first missing view is reported. If rcv_folder alone is absent, the first two lookups
    // succeed and the exception names rcv_folder.
    missingId: {
      id = R.id.actionbar;
      MyActionBar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.iv_empty_folder;
      AppCompatImageView ivEmptyFolder = rootView.findViewById(id);
      if (ivEmptyFolder == null) {
        break missingId;
      }

      id = R.id.rcv_folder;
      RecyclerView rcvFolder = rootView.findViewById(id);
      if (rcvFolder == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout. Any other type throws ClassCastException
      // even when all three children were found.
      return new ActivitySpecialFileBinding((LinearLayout) rootView, actionbar, ivEmptyFolder,
          rcvFolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
