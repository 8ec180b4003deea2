/*
 * Wraps one inflated list-row layout and exposes its checked badge, icon, next arrow, icon holder
 * and three text views as final fields. The inflate methods create the view tree and hand it to
 * bind, which looks up each required child and builds the wrapper. The private constructor is only
 * reached from bind, so any instance has all nine references set. getRoot returns the row's outer
 * ConstraintLayout, the same object as llContainer.
 */
package com.cloud.filecloudmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cloud.filecloudmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemAllFileFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imChecked;

  @NonNull
  public final AppCompatImageView imIcon;

  @NonNull
  public final AppCompatImageView imNext;

  /**
   * Not a looked-up child: bind fills it with the root view itself, so it and getRoot() refer to
   * one object.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final RelativeLayout llIcon;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTotal;

  private ItemAllFileFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imChecked, @NonNull AppCompatImageView imIcon,
      @NonNull AppCompatImageView imNext, @NonNull ConstraintLayout llContainer,
      @NonNull RelativeLayout llIcon, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTotal) {
    this.rootView = rootView;
    this.imChecked = imChecked;
    this.imIcon = imIcon;
    this.imNext = imNext;
    this.llContainer = llContainer;
    this.llIcon = llIcon;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllFileFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllFileFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches below, so the parent still supplies layout params
    // during inflation; when attachToParent is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_all_file_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllFileFolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first
    // required view not found, checked in the order im_checked, im_icon, im_next, ll_icon,
    // tv_description, tv_title, tv_total.
    missingId: {
      id = R.id.im_checked;
      CircleImageView imChecked = rootView.findViewById(id);
      if (imChecked == null) {
        break missingId;
      }

      id = R.id.im_icon;
      AppCompatImageView imIcon = rootView.findViewById(id);
      if (imIcon == null) {
        break missingId;
      }

      id = R.id.im_next;
      AppCompatImageView imNext = rootView.findViewById(id);
      if (imNext == null) {
        break missingId;
      }

      // Taken from the root by cast rather than lookup; a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.ll_icon;
      RelativeLayout llIcon = rootView.findViewById(id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppCompatTextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      return new ItemAllFileFolderBinding((ConstraintLayout) rootView, imChecked, imIcon, imNext,
          llContainer, llIcon, tvDescription, tvTitle, tvTotal);
    }
    // Turns the failing numeric ID into its resource name, so the message names the view, for
    // example the tv_title entry when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
