/*
 * Carries one double amount, set by its only constructor.
 */
package com.raldaren.orcania.events.sound;

public class PlanetAssetsProgressEvent {
	public double amount;

	public PlanetAssetsProgressEvent(double amount) {
		this.amount = amount;
	}
}
