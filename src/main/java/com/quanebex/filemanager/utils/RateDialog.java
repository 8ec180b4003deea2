/*
 * Shows a rating prompt with no title and a transparent background, offering three buttons. "Good"
 * sets Show_rate in the default SharedPreferences, opens the app's store page and shows a
 * thank-you toast. "Not good" only sets Show_rate. "Later" sets nothing, so RateDialogHelper
 * offers the dialog again on its next call. Each button dismisses the dialog and then runs the
 * callback, or, when there is no callback, finishes the context as an Activity.
 */
package com.quanebex.filemanager.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cleanup.filemanager.filebrowser.R;

public class RateDialog extends Dialog {

    Context context;
    String title, message;

    private RateDialogHelper.RateCallback callback;

    public RateDialog(Context context, String title, String message, RateDialogHelper.RateCallback callback) {
        super(context);
        this.context = context;
        this.title = title;
        this.message = message;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content;
        // otherwise it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.dialog_rate_app);

        TextView btnGood = (TextView) findViewById(R.id.btn_good);
        TextView btnNotGood = (TextView) findViewById(R.id.btn_not_good);
        TextView btnLate = (TextView) findViewById(R.id.btn_late);

        btnGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.putBoolean("Show_rate", true);
                // commit writes synchronously, so the flag is stored before the store page opens.
                editor.commit();
                AppUtils.openAppInStore(context);
                AppUtils.showToast(context, "Thanks for rate and review ^^ ");
                dismiss();

                // When the callback is null, the context must be an Activity, because it is cast
                // in order to finish it.
                if (callback != null) {
                    callback.onComplete();
                } else {
                    ((Activity) context).finish();
                }
            }
        });

        btnNotGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.putBoolean("Show_rate", true);
                editor.commit();
                dismiss();
                if (callback != null) {
                    callback.onComplete();
                } else {
                    ((Activity) context).finish();
                }

            }
        });

        btnLate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onComplete();
                } else {
                    ((Activity) context).finish();
                }
            }
        });
    }
}
