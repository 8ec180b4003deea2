/*
 * Receives the broadcast fired by DownloadNotifier's cancel action and republishes it as an empty
 * NotificationEvent on the shared EventBus.
 */
package com.cloud.filecloudmanager.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cloud.filecloudmanager.listener.eventModel.NotificationEvent;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getInstance().dispatch(new NotificationEvent());
    }
}
