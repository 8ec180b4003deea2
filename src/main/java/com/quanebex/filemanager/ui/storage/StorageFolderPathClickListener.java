/*
 * Adapts the breadcrumb bar's Function1 click callback to StorageActivity.onFolderPathClicked,
 * casting the argument to the clicked path String.
 */
package com.quanebex.filemanager.ui.storage;

import kotlin.jvm.functions.Function1;

public final class StorageFolderPathClickListener implements Function1 {
  public final StorageActivity activity;

  public StorageFolderPathClickListener(StorageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object p0) {
    return activity.onFolderPathClicked((String) p0);
  }
}
