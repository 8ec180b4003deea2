/*
 * Binds the layout_setting_cache layout: a LinearLayout root holding one ItemSetting row with the
 * ID item_clean_cache. inflate builds the tree and calls bind. bind finds that row once and
 * throws, naming the ID, when it is absent.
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

public final class LayoutSettingCacheBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's ItemSetting view, so the view at that ID must be of that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ItemSetting itemCleanCache;

  private LayoutSettingCacheBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSetting itemCleanCache) {
    this.rootView = rootView;
    this.itemCleanCache = itemCleanCache;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params; attaching happens below, and only when requested
    // with a non-null parent.
    View root = inflater.inflate(R.layout.layout_setting_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingCacheBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_clean_cache;
      ItemSetting itemCleanCache = rootView.findViewById(id);
      if (itemCleanCache == null) {
        break missingId;
      }

      // Unlike most of the layouts here, this root must be a LinearLayout; any other root type
      // throws ClassCastException.
      return new LayoutSettingCacheBinding((LinearLayout) rootView, itemCleanCache);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
