// Stand-in for a piece of the JPush push SDK (not the real SDK; see README).
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import cn.jpush.android.popup.ResourceInfo;

/** 为收到的消息发一条通知. */
public class NotificationHelper {
	public static void showNotification(Context context, ResourceInfo info) {
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
				.setContentText(info.localPath != null ? info.localPath : info.url)
				.build();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(String.valueOf(info.messageId).hashCode(), notification);
	}
}
