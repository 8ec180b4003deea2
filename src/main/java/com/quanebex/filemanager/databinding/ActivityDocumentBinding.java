/*
 * Turns the activity_document layout into typed references to its action bar, the rcvFilter
 * RecyclerView and a ViewPager2. Either inflate overload builds the view tree and hands the root
 * to bind. bind resolves each view by id in a fixed order and throws on the first one missing. The
 * private constructor then stores them as final fields alongside the root.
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

public final class ActivityDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyActionBar actionbar;

  @NonNull
  public final RecyclerView rcvFilter;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityDocumentBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attachToRoot is false; the view is added by
    // hand only when asked.
    View root = inflater.inflate(R.layout.activity_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error. If both rcvFilter and viewpager are missing, id last held
    // R.id.rcvFilter when the block broke, so only that name reaches the exception.
    missingId: {
      id = R.id.actionbar;
      MyActionBar actionbar = (MyActionBar) rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.rcvFilter;
      RecyclerView rcvFilter = (RecyclerView) rootView.findViewById(id);
      if (rcvFilter == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = (ViewPager2) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityDocumentBinding((ConstraintLayout) rootView, actionbar, rcvFilter,
          viewpager);
    }
    // getResourceName throws Resources.NotFoundException if id has no entry in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
