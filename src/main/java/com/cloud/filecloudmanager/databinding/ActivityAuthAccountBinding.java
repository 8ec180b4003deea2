/*
 * View binding for the account layout, whose root is a ConstraintLayout and which exposes no child
 * views. Both inflate overloads inflate the layout, optionally attach it and hand the root to
 * bind, which only wraps it.
 */
package com.cloud.filecloudmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cloud.filecloudmanager.R;

public final class ActivityAuthAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityAuthAccountBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attachment happens only through the addView below. A given
    // parent still supplies layout parameters. Parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_auth_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthAccountBinding bind(@NonNull View rootView) {
    // Enforces the annotation at runtime, so a null root fails here with a named message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAuthAccountBinding((ConstraintLayout) rootView);
  }
}
