/*
 * Collects the five child views of a CardView row into final fields so they are found once per
 * row: a rounded image, a menu icon, and date, name and package text labels. The inflate overloads
 * create the row and delegate to bind. bind walks the ids in field order and throws naming the
 * first one it cannot find. Otherwise it wraps the root and the five views in a new binding.
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemAppManagerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundedImageView imv;

  @NonNull
  public final AppCompatImageView imvMenu;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPackage;

  private ItemAppManagerBinding(@NonNull CardView rootView, @NonNull RoundedImageView imv,
      @NonNull AppCompatImageView imvMenu, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvPackage) {
    this.rootView = rootView;
    this.imv = imv;
    this.imvMenu = imvMenu;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvPackage = tvPackage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from that parent without
    // adding it. The attach happens below, and only when asked.
    View root = inflater.inflate(R.layout.item_app_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppManagerBinding bind(@NonNull View rootView) {
    int id;
    // The block ends only by return or break, and a break leaves id at the failed lookup. If
    // tvDate is missing, the error names tvDate, and tvName and tvPackage are never searched.
    missingId: {
      id = R.id.imv;
      RoundedImageView imv = rootView.findViewById(id);
      if (imv == null) {
        break missingId;
      }

      id = R.id.imvMenu;
      AppCompatImageView imvMenu = rootView.findViewById(id);
      if (imvMenu == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPackage;
      AppCompatTextView tvPackage = rootView.findViewById(id);
      if (tvPackage == null) {
        break missingId;
      }

      // The root view is cast, not looked up, so it must itself be a CardView.
      return new ItemAppManagerBinding((CardView) rootView, imv, imvMenu, tvDate, tvName,
          tvPackage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
