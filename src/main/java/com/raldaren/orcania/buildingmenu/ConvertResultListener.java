/*
 * Receives the outcome of a convert request and posts the follow-up to the libGDX application
 * thread. Success posts ConvertSuccessTask and failure posts FailureMessageTask carrying the
 * error, both wrapped in ActionRunnable.
 */
package com.raldaren.orcania.buildingmenu;

import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.PeretsResult;

class ConvertResultListener implements IPeretsActionCompleteListener
{
	final AfterBuildAction parent;

	ConvertResultListener(AfterBuildAction afterBuildAction)
	{
		parent = afterBuildAction;
	}

	public void handleResult(PeretsResult result)
	{
		Gdx.app.postRunnable(new ActionRunnable(new ConvertSuccessTask(this)));
	}

	@Override
	public void onComplete(Object result)
	{
		// A result that is not a PeretsResult throws ClassCastException here.
		handleResult((PeretsResult) result);
	}

	@Override
	public void onFail(PeretsError reason)
	{
		Gdx.app.postRunnable(new ActionRunnable(new FailureMessageTask(this, reason)));
	}
}
