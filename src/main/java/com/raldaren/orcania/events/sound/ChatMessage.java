/*
 * Holds one chat line made of a sender, text and timestamp, plus an optional color and own and
 * system flags.
 */
package com.raldaren.orcania.events.sound;

import com.badlogic.gdx.graphics.Color;

public class ChatMessage {

	public String sender;
	public String text;
	public long timestamp;
	public Color color;
	public boolean isOwn;
	public boolean isSystem;

	/**
	 * The color stays null and both flags stay false unless a longer constructor sets them.
	 */
	public ChatMessage(String sender, String text, long timestamp) {
		this.sender = sender;
		this.text = text;
		this.timestamp = timestamp;
	}
	
	public ChatMessage(String sender, String text, long timestamp, Color color) {
		this(sender, text, timestamp);
		this.color = color;
	}

	public ChatMessage(String sender, String text, long timestamp, boolean isOwn, boolean isSystem) {
		this(sender, text, timestamp);
		this.isOwn = isOwn;
		this.isSystem = isSystem;
	}

	/**
	 * Chains through the flag constructor with isSystem false and then adds the color, so this
	 * form never marks a message as system.
	 */
	public ChatMessage(String sender, String text, long timestamp, boolean isOwn, Color color) {
		this(sender, text, timestamp, isOwn, false);
		this.color = color;
	}

}
