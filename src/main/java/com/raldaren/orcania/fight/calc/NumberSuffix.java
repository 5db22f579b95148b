/*
 * Maps powers of ten that are multiples of 3 to the short suffixes NumberFormatter appends, and
 * holds the rounding precision it applies.
 */
package com.raldaren.orcania.fight.calc;

import java.util.HashMap;

public class NumberSuffix {
	private static HashMap<Short, String> suffixes = new HashMap<Short, String>();
	public static short decimals = 2;
	static {
		suffixes.put((short) 0, "");
		suffixes.put((short) 3, "K");
		suffixes.put((short) 6, "M");
		suffixes.put((short) 9, "B");
		suffixes.put((short) 12, "T");
	}

	public static String getSuffix(short ordinal) {
		// Exponents above 285 get a tilde instead of a table lookup.
		return ordinal > 285 ? "~" : suffixes.get(ordinal);
	}

	private short exponent;

	@Override
	public String toString() {
		return suffixes.get(exponent);
	}
}
