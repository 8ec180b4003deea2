/*
 * Decides whether to show RateDialog: only when AppUtils reports the device online and Show_rate
 * is still false. Otherwise, or if building or showing the dialog throws, it runs the callback at
 * once. The caller's flow goes on in each case; when the dialog is shown, its buttons run the
 * callback instead.
 */
package com.quanebex.filemanager.utils;

import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;

import com.cleanup.filemanager.filebrowser.R;

public class RateDialogHelper {

    public interface RateCallback {
        void onComplete();
    }

    public static void showRateDialog(Context context, RateCallback callback) {
        try {
            if (AppUtils.isOnline(context)) {
                // RateDialog sets Show_rate from its good and not-good buttons, so after either
                // one this branch is never taken again.
                if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("Show_rate", false) == false) {
                    Dialog dialog = new RateDialog(context,
                            context.getString(R.string.email_feedback),
                            context.getString(R.string.Title_email), callback);

                    // The window animation is set before show, so it applies when the dialog first
                    // appears.
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    dialog.show();
                } else {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }

            } else {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (callback != null) {
                callback.onComplete();
            }
        }
    }
}
