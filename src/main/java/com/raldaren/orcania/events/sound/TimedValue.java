/*
 * Pairs a public int value with a long timestamp, both zero until assigned.
 */
package com.raldaren.orcania.events.sound;

public class TimedValue {
	public int value;
	public long timestamp;
}
