/*
 * Starts the user-initiated sign-in on the helper, reaching the manager through the
 * SignInDelayTask that posted this task.
 */
package com.raldaren.orcania.callbacks;

import com.raldaren.orcania.assets.ActionTask;

class SignInSucceededTask extends ActionTask
{
	final SignInDelayTask delayTask;

	SignInSucceededTask(SignInDelayTask signInDelayTask)
	{
		this.delayTask = signInDelayTask;

	}

	@Override
	public void run()
	{
		this.delayTask.owner.gameHelper.beginUserInitiatedSignIn();
	}
}
