/*
 * Adapts the path bar's click callback to the activity, casting the clicked item to String before
 * passing it on and returning null.
 */
package com.quanebex.filemanager.ui.selectFolder;

import kotlin.jvm.functions.Function1;

public final class PathItemClickListener implements Function1 {
   public final SelectFolderActivity activity;

   public PathItemClickListener(SelectFolderActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object item) {
      activity.onPathItemClicked((String) item);
      return null;
   }
}
