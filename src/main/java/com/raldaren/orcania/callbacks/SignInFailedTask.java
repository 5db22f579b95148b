/*
 * Render-thread task posted by notifySignInFailed that hands the failure to the helper's
 * handleSignInFailed.
 */
package com.raldaren.orcania.callbacks;

import com.raldaren.orcania.assets.ActionTask;

class SignInFailedTask extends ActionTask
{
	final GamePlatformManager manager;

	SignInFailedTask(GamePlatformManager gamePlatformManager)
	{
		this.manager = gamePlatformManager;
	}

	@Override
	public void run()
	{
		this.manager.gameHelper.handleSignInFailed();
	}
}
