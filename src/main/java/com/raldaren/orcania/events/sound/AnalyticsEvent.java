/*
 * Carries one text message, given at construction, as the payload.
 */
package com.raldaren.orcania.events.sound;

public class AnalyticsEvent
{
	public String message;
	public AnalyticsEvent(String message)
	{
		this.message = message;
	}
}
