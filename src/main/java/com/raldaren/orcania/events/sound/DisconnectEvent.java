/*
 * Has one reconnect flag, which stays false unless the caller sets it.
 */
package com.raldaren.orcania.events.sound;

public class DisconnectEvent {
	public boolean reconnect;
}
