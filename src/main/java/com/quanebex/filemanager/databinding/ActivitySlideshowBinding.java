/*
 * Gives typed access to the six required views of the activity_slideshow layout: three image
 * buttons, a SliderView from the autoimageslider library, a nested toolbar ConstraintLayout and a
 * title. Both inflate overloads build the tree and pass its root to bind. bind checks each ID in
 * order and throws on the first one absent, so a returned binding has every field set. The fields
 * are final and tied to one inflated tree.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;
import com.smarteist.autoimageslider.SliderView;

public final class ActivitySlideshowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imvBack;

  @NonNull
  public final AppCompatImageView imvMenu;

  @NonNull
  public final AppCompatImageView imvShare;

  @NonNull
  public final SliderView slideview;

  /**
   * A ConstraintLayout nested under the root, not the root itself, which is kept in rootView and
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivitySlideshowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imvBack, @NonNull AppCompatImageView imvMenu,
      @NonNull AppCompatImageView imvShare, @NonNull SliderView slideview,
      @NonNull ConstraintLayout toolbar, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.imvBack = imvBack;
    this.imvMenu = imvMenu;
    this.imvShare = imvShare;
    this.slideview = slideview;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned, and the parent only provides its
    // layout params.
    View root = inflater.inflate(R.layout.activity_slideshow, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlideshowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups go in declaration order and stop at the first null; for example, if slideview is
    // absent, id ends as R.id.slideview and toolbar and tvTitle are not looked up.
    missingId: {
      id = R.id.imvBack;
      AppCompatImageView imvBack = rootView.findViewById(R.id.imvBack);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.imvMenu;
      AppCompatImageView imvMenu = rootView.findViewById(R.id.imvMenu);
      if (imvMenu == null) {
        break missingId;
      }

      id = R.id.imvShare;
      AppCompatImageView imvShare = rootView.findViewById(R.id.imvShare);
      if (imvShare == null) {
        break missingId;
      }

      id = R.id.slideview;
      SliderView slideview = rootView.findViewById(R.id.slideview);
      if (slideview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout, since the cast throws for any other root.
      return new ActivitySlideshowBinding((ConstraintLayout) rootView, imvBack, imvMenu, imvShare,
          slideview, toolbar, tvTitle);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
