package com.chartboost.sdk.Model;

/**
 * Plain stand-in for the Chartboost SDK's error model, not the SDK.
 */
public class CBError
{
	public enum CBImpressionError
	{
		/**
		 * Only this code, where the SDK's enum has many more.
		 */
		NO_AD_FOUND
	}
}
