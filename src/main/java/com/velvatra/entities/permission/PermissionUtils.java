/*
 * Checks whether one runtime permission is granted and asks for one. Every request uses the fixed
 * REQUEST_CODE so a single result handler can recognise it.
 */
package com.velvatra.entities.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks and requests. Requests use code 111, the code that
 * PermissionActivity.onRequestPermissionsResult handles.
 */
public class PermissionUtils {
    /**
     * The request code sent with every permission request.
     */
    public static final int REQUEST_CODE = 111;

    public static boolean hasPermission(Context context, String permission) {
        // Compares against PERMISSION_GRANTED, so a denied permission returns false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission) {
        // Asks for one permission at a time, and the answer arrives asynchronously in the
        // activity's result callback.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }
}
