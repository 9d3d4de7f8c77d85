/*
 * Holds an upload progress notification. The constructor fetches the NotificationManager and
 * prepares a builder with a title, text, ticker and content intent, and dismiss cancels the
 * notification by its id. The manager and builder are static, so they hold whatever the most
 * recent constructor set.
 */
package com.norrolor.android;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class UploadNotification {

    private static NotificationManager notificationManager;
    private static NotificationCompat.Builder builder;
    private final int notificationId;

    public UploadNotification(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(context);

        // Intent launched when the notification is clicked
        builder.setContentIntent (PendingIntent.getActivity(context.getApplicationContext(), 0, new Intent(), 0));

        builder.setContentTitle("Picture Upload")
                .setContentText("Uploading in progress")
                .setTicker("Uploading in progress");

        // Math.random() is in [0,1), so the id falls between 0 and 999.
        notificationId = (int)(Math.random() * 1000);
    }

    public void dismiss(String result) {
        notificationManager.cancel(notificationId);
    }
}
