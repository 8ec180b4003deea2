/*
 * Binds the security settings layout: inflate builds the tree from layout_setting_security and
 * passes its root to bind, which finds three ItemSetting rows by ID and stores them, together with
 * the LinearLayout root, in final fields. Callers then use the public fields and show getRoot().
 */
package com.quanebex.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.customview.ItemSetting;

public final class LayoutSettingSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemSetting itemChangePassword;

  @NonNull
  public final ItemSetting itemPasswordApp;

  @NonNull
  public final ItemSetting itemVersion;

  private LayoutSettingSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSetting itemChangePassword, @NonNull ItemSetting itemPasswordApp,
      @NonNull ItemSetting itemVersion) {
    this.rootView = rootView;
    this.itemChangePassword = itemChangePassword;
    this.itemPasswordApp = itemPasswordApp;
    this.itemVersion = itemVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, lends layout params without the root being attached; attaching is left
    // to the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_setting_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingSecurityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view's ID.
    int id;
    // Each findViewById searches rootView and all its descendants; if item_version is the only one
    // absent, the first two lookups pass and id is left holding item_version's ID for the message.
    missingId: {
      id = R.id.item_change_password;
      ItemSetting itemChangePassword = rootView.findViewById(id);
      if (itemChangePassword == null) {
        break missingId;
      }

      id = R.id.item_password_app;
      ItemSetting itemPasswordApp = rootView.findViewById(id);
      if (itemPasswordApp == null) {
        break missingId;
      }

      id = R.id.item_version;
      ItemSetting itemVersion = rootView.findViewById(id);
      if (itemVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutSettingSecurityBinding((LinearLayout) rootView, itemChangePassword,
          itemPasswordApp, itemVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
