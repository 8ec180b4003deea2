/*
 * Adapts a Kotlin two-argument callback to AppManagerItemListener.onBackupResult. The first
 * argument is cast to the Boolean success flag and the second to the String file path.
 */
package com.quanebex.filemanager.ui.appmanager;

import kotlin.jvm.functions.Function2;

public final class BackupResultCallback implements Function2 {
    public final AppManagerItemListener listener;

    public BackupResultCallback(AppManagerItemListener appManagerItemListener) {
        this.listener = appManagerItemListener;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return this.listener.onBackupResult((Boolean) obj, (String) obj2);
    }
}
