/*
 * Carries one int value given at construction.
 */
package com.raldaren.orcania.events.sound;

public class PlanetAssetsErrorEvent {
	public int value;

	public PlanetAssetsErrorEvent(int value) {
		this.value = value;
	}

}
