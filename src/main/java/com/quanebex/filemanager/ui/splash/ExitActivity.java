package com.quanebex.filemanager.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Quits the app: exit clears the app's task down to this screen, which then closes and takes the
 * task out of the recent apps.
 */
public class ExitActivity extends Activity {

    public static void exit(Activity activity) {
        Intent intent = new Intent(activity, ExitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAndRemoveTask();
    }
}
