/*
 * Binds main_layout: inflate builds the tree and passes the root to bind, which finds the action
 * bar, the LinearLayout ad container and the NestedScrollView dashboard container by ID and stores
 * them in final fields. The root is kept as a plain View, so the layout's top element may be of
 * any type; callers show getRoot() and use the three public fields.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.customview.MyActionBar;

public final class MainLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MyActionBar actionBar;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final NestedScrollView containerDashboard;

  private MainLayoutBinding(@NonNull View rootView, @NonNull MyActionBar actionBar,
      @NonNull LinearLayout adContainer, @NonNull NestedScrollView containerDashboard) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.adContainer = adContainer;
    this.containerDashboard = containerDashboard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout params here; the root is attached below, and only
    // if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view's ID.
    int id;
    // The three lookups run in order and break out at the first null, leaving id on that view's
    // ID, e.g. ad_container if actionBar is found but the ad container is not.
    missingId: {
      id = R.id.actionBar;
      MyActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.ad_container;
      LinearLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.container_dashboard;
      NestedScrollView containerDashboard = rootView.findViewById(id);
      if (containerDashboard == null) {
        break missingId;
      }

      // rootView is stored without a cast, unlike a binding whose root type is fixed, so no
      // ClassCastException can arise here.
      return new MainLayoutBinding(rootView, actionBar, adContainer, containerDashboard);
    }
    // The ID is converted to its resource name so the exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
