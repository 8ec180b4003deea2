/*
 * Gives typed access to the views of the activity_additional_setting layout. inflate builds the
 * view tree and passes it to bind. bind finds the action bar and five ItemSetting rows by id and
 * stores them in final fields. If any of them is absent, bind throws rather than return a partly
 * filled object.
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
import com.quanebex.filemanager.customview.MyActionBar;

public final class ActivityAdditionalSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyActionBar actionbar;

  @NonNull
  public final ItemSetting itemFolderSize;

  @NonNull
  public final ItemSetting itemFullDate;

  @NonNull
  public final ItemSetting itemFullName;

  @NonNull
  public final ItemSetting itemOriginSrc;

  @NonNull
  public final ItemSetting itemRecentDayLimit;

  private ActivityAdditionalSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MyActionBar actionbar, @NonNull ItemSetting itemFolderSize,
      @NonNull ItemSetting itemFullDate, @NonNull ItemSetting itemFullName,
      @NonNull ItemSetting itemOriginSrc, @NonNull ItemSetting itemRecentDayLimit) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.itemFolderSize = itemFolderSize;
    this.itemFullDate = itemFullDate;
    this.itemFullName = itemFullName;
    this.itemOriginSrc = itemOriginSrc;
    this.itemRecentDayLimit = itemRecentDayLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdditionalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdditionalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than the
    // parent. Attaching is done by hand below, and a given parent still supplies the root's layout
    // params. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_additional_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdditionalSettingBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // id is set before each lookup, so breaking out of this block leaves id on the view that was
    // missing, and the later lookups are skipped.
    missingId: {
      id = R.id.actionbar;
      MyActionBar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.item_folder_size;
      ItemSetting itemFolderSize = rootView.findViewById(id);
      if (itemFolderSize == null) {
        break missingId;
      }

      id = R.id.item_full_date;
      ItemSetting itemFullDate = rootView.findViewById(id);
      if (itemFullDate == null) {
        break missingId;
      }

      id = R.id.item_full_name;
      ItemSetting itemFullName = rootView.findViewById(id);
      if (itemFullName == null) {
        break missingId;
      }

      id = R.id.item_origin_src;
      ItemSetting itemOriginSrc = rootView.findViewById(id);
      if (itemOriginSrc == null) {
        break missingId;
      }

      id = R.id.item_recent_day_limit;
      ItemSetting itemRecentDayLimit = rootView.findViewById(id);
      if (itemRecentDayLimit == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root; any other view type makes this cast throw
      // ClassCastException.
      return new ActivityAdditionalSettingBinding((LinearLayout) rootView, actionbar,
          itemFolderSize, itemFullDate, itemFullName, itemOriginSrc, itemRecentDayLimit);
    }
    // Turns the numeric id into its resource name so the message names the missing view. For
    // example, it ends in item_full_date when that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
