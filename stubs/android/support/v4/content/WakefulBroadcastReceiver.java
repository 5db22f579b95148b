package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Intent;

/**
 * Plain stand-in for the support library's WakefulBroadcastReceiver, not the library: no wake lock
 * is ever taken, so there is none to release.
 */
public abstract class WakefulBroadcastReceiver extends BroadcastReceiver
{
	public static boolean completeWakefulIntent(Intent intent)
	{
		// Always false; the support library returns true when it releases a wake lock that
		// startWakefulService took.
		return false;
	}
}
