package com.google.android.gms.common;

/**
 * Plain stand-in for Google Play services' ConnectionResult codes, not the SDK.
 */
public class ConnectionResult
{
	public static final int SUCCESS = 0;
	/**
	 * Only two codes, where Play services defines many more.
	 */
	public static final int SERVICE_MISSING = 1;
}
