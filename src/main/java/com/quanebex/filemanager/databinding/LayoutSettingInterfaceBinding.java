/*
 * Binds the interface settings layout: inflate builds the tree from layout_setting_interface and
 * hands the root to bind, which looks up five ItemSetting rows by ID and stores them, with the
 * LinearLayout root, in final fields. The caller adds getRoot() to the screen and works with the
 * rows through the public fields; nothing else is kept.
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

public final class LayoutSettingInterfaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemSetting itemAdditional;

  @NonNull
  public final ItemSetting itemShowAppIcon;

  @NonNull
  public final ItemSetting itemShowBookmark;

  @NonNull
  public final ItemSetting itemShowDividers;

  @NonNull
  public final ItemSetting itemShowRecent;

  private LayoutSettingInterfaceBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSetting itemAdditional, @NonNull ItemSetting itemShowAppIcon,
      @NonNull ItemSetting itemShowBookmark, @NonNull ItemSetting itemShowDividers,
      @NonNull ItemSetting itemShowRecent) {
    this.rootView = rootView;
    this.itemAdditional = itemAdditional;
    this.itemShowAppIcon = itemShowAppIcon;
    this.itemShowBookmark = itemShowBookmark;
    this.itemShowDividers = itemShowDividers;
    this.itemShowRecent = itemShowRecent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingInterfaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root has no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingInterfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the parent only supplies layout params; the explicit
    // addView below does the attaching. With attachToParent true, a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_setting_interface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingInterfaceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view's ID.
    int id;
    // Lookups run in a fixed order and stop at the first absent view; if, say, item_show_app_icon
    // is missing, id still holds that ID when the block is left and the later rows are never
    // searched.
    missingId: {
      id = R.id.item_additional;
      ItemSetting itemAdditional = rootView.findViewById(id);
      if (itemAdditional == null) {
        break missingId;
      }

      id = R.id.item_show_app_icon;
      ItemSetting itemShowAppIcon = rootView.findViewById(id);
      if (itemShowAppIcon == null) {
        break missingId;
      }

      id = R.id.item_show_bookmark;
      ItemSetting itemShowBookmark = rootView.findViewById(id);
      if (itemShowBookmark == null) {
        break missingId;
      }

      id = R.id.item_show_dividers;
      ItemSetting itemShowDividers = rootView.findViewById(id);
      if (itemShowDividers == null) {
        break missingId;
      }

      id = R.id.item_show_recent;
      ItemSetting itemShowRecent = rootView.findViewById(id);
      if (itemShowRecent == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is some other view type.
      return new LayoutSettingInterfaceBinding((LinearLayout) rootView, itemAdditional,
          itemShowAppIcon, itemShowBookmark, itemShowDividers, itemShowRecent);
    }
    // The numeric ID is turned into its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
