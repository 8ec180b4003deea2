/*
 * Turns the activity_compressed layout into typed view references: inflate builds the tree and
 * passes its root to bind, which finds the action bar, empty image, list and refresh container by
 * id. Every field is final and set once in the private constructor, so an instance exists only
 * after all four views were found, and callers get one only through inflate or bind.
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

public final class ActivityCompressedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyActionBar actionbar;

  @NonNull
  public final AppCompatImageView imvEmpty;

  @NonNull
  public final RecyclerView rcvCompressed;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityCompressedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyActionBar actionbar, @NonNull AppCompatImageView imvEmpty,
      @NonNull RecyclerView rcvCompressed, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.imvEmpty = imvEmpty;
    this.rcvCompressed = rcvCompressed;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompressedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompressedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root itself, which bind needs, while
    // parent still sizes its LayoutParams. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_compressed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompressedBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id holding the first missing
    // view. With imvEmpty absent, actionbar passes, id is R.id.imvEmpty and the message names that
    // resource.
    missingId: {
      id = R.id.actionbar;
      MyActionBar actionbar = (MyActionBar) rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.imvEmpty;
      AppCompatImageView imvEmpty = (AppCompatImageView) rootView.findViewById(id);
      if (imvEmpty == null) {
        break missingId;
      }

      id = R.id.rcvCompressed;
      RecyclerView rcvCompressed = (RecyclerView) rootView.findViewById(id);
      if (rcvCompressed == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityCompressedBinding((ConstraintLayout) rootView, actionbar, imvEmpty,
          rcvCompressed, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
