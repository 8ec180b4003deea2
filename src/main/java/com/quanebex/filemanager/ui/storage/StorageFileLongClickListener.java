/*
 * Adapts the folder list's long-click Function1 callback to StorageActivity.onFileLongClicked,
 * casting the argument to File and returning its result.
 */
package com.quanebex.filemanager.ui.storage;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class StorageFileLongClickListener implements Function1 {
  public final StorageActivity activity;

  public StorageFileLongClickListener(StorageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object p0) {
    return activity.onFileLongClicked((File) p0);
  }
}
