package com.raldaren.orcania.events;

import com.raldaren.orcania.assets.ActionTask;

/**
 * Task posted by EventBus.unregisterOnMainThread; it holds the object until the task runs.
 */
final class UnregisterTask extends ActionTask
{
	final Object target;

	UnregisterTask(Object target)
	{
		super();
		this.target = target;
	}

	@Override
	public void run()
	{
		// Runs on whichever thread executes the posted runnable, not on the caller's thread.
		EventBus.bus.post(target);
	}
}
