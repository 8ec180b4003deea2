/*
 * Adapts the file list's single-argument click callback to the activity: the clicked item is cast
 * to File, passed on, and null is returned.
 */
package com.quanebex.filemanager.ui.selectFolder;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class FileItemClickListener implements Function1 {
   public final SelectFolderActivity activity;

   public FileItemClickListener(SelectFolderActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object item) {
      activity.onFileItemClicked((File) item);
      return null;
   }
}
