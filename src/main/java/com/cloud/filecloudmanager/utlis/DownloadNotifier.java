/*
 * Posts transfer notifications on one channel: an ongoing progress notification per direction
 * under a fixed id, replaced by a dismissable result notification once progress reaches 100 or a
 * failure is reported. Each notification starts from createBuilder, which registers the channel on
 * Android O and later. The progress notification's cancel action broadcasts to
 * NotificationReceiver, which republishes it on EventBus. getInstance keeps the Context of its
 * first call for all later ones.
 */
package com.cloud.filecloudmanager.utlis;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.cloud.filecloudmanager.R;
import com.cloud.filecloudmanager.listener.NotificationReceiver;

public class DownloadNotifier {
    private Context context;
    private NotificationManagerCompat notificationManager;
    private static DownloadNotifier instance;

    public DownloadNotifier(Context context) {
        this.context = context;
        this.notificationManager = NotificationManagerCompat.from(context);
    }

    /**
     * Registering an existing channel id again does not duplicate it. When the system manager is
     * available the channel is created at LOW importance, not DEFAULT; below O the channel id is
     * ignored.
     */
    private NotificationCompat.Builder createBuilder(Context context) {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel("downloader_channel", "download file", importance);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager notificationManagerCompat = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManagerCompat != null) {
                importance = NotificationManager.IMPORTANCE_LOW;
                mChannel.setImportance(importance);

                notificationManagerCompat.createNotificationChannel(mChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "downloader_channel");

        return builder;
    }

    public static DownloadNotifier getInstance(Context context) {
        if(instance == null){
            instance = new DownloadNotifier(context);
        }
        return instance;
    }

    /**
     * Request code 0 and an equal intent make every call return the same immutable broadcast
     * PendingIntent.
     */
    public PendingIntent createContentIntent(Context context) {
        Intent broadcastIntent = new Intent(context, NotificationReceiver.class);
        return PendingIntent.getBroadcast(context, 0/* no requestCode */,
                broadcastIntent, PendingIntent.FLAG_IMMUTABLE);
    }


    /**
     * Reposting under the same id updates one notification in place; progress is shown against a
     * max of 100, e.g. 42 gives "42%" and a bar at 42 of 100.
     */
    public void showProgress(boolean isDownload,int progress, String title) {
        NotificationCompat.Builder builder = createBuilder(context);
        builder.setContentTitle(title);
        builder.setTicker(title);
        builder.setOngoing(true);
        builder.setAutoCancel(false);
        builder.setSmallIcon(isDownload ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_upload);
        builder.setContentText(progress+"%");
        builder.setProgress(100, progress, false);
        builder.addAction(R.drawable.ic_close, context.getString(R.string.cancel), createContentIntent(context));
        // Download uses 22222 and upload 11111, so both directions can show at once.
        notificationManager.notify(isDownload ? 22222 : 11111, builder.build());
        // At 100 or more the ongoing notification just posted is removed and a success result
        // takes its place.
        if(progress >= 100){
            notificationManager.cancel(isDownload ? 22222 : 11111);
            showFinished(isDownload,true, title);
        }
    }

    public void showFinished(boolean isDownload,boolean success, String title) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        NotificationCompat.Builder noti = createBuilder(context);
        noti.setContentTitle(context.getString(R.string.finish_download));

        if (success)
            noti.setSmallIcon(isDownload ? android.R.drawable.stat_sys_download_done : android.R.drawable.stat_sys_upload_done);

        else
            noti.setSmallIcon(android.R.drawable.stat_notify_error);

        noti.setContentTitle(title);
        noti.setOngoing(false);
        noti.setAutoCancel(true);
        noti.setContentText(success ? context.getString(R.string.done) : context.getString(R.string.fail));
        // A zero max with indeterminate false removes the progress bar from the notification.
        noti.setProgress(0, 0, false);
        // The id is the current time truncated to int, so each result normally gets its own
        // notification instead of replacing an earlier one.
        notificationManager.notify((int) System.currentTimeMillis(), noti.build());
    }

    /**
     * Cancels both progress ids whatever the direction, then posts a failure result.
     */
    public void showFailure(boolean isDownload, String title) {
        notificationManager.cancel(11111);
        notificationManager.cancel(22222);
        showFinished(isDownload,false, title);
    }
}
