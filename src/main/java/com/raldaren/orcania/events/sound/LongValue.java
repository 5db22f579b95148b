/*
 * Stores a long, and asInt narrows it by cast, keeping only the low 32 bits.
 */
package com.raldaren.orcania.events.sound;

public class LongValue {
	private long value;
	
	public LongValue(long value){
		this.value = value;
	}
	
	public int asInt(){
		return (int)value;
	}
}
