/*
 * Adapts the folder list's item-click Function1 callback to StorageActivity.onFileClicked, casting
 * the argument to File and returning its result.
 */
package com.quanebex.filemanager.ui.storage;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class StorageFileClickListener implements Function1 {
  public final StorageActivity activity;

  public StorageFileClickListener(StorageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object p0) {
    return activity.onFileClicked((File) p0);
  }
}
