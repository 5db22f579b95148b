/*
 * Runs an ActionTask as a Runnable, logging a missing task or any Exception it throws instead of
 * letting it escape run().
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.logging.Logger;

public class ActionRunnable implements Runnable
{
	private static String LOG_TAG = "PeretsRunnable";
	private ActionTask task = null;
	private String name = null;
	public ActionRunnable(ActionTask action)
	{
		this.task = action;
	}

	@Override public void run()
	{
		try
		{
			if (this.task == null)
			{
				Logger.logError(LOG_TAG, "action is null");
			}
			else
			{
				this.task.run();
			}
		}
		catch (Exception e)
		{
			Logger.logException(LOG_TAG, e);
		}
	}
}
