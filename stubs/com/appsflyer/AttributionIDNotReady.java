package com.appsflyer;

/**
 * Plain stand-in for the AppsFlyer SDK's AttributionIDNotReady, not the SDK: thrown while no
 * conversion data is cached.
 */
public class AttributionIDNotReady extends Exception
{
}
