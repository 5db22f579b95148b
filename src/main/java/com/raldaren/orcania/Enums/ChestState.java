/*
 * Chest slot states, exposed as their ordinals.
 */
package com.raldaren.orcania.Enums;

/**
 * States of a chest slot. Order matters: the slot stores the ordinal, and the lowercase name is
 * part of the chest icon file name.
 */
public enum ChestState {
	EMPTY,
	CLOSED,
	IN_PROGRESS,
	OPENED;

	/**
	 * Boxes the ordinal; for example, IN_PROGRESS gives 2.
	 */
	public Integer getValue() {
		return ordinal();
	}
}
