/*
 * Names a chest slot, whether it is opened, and optional slot data.
 */
package com.raldaren.orcania.events.sound;

import com.raldaren.orcania.perets.Models.User.Profile.ChestSlotData;

public class ChestStateEvent {
	public ChestSlot slot;
	public boolean opened;
	public ChestSlotData chestSlotData;

	public ChestStateEvent(int slot) {
		// The int is an ordinal into ChestSlot, so 0 gives SLOT_1 and 4 gives ALL_SLOTS, while a
		// negative value or 5 or more throws.
		this.slot = ChestSlot.values()[slot];
		this.opened = false;
	}

	public ChestStateEvent(int slot, boolean opened, ChestSlotData chestSlotData) {
		// A negative slot index stands for all slots
		if(slot >= 0) {
			this.slot = ChestSlot.values()[slot];
		}
		else {
			this.slot = ChestSlot.ALL_SLOTS;
		}
		this.opened = opened;
		// A null argument leaves the field at its default of null.
		if(chestSlotData != null) {
			this.chestSlotData = chestSlotData;
		}

	}
}
