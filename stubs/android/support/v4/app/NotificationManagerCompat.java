package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Plain stand-in for the support library's NotificationManagerCompat, not the library: a thin
 * wrapper over the framework's NotificationManager.
 */
public class NotificationManagerCompat
{
	private final NotificationManager notificationManager;

	private NotificationManagerCompat(Context context)
	{
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static NotificationManagerCompat from(Context context)
	{
		return new NotificationManagerCompat(context);
	}

	public void notify(int id, Notification notification)
	{
		notificationManager.notify(id, notification);
	}
}
