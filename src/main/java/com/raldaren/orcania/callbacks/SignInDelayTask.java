/*
 * First step of signIn: keeps the manager and the main-looper Handler, and posts a
 * SignInSucceededTask with zero delay, which reaches the manager later through owner.
 */
package com.raldaren.orcania.callbacks;

import android.os.Handler;

import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;

class SignInDelayTask extends ActionTask
{
	final GamePlatformManager owner;
	final Handler handler;

	SignInDelayTask(GamePlatformManager owner, Handler handler)
	{
		this.owner = owner;
		this.handler = handler;

	}

	@Override
	public void run()
	{
		// Start the sign-in on the main looper
		this.handler.postDelayed(new ActionRunnable(new SignInSucceededTask(this)), 0L);
	}
}
