/*
 * Event with a loop flag and a duration, defaulting to false and 0.
 */
package com.raldaren.orcania.events.sound;

public class LoopingEvent {
	public boolean loop;
	public float duration;
}
