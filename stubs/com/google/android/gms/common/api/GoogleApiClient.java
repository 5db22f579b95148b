package com.google.android.gms.common.api;

/**
 * Plain stand-in for Google Play services' GoogleApiClient type, not the SDK: it never connects.
 */
public abstract class GoogleApiClient
{
}
