/*
 * Kotlin no-argument callback that, when invoked, asks the captured activity to open the image
 * slideshow for the captured file, then returns null.
 */
package com.quanebex.filemanager.base;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class FileRunnable implements Function0 {
    public final BaseActivity activity;
    public final File file;

    public FileRunnable(BaseActivity baseActivity, File file2) {
        this.activity = baseActivity;
        this.file = file2;
    }

    @Override
    public final Object invoke() {
        this.activity.openImageSlideShow(this.file);
        return null;
    }
}
