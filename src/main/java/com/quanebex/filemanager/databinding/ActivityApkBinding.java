/*
 * Gives typed access to the activity_apk layout's action bar, empty-state image, list and
 * swipe-to-refresh container. inflate creates the views and passes the root to bind. bind looks up
 * the four children by id and either returns a holder with all of them set, or throws naming the
 * first id it could not find.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.customview.MyActionBar;

public final class ActivityApkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyActionBar actionbar;

  @NonNull
  public final AppCompatImageView imvEmpty;

  @NonNull
  public final RecyclerView rcvApk;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so only bind creates instances, and only after every view lookup has succeeded.
   */
  private ActivityApkBinding(@NonNull ConstraintLayout rootView, @NonNull MyActionBar actionbar,
      @NonNull AppCompatImageView imvEmpty, @NonNull RecyclerView rcvApk,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.imvEmpty = imvEmpty;
    this.rcvApk = rcvApk;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned root is this layout's own
    // view. An optional parent only provides layout params, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApkBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // Lookups run in a fixed order, and each one records its id first. A break therefore reports
    // the earliest missing view, even if later ones are missing too.
    missingId: {
      id = R.id.actionbar;
      MyActionBar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.imvEmpty;
      AppCompatImageView imvEmpty = rootView.findViewById(id);
      if (imvEmpty == null) {
        break missingId;
      }

      id = R.id.rcvApk;
      RecyclerView rcvApk = rootView.findViewById(id);
      if (rcvApk == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind must get this layout's root view, not a
      // child or a view of another layout.
      return new ActivityApkBinding((ConstraintLayout) rootView, actionbar, imvEmpty, rcvApk,
          swipeRefreshLayout);
    }
    // The id is turned into its resource name for the exception message; bind throws rather than
    // returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
