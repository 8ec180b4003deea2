/*
 * Gives typed access to the four required views of the activity_photos layout. The inflate
 * overloads build the tree and defer to bind. bind resolves actionbar, imvEmpty, rcvPhoto and
 * swipeRefreshLayout in that order under the root and throws on the first one absent, so a
 * returned binding never holds a null field.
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

public final class ActivityPhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyActionBar actionbar;

  @NonNull
  public final AppCompatImageView imvEmpty;

  @NonNull
  public final RecyclerView rcvPhoto;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityPhotosBinding(@NonNull ConstraintLayout rootView, @NonNull MyActionBar actionbar,
      @NonNull AppCompatImageView imvEmpty, @NonNull RecyclerView rcvPhoto,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.imvEmpty = imvEmpty;
    this.rcvPhoto = rcvPhoto;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; attaching the returned root is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent is used only to size the root's layout params, and
    // attaching happens in the next step when requested.
    View root = inflater.inflate(R.layout.activity_photos, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this call, so callers asking for
      // attachment must supply the container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotosBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and stop at the first null, so only that one missing ID is
    // reported even if later views are absent too.
    missingId: {
      id = R.id.actionbar;
      MyActionBar actionbar = rootView.findViewById(R.id.actionbar);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.imvEmpty;
      AppCompatImageView imvEmpty = rootView.findViewById(R.id.imvEmpty);
      if (imvEmpty == null) {
        break missingId;
      }

      id = R.id.rcvPhoto;
      RecyclerView rcvPhoto = rootView.findViewById(R.id.rcvPhoto);
      if (rcvPhoto == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Requires the bound root to be a ConstraintLayout, since the cast throws for any other view
      // type.
      return new ActivityPhotosBinding((ConstraintLayout) rootView, actionbar, imvEmpty, rcvPhoto,
          swipeRefreshLayout);
    }
    // The ID reaching here is the last one assigned before the break, which is the view whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
