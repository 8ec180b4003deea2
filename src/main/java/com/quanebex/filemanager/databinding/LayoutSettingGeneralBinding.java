/*
 * Binds the general settings layout: inflate builds the view tree from layout_setting_general and
 * passes its root to bind, which finds four ItemSetting rows by ID and keeps them, with the
 * LinearLayout root, in final fields. Callers reach the rows through the public fields and show
 * getRoot(); an instance holds no other state.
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

public final class LayoutSettingGeneralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemSetting itemChangeLanguage;

  @NonNull
  public final ItemSetting itemChangeSafeBoxPassword;

  @NonNull
  public final ItemSetting itemFileSize;

  @NonNull
  public final ItemSetting itemHiddenFile;

  private LayoutSettingGeneralBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSetting itemChangeLanguage, @NonNull ItemSetting itemChangeSafeBoxPassword,
      @NonNull ItemSetting itemFileSize, @NonNull ItemSetting itemHiddenFile) {
    this.rootView = rootView;
    this.itemChangeLanguage = itemChangeLanguage;
    this.itemChangeSafeBoxPassword = itemChangeSafeBoxPassword;
    this.itemFileSize = itemFileSize;
    this.itemHiddenFile = itemHiddenFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the root
    // without adding it; adding is done below, so bind always gets the inflated root. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_setting_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingGeneralBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view's ID.
    int id;
    // findViewById searches rootView and its descendants; id holds the last ID tried, so after a
    // break it names the absent view, e.g. item_file_size when the first two lookups succeed.
    missingId: {
      id = R.id.item_change_language;
      ItemSetting itemChangeLanguage = rootView.findViewById(id);
      if (itemChangeLanguage == null) {
        break missingId;
      }

      id = R.id.item_change_safe_box_password;
      ItemSetting itemChangeSafeBoxPassword = rootView.findViewById(id);
      if (itemChangeSafeBoxPassword == null) {
        break missingId;
      }

      id = R.id.item_file_size;
      ItemSetting itemFileSize = rootView.findViewById(id);
      if (itemFileSize == null) {
        break missingId;
      }

      id = R.id.item_hidden_file;
      ItemSetting itemHiddenFile = rootView.findViewById(id);
      if (itemHiddenFile == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutSettingGeneralBinding((LinearLayout) rootView, itemChangeLanguage,
          itemChangeSafeBoxPassword, itemFileSize, itemHiddenFile);
    }
    // getResourceName turns the numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
