/*
 * Adapts the two-argument more-button callback to StorageActivity.onFileMoreClicked, casting its
 * arguments to the file and the anchor View and returning the result.
 */
package com.quanebex.filemanager.ui.storage;

import android.view.View;

import java.io.File;

import kotlin.jvm.functions.Function2;

public final class StorageFileMoreClickListener implements Function2 {
  public final StorageActivity activity;

  public StorageFileMoreClickListener(StorageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    return activity.onFileMoreClicked((File) p0, (View) p1);
  }
}
