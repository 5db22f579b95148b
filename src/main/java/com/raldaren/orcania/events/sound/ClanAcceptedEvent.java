/*
 * Both constructors set enabled to true, and the text defaults to null.
 */
package com.raldaren.orcania.events.sound;

public class ClanAcceptedEvent {
	public boolean enabled;
	public String text;
	
	public ClanAcceptedEvent(){
		this(null);
	}
	
	public ClanAcceptedEvent(String text){
		enabled = true;
		this.text = text;
	}
}
