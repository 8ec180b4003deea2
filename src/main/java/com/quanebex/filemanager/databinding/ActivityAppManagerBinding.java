/*
 * Holds the action bar, tab strip and ViewPager2 of the activity_app_manager layout. inflate
 * builds the views, and bind resolves each child by id into the final fields. A missing child
 * makes bind throw a NullPointerException naming it instead of returning a holder.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cleanup.filemanager.filebrowser.R;
import com.google.android.material.tabs.TabLayout;
import com.quanebex.filemanager.customview.MyActionBar;

public final class ActivityAppManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyActionBar actionbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Reachable only through bind, which calls it after all three views have been found.
   */
  private ActivityAppManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyActionBar actionbar, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the root itself is returned and can be bound.
    // Attaching to the parent is a separate step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppManagerBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // Labelled block: a failed lookup breaks out with id still holding that view's id, and the
    // code after the block turns it into an error.
    missingId: {
      id = R.id.actionbar;
      MyActionBar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Casting requires the view passed to bind to be this layout's ConstraintLayout root.
      return new ActivityAppManagerBinding((ConstraintLayout) rootView, actionbar, tabLayout,
          viewpager);
    }
    // getResourceName gives the readable name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
