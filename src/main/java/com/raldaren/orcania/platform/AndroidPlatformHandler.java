/*
 * Implements EventTracker for Android and keeps the AndroidApplication passed at construction.
 * onCreate and onDestroy have empty bodies. onResume calls clearState, whose body is also empty,
 * so a lifecycle callback changes no state here.
 */
package com.raldaren.orcania.platform;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.platform.EventTracker;

public class AndroidPlatformHandler implements EventTracker
{
	// Fields --------------------------------------------------------------------------------------------------------
	private String						tag				= getClass().getSimpleName();
	private ActionTask					pendingTask		= null;
	private AndroidApplication			activity;

	// Constructors --------------------------------------------------------------------------------------------------
	public AndroidPlatformHandler(AndroidApplication activity)
	{
		this.activity = activity;
	}

	// Overridden Methods --------------------------------------------------------------------------------------------

	@Override
	public void onCreate()
	{

	}

	@Override
	public void onResume()
	{
		clearState();
	}

	@Override
	public void onDestroy()
	{
	}

	// Private Methods -----------------------------------------------------------------------------------------------

	private void clearState()
	{

	}

}
