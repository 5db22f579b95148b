package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * Plain stand-in for Google Play services' GooglePlayServicesUtil, not the SDK: Play services are
 * reported available (GoogleCloudMessaging's stand-in then registers).
 */
public class GooglePlayServicesUtil
{
	public static int isGooglePlayServicesAvailable(Context context)
	{
		return ConnectionResult.SUCCESS;
	}

	public static boolean isUserRecoverableError(int errorCode)
	{
		// False for every code, SERVICE_MISSING included, which Play services treats as
		// user-recoverable.
		return false;
	}

	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode)
	{
		return null;
	}
}
