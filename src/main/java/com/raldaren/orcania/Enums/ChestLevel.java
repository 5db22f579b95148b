/*
 * Maps between the stored 0-based chest index and the enum constant.
 */
package com.raldaren.orcania.Enums;

/**
 * Chest levels. Order matters: LEVELn has ordinal n, its serial number, and index n-1, the key
 * stored in the user data.
 */
public enum ChestLevel {
	NONE,
	LEVEL1,
	LEVEL2,
	LEVEL3,
	LEVEL4;

	public int getIndex() {
		// NONE gives -1; LEVEL1 gives 0.
		return ordinal() - 1;
	}

	public int getSerialNumber() {
		return ordinal();
	}

	/**
	 * Takes the 0-based index, despite its name.
	 */
	public static ChestLevel getBySerialNumber(int index) {
		// 0 gives LEVEL1 and 3 gives LEVEL4; the valid range is 0 to 3.
		return values()[index + 1];
	}
}
