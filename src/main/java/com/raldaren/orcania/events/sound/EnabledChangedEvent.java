/*
 * Carries the enabled state that was passed to its constructor.
 */
package com.raldaren.orcania.events.sound;

public class EnabledChangedEvent {

	public boolean enabled;
	
	public EnabledChangedEvent(boolean enable){
		this.enabled = enable;
	}
}
