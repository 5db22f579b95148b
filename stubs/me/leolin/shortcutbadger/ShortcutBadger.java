package me.leolin.shortcutbadger;

import android.content.Context;

import com.raldaren.orcania.logging.Logger;

/**
 * Plain stand-in for the ShortcutBadger library (1.0.x API), not the library: it keeps the badge
 * count and logs it; no launcher icon is changed.
 */
public class ShortcutBadger
{
	private static int badgeCount;

	/**
	 * The context is ignored here, while the library keeps it to reach the launcher; every
	 * instance shares the one static count.
	 */
	public static ShortcutBadger with(Context context)
	{
		return new ShortcutBadger();
	}

	public void count(int count)
	{
		badgeCount = count;
		Logger.logMessage("ShortcutBadger", "badge count " + badgeCount);
	}
}
