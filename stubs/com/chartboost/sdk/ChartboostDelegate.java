package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

/**
 * Plain stand-in for the Chartboost SDK's delegate, not the SDK: every callback does nothing
 * unless overridden.
 */
public abstract class ChartboostDelegate
{
	public void didCompleteRewardedVideo(String location, int reward)
	{
	}

	public void didDismissRewardedVideo(String location)
	{
	}

	public void didFailToLoadRewardedVideo(String location, CBImpressionError error)
	{
	}
}
