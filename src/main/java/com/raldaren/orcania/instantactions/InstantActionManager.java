/*
 * Every availability check goes through the private isAdAvailable, so canApplyInstantAction and
 * performInstantAction agree for each type. performInstantAction logs the attempt and records the
 * type in usedActions when the ad was shown. It then calls the callback and returns 1 or 0.
 * isInstantActionUsed reads that same set.
 */
package com.raldaren.orcania.instantactions;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.LoadingActionListener;

import java.util.EnumSet;

/**
 * The game's InstantActionService. Every InstantActionType is paid for by watching an ad (the
 * training and building "watch ad" buttons, the interstitial before a battle, the chest and tent
 * collections), and no ad network is connected to this service, so no ad is ever available: no
 * action can be applied, and performing one reports false (ad not shown), which the callers show as
 * "ad failed to load". A type whose ad was shown is recorded as used.
 */
public class InstantActionManager implements InstantActionService
{
	private static String TAG = "InstantActionManager";

	/**
	 * The set holds each type at most once, and only a shown ad adds to it, so a repeated type
	 * stays a single entry.
	 */
	private final EnumSet<InstantActionType> usedActions = EnumSet.noneOf(InstantActionType.class);

	@Override
	public boolean canApplyInstantAction(InstantActionType type)
	{
		return isAdAvailable(type);
	}

	/**
	 * @return 1 when the ad was shown and the action granted, 0 otherwise
	 */
	@Override
	public int performInstantAction(InstantActionType type, LoadingActionListener<Boolean> callback)
	{
		boolean shown = isAdAvailable(type);
		Logger.logMessage(TAG, "performInstantAction: " + type + ", ad shown: " + shown);
		if(shown)
		{
			usedActions.add(type);
		}
		// The callback runs before the method returns, on the caller's thread, with the same value
		// the return encodes.
		callback.onComplete(shown);
		return shown ? 1 : 0;
	}

	@Override
	public boolean isInstantActionUsed(InstantActionType type)
	{
		return usedActions.contains(type);
	}

	private boolean isAdAvailable(InstantActionType type)
	{
		// No ad provider is connected: no ad for any type.
		return false;
	}
}
