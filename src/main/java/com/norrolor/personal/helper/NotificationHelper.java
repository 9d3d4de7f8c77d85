package com.norrolor.personal.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.norrolor.personal.MyApplication;

/**
 * The one upload notification: an ongoing one with a progress bar while a file uploads, replaced
 * by a plain result message when it ends.
 */
public class NotificationHelper {

	private static final int NOTIFICATION_ID = 4711;
	private static final String CHANNEL_ID = "upload";

	private static NotificationCompat.Builder builder;

	private static NotificationManager getManager() {
		Context context = MyApplication.getAppContext();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Upload", NotificationManager.IMPORTANCE_LOW));
		}
		return manager;
	}

	/**
	 * Shows an ongoing notification with an indeterminate bar until the first updateProgress.
	 */
	public static void showOngoing(String title, String text) {
		NotificationManager manager = getManager();
		builder = new NotificationCompat.Builder(MyApplication.getAppContext(), CHANNEL_ID)
				.setSmallIcon(android.R.drawable.stat_sys_upload)
				.setContentTitle(title)
				.setContentText(text)
				.setTicker(text)
				.setOngoing(true)
				.setProgress(0, 0, true);
		manager.notify(NOTIFICATION_ID, builder.build());
	}

	/**
	 * No-op unless showOngoing ran first.
	 */
	public static void updateProgress(int total, int current) {
		if (builder == null) {
			return;
		}
		builder.setProgress(total, current, total <= 0);
		getManager().notify(NOTIFICATION_ID, builder.build());
	}

	/**
	 * Ends the upload: the bar goes and the notification shows message and can be dismissed.
	 */
	public static void complete(String message) {
		NotificationManager manager = getManager();
		if (builder == null) {
			builder = new NotificationCompat.Builder(MyApplication.getAppContext(), CHANNEL_ID)
					.setSmallIcon(android.R.drawable.stat_sys_upload);
		}
		builder.setProgress(0, 0, false)
				.setOngoing(false)
				.setAutoCancel(true)
				.setSmallIcon(android.R.drawable.stat_sys_upload_done)
				.setContentText(message)
				.setTicker(message);
		manager.notify(NOTIFICATION_ID, builder.build());
		builder = null;
	}

	public static void cancel() {
		getManager().cancel(NOTIFICATION_ID);
		builder = null;
	}
}
