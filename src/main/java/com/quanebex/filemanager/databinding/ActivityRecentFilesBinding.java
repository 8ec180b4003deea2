/*
 * Gives typed access to the action bar, a filter RecyclerView and a ViewPager2 in the
 * activity_recent_files layout. The inflate overloads create the tree, and bind looks up the three
 * views in order and throws on the first one missing. A binding therefore either holds all three
 * views or is never created.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.customview.MyActionBar;

public final class ActivityRecentFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyActionBar actionbar;

  @NonNull
  public final RecyclerView rcvFilter;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityRecentFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyActionBar actionbar, @NonNull RecyclerView rcvFilter,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.rcvFilter = rcvFilter;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds the returned root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that container while
    // still returning the root itself.
    View root = inflater.inflate(R.layout.activity_recent_files, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent would fail here, so the container is required in
      // that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentFilesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The three lookups stop at the first null; for example, a layout missing rcvFilter reports
    // R.id.rcvFilter and never looks up viewpager.
    missingId: {
      id = R.id.actionbar;
      MyActionBar actionbar = rootView.findViewById(R.id.actionbar);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.rcvFilter;
      RecyclerView rcvFilter = rootView.findViewById(R.id.rcvFilter);
      if (rcvFilter == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // Succeeds only when rootView is a ConstraintLayout, since the cast throws otherwise.
      return new ActivityRecentFilesBinding((ConstraintLayout) rootView, actionbar, rcvFilter,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
