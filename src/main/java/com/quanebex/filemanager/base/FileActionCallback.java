/*
 * Kotlin one-argument callback holding a listener, name and file. Each call passes the Integer it
 * receives, with those same captured values, to the activity's onDecompressProgress and returns
 * null.
 */
package com.quanebex.filemanager.base;

import com.velvatra.entities.listener.ActionListener;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class FileActionCallback implements Function1 {
    public final BaseActivity activity;
    public final ActionListener listener;
    public final String name;
    public final File file;

    public FileActionCallback(BaseActivity baseActivity, ActionListener actionListener, String str, File file2) {
        this.activity = baseActivity;
        this.listener = actionListener;
        this.name = str;
        this.file = file2;
    }

    @Override
    public final Object invoke(Object obj) {
        this.activity.onDecompressProgress(this.listener, this.name, this.file, (Integer) obj);
        return null;
    }
}
