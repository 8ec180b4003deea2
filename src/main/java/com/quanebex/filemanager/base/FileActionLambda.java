/*
 * Adapts a one-argument Kotlin function into a call on BaseActivity. The file, name and listener
 * fixed at construction go to onRenameFileResult together with the Boolean the function receives.
 */
package com.quanebex.filemanager.base;

import com.velvatra.entities.listener.ActionListener;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class FileActionLambda implements Function1 {
    public final BaseActivity activity;
    public final File file;
    public final String fileName;
    public final ActionListener listener;

    public FileActionLambda(BaseActivity activity, File file, String fileName, ActionListener listener) {
        this.activity = activity;
        this.file = file;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast accepts only a Boolean or null; any other argument throws ClassCastException
        // before the activity is reached.
        this.activity.onRenameFileResult(this.file, this.fileName, this.listener, (Boolean) obj);
        return null;
    }
}
