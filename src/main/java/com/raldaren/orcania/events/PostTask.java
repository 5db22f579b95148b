/*
 * Defers an EventBus post: the object is captured at construction and handed to EventBus.bus.post
 * when the task runs.
 */
package com.raldaren.orcania.events;

import com.raldaren.orcania.assets.ActionTask;

/**
 * Task posted by EventBus.postOnMainThread; it holds the object until the task runs.
 */
final class PostTask extends ActionTask
{
	final Object target;

	PostTask(Object target)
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
