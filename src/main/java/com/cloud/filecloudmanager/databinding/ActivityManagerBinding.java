/*
 * View binding for the main manager layout: a ConstraintLayout root with an upload button, an
 * empty-state image, a file list, a progress bar, a swipe-refresh container and a toolbar. inflate
 * inflates and optionally attaches the layout, then passes the root to bind. bind looks up the six
 * children in a fixed order and throws a NullPointerException naming the first missing id, so a
 * returned binding always has every field set.
 */
package com.cloud.filecloudmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cloud.filecloudmanager.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class ActivityManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton imUpload;

  @NonNull
  public final AppCompatImageView imvEmpty;

  @NonNull
  public final RecyclerView rcvFile;

  @NonNull
  public final SmoothProgressBar smoothProgressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton imUpload, @NonNull AppCompatImageView imvEmpty,
      @NonNull RecyclerView rcvFile, @NonNull SmoothProgressBar smoothProgressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imUpload = imUpload;
    this.imvEmpty = imvEmpty;
    this.rcvFile = rcvFile;
    this.smoothProgressBar = smoothProgressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a given parent only supplies layout parameters. addView then
    // does the attaching, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only that one view is reported
    // even if later ones are also absent.
    missingId: {
      id = R.id.im_upload;
      FloatingActionButton imUpload = rootView.findViewById(id);
      if (imUpload == null) {
        break missingId;
      }

      id = R.id.imvEmpty;
      AppCompatImageView imvEmpty = rootView.findViewById(id);
      if (imvEmpty == null) {
        break missingId;
      }

      id = R.id.rcv_file;
      RecyclerView rcvFile = rootView.findViewById(id);
      if (rcvFile == null) {
        break missingId;
      }

      id = R.id.smoothProgressBar;
      SmoothProgressBar smoothProgressBar = rootView.findViewById(id);
      if (smoothProgressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails with a
      // ClassCastException.
      return new ActivityManagerBinding((ConstraintLayout) rootView, imUpload, imvEmpty, rcvFile,
          smoothProgressBar, swipeRefreshLayout, toolbar);
    }
    // For example, if the swipe-refresh container is absent, id still holds
    // R.id.swipeRefreshLayout and the message ends with
    // "com.cloud.filecloudmanager:id/swipeRefreshLayout". An id without a resource name would make
    // getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
