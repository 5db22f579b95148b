/*
 * Holds a single int value passed to its constructor.
 */
package com.raldaren.orcania.events.sound;

public class PlanetAssetsReadyEvent {
	public int value;

	public PlanetAssetsReadyEvent(int value) {
		this.value = value;
	}

}
