package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.HashMap;

/**
 * Plain stand-in for the support library's WakefulBroadcastReceiver, not the library: a partial
 * wake lock is held from the start of the service until it completes the intent (at most a minute).
 */
public abstract class WakefulBroadcastReceiver extends BroadcastReceiver
{
	private static final String WAKE_LOCK_ID = "wakefulReceiverLockId";
	private static final HashMap<Integer, PowerManager.WakeLock> held = new HashMap<Integer, PowerManager.WakeLock>();
	private static int lastId;

	public static synchronized ComponentName startWakefulService(Context context, Intent intent)
	{
		PowerManager.WakeLock lock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WakefulBroadcastReceiver");
		lock.acquire(60 * 1000);
		held.put(++lastId, lock);
		intent.putExtra(WAKE_LOCK_ID, lastId);
		return context.startService(intent);
	}

	/** Releases the lock taken for this intent; false when none was. */
	public static synchronized boolean completeWakefulIntent(Intent intent)
	{
		PowerManager.WakeLock lock = held.remove(intent.getIntExtra(WAKE_LOCK_ID, 0));
		if (lock == null)
		{
			return false;
		}
		if (lock.isHeld())
		{
			lock.release();
		}
		return true;
	}
}
