/*
 * Carries the index of one chest slot, set once at construction.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

public class ChestStartOpenEvent {

	/** Chest slot index */
	int slotNumber;

	public ChestStartOpenEvent(int slot) {
		slotNumber = slot;
	}

}
