/*
 * Binds the splash_activity layout: inflate builds the tree and hands its ConstraintLayout root to
 * bind, which finds the imvFileManager image view by ID and keeps it with the root in final
 * fields. Callers set getRoot() as the content and reach the image through the public field.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imvFileManager;

  private SplashActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imvFileManager) {
    this.rootView = rootView;
    this.imvFileManager = imvFileManager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; adding the root to it happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // Breaks out to report the missing view's ID.
    int id;
    // One lookup only; on a null result id is left on imvFileManager's ID for the exception
    // message.
    missingId: {
      id = R.id.imvFileManager;
      AppCompatImageView imvFileManager = rootView.findViewById(id);
      if (imvFileManager == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout.
      return new SplashActivityBinding((ConstraintLayout) rootView, imvFileManager);
    }
    // The resource name of the absent ID goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
