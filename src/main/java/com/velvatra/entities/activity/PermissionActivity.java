/*
 * Obtains storage access for a subclass activity and reports the outcome as a Boolean to an
 * ActionListener. On API 30 and above it checks all-files access and otherwise opens the matching
 * settings screen through activityLauncher, rechecking the grant when that screen returns. On
 * earlier versions it asks for the write-external-storage runtime permission and answers from
 * onRequestPermissionsResult. The listener is read from a field only on the runtime-permission
 * path; the settings path captures it in the result callback.
 */
package com.velvatra.entities.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.velvatra.entities.listener.ActionListener;
import com.velvatra.entities.permission.PermissionUtils;

public class PermissionActivity extends LocalizationActivity {

    private ActionListener<Boolean> listenerPermissionStorage;

    /**
     * Built as a field initializer so its result registration happens during construction, before
     * the activity is started.
     */
    public ActivityLauncher<Intent, ActivityResult> activityLauncher = ActivityLauncher.createForStartActivity(this);

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only PermissionUtils.REQUEST_CODE is handled; results for any other code are passed to
        // super and otherwise ignored.
        if (requestCode == PermissionUtils.REQUEST_CODE && listenerPermissionStorage != null) {
            // Reads the current permission state instead of grantResults. The listener is expected
            // to have been stored by requestPermissionStorage beforehand; it is null after the
            // activity is recreated, and the result is then ignored.
            if (PermissionUtils.hasPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                listenerPermissionStorage.onAction(true);
            } else {
                listenerPermissionStorage.onAction(false);
            }

        }
    }

    /**
     * On API 30 and above, isRequest true opens the settings screen even when access is already
     * granted; below API 30 the flag has no effect. The listener is answered at once when access
     * already exists, and otherwise only after the user responds.
     */
    protected void requestPermissionStorage(boolean isRequest, ActionListener<Boolean> listener) {
        listenerPermissionStorage = listener;
        // From API 30 this method checks the all-files-access grant instead of the
        // write-external-storage runtime permission.
        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager() && !isRequest) {
                listenerPermissionStorage.onAction(true);
            } else {
                try {
                    Log.d("PermissionActivity", "requestPermissionStorage android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                    // The package: URI built from getPackageName() points the settings screen at
                    // this app's own entry.
                    Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse(String.format("package:%s", getPackageName())));
                    // The ActivityResult contents are ignored; only the grant state after the user
                    // leaves settings decides the answer.
                    activityLauncher.launchWithCallback(
                            intent,
                            result -> {
                                if (Environment.isExternalStorageManager()) {
                                    listener.onAction(true);
                                } else {
                                    listener.onAction(false);
                                }
                            });
                } catch (Throwable th) {
                    // Fall back to the general all-files-access settings screen
                    Log.d("PermissionActivity", "requestPermissionStorage error=" + th);
                    Log.d("PermissionActivity", "requestPermissionStorage android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                    // This screen is opened without a package URI, so it is not narrowed to this
                    // app's entry.
                    Intent intent = new Intent();
                    intent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                    activityLauncher.launchWithCallback(
                            intent,
                            result -> {
                                if (Environment.isExternalStorageManager()) {
                                    listener.onAction(true);
                                } else {
                                    listener.onAction(false);
                                }
                            });
                }
            }
        } else if (Build.VERSION.SDK_INT < 23 || PermissionUtils.hasPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            listenerPermissionStorage.onAction(true);
        } else {
            // The answer comes later through onRequestPermissionsResult, which uses the listener
            // stored at the top of this method.
            PermissionUtils.requestPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
}
