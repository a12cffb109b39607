package com.bralevo.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new version of the app on a background thread, with its progress in a notification,
 * and hands the file to the installer when it is complete. init gives it the application context.
 */
public class DownloadService {
	private static Context context;

	public static void init(Context appContext) {
		context = appContext.getApplicationContext();
	}

	public static void downNewFile(final String url, final int notificationId, final String name,
			final String savePath) {
		final NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				File file = new File(savePath, name + ".apk");
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					long total = conn.getContentLength();
					long done = 0;
					int shown = -1;
					new File(savePath).mkdirs();
					try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
						byte[] buf = new byte[8192];
						for (int n; (n = in.read(buf)) > 0; ) {
							out.write(buf, 0, n);
							done += n;
							int percent = total > 0 ? (int) (done * 100 / total) : 0;
							if (percent != shown) {
								shown = percent;
								manager.notify(notificationId, progress(name, percent));
							}
						}
					}
					manager.cancel(notificationId);
					final Uri uri = Uri.fromFile(file);
					main.post(new Runnable() {
						@Override
						public void run() {
							Intent install = new Intent(Intent.ACTION_VIEW);
							install.setDataAndType(uri, "application/vnd.android.package-archive");
							install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(install);
						}
					});
				} catch (Exception e) {
					manager.notify(notificationId, new Notification.Builder(context)
							.setSmallIcon(android.R.drawable.stat_sys_warning)
							.setContentTitle(name).setContentText(String.valueOf(e)).build());
				}
			}
		}).start();
	}

	private static Notification progress(String name, int percent) {
		return new Notification.Builder(context).setSmallIcon(android.R.drawable.stat_sys_download)
				.setContentTitle(name).setContentText(percent + "%")
				.setProgress(100, percent, false).setOngoing(true).build();
	}
}
