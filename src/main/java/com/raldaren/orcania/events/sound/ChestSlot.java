/*
 * Lists four single chest slots by index, with ALL_SLOTS after them.
 */
package com.raldaren.orcania.events.sound;

public enum ChestSlot {
	SLOT_1,
	SLOT_2,
	SLOT_3,
	SLOT_4,
	ALL_SLOTS
};
