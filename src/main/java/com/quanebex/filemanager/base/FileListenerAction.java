/*
 * Kotlin one-argument callback that hands a Boolean result to the activity's
 * onRenameFileWithPathResult, together with the file, name and listener captured at construction.
 * Its constructor takes listener last, in the same order the activity method receives them.
 */
package com.quanebex.filemanager.base;

import com.velvatra.entities.listener.ActionListener;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class FileListenerAction implements Function1 {
    public final BaseActivity activity;
    public final ActionListener listener;
    public final String name;
    public final File file;

    public FileListenerAction(BaseActivity baseActivity, File file, String str, ActionListener actionListener) {
        this.activity = baseActivity;
        this.file = file;
        this.name = str;
        this.listener = actionListener;
    }

    @Override
    public final Object invoke(Object obj) {
        this.activity.onRenameFileWithPathResult(this.file, this.name, this.listener, (Boolean) obj);
        return null;
    }
}
