/*
 * Runs on the render thread after onSignInFailed. It reports onFail when the helper holds a
 * sign-in error, onCanceled when the user cancelled, and nothing in any other case.
 */
package com.raldaren.orcania.callbacks;

import com.raldaren.orcania.assets.ActionTask;

class SignInErrorTask extends ActionTask
{
	final GamePlatformManager manager;

	SignInErrorTask(GamePlatformManager gamePlatformManager)
	{
		this.manager = gamePlatformManager;

	}

	@Override
	public void run()
	{
		if(this.manager.gameHelper.hasSignInError())
		{
			this.manager.signInCallback.onFail("Signin Error");
		}
		else
		{
			if(this.manager.gameHelper.signInCancelled) this.manager.signInCallback.onCanceled();
		}
	}
}
