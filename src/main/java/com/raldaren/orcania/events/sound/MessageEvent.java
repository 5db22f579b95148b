/*
 * Carries one message string given to its constructor.
 */
package com.raldaren.orcania.events.sound;

public class MessageEvent {
	public String message;

	public MessageEvent(String newMessage) {
		message = newMessage;
	}

}
