/*
 * Wraps a blocking downloadToFileSync call in a Callable so that it can be submitted to an
 * executor. The work is reported only through the callback passed on, and call itself always
 * returns null.
 */
package com.cloud.filecloudmanager.cloud.googleDrive;

import com.cloud.filecloudmanager.listener.SingleCallback;

import java.io.File;
import java.util.concurrent.Callable;

public final class DriveCallableTask implements Callable {
    public final DriveFileManager driveHelper;
    public final File file;
    public final com.google.api.services.drive.model.File driveFile;
    public final SingleCallback callback;

    public DriveCallableTask(DriveFileManager helper, File file, com.google.api.services.drive.model.File driveFile, SingleCallback callback) {
        driveHelper = helper;
        this.file = file;
        this.driveFile = driveFile;
        this.callback = callback;
    }

    @Override
    public Object call() {
        // Runs on whatever thread calls call(), and blocks that thread until the download returns.
        driveHelper.downloadToFileSync(file, driveFile, callback);
        return null;
    }

}
