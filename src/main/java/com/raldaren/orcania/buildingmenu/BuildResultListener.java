/*
 * Receives the outcome of a build request and moves the follow-up onto the libGDX application
 * thread with Gdx.app.postRunnable. Success posts BuildingPlacedTask and failure posts
 * ErrorMessageTask, each wrapped in ActionRunnable and given this listener.
 */
package com.raldaren.orcania.buildingmenu;

import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsTile;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.PeretsResult;

class BuildResultListener implements IPeretsActionCompleteListener
{
	final AfterBuildAction parent;
	final PeretsTile tile;

	BuildResultListener(AfterBuildAction parent, PeretsTile newTile)
	{
		this.parent = parent;
		this.tile = newTile;
	}

	public void handleResult(PeretsResult result)
	{
		// The result's contents are not read; the task receives only this listener.
		Gdx.app.postRunnable(new ActionRunnable(new BuildingPlacedTask(this)));
	}

	@Override
	public void onComplete(Object result)
	{
		handleResult((PeretsResult) result);
	}

	@Override
	public void onFail(PeretsError reason)
	{
		Gdx.app.postRunnable(new ActionRunnable(new ErrorMessageTask(this, reason)));
	}
}
