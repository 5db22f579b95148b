/*
 * Task that calls onComplete on the manager's signInCallback, read at the time the task runs
 * rather than when it was posted.
 */
package com.raldaren.orcania.callbacks;

import com.raldaren.orcania.assets.ActionTask;

class SignInCompleteTask extends ActionTask
{
	final GamePlatformManager manager;

	SignInCompleteTask(GamePlatformManager gamePlatformManager)
	{
		this.manager = gamePlatformManager;

	}

	@Override
	public void run()
	{
		this.manager.signInCallback.onComplete();
	}
}
