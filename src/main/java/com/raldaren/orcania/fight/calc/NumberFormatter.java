/*
 * Turns numbers into short display text: values under 1000 print with at most one decimal, and
 * larger ones are scaled to a power of a thousand and given a suffix from NumberSuffix.
 */
package com.raldaren.orcania.fight.calc;

import java.text.DecimalFormat;

public class NumberFormatter {
	public static String tag = "HugeNum";
	/**
	 * Shared pattern with at most one fractional digit, e.g. 12.34 prints as 12.3.
	 */
	public static DecimalFormat formatter = new DecimalFormat("###.#");

	/**
	 * Formats a number, shortening values from 1000 up with a K/M/B/T suffix.
	 */
	public static String format(Double d) {
		String retVal;

		// A null or NaN value gives a single space; negative values take the under-1000 branch.
		if (d != null && !d.isNaN()) {
			if (d < 1e3) {
				retVal = formatter.format(d);
			}
				else {
			short exp = 0;
			double remainder = Double.valueOf(d);

			// Counts digits before the point: 12000 ends with remainder 1.2 and exp 4.
			while (remainder >= 10) {
				remainder /= 10;
				exp += 1;
			}

			// Rounds exp down to a multiple of 3 (4 becomes 3), then moves the extra digits back
			// and rounds to NumberSuffix.decimals places: 1.2 times 10 gives 12, printed as 12K.
			short expToMul = (short) ((exp / 3) * 3);
			double decimals = Math.round(remainder * Math.pow(10, exp - expToMul) * Math.pow(10, NumberSuffix.decimals)) / Math.pow(10, NumberSuffix.decimals);

			retVal = formatter.format(decimals) + NumberSuffix.getSuffix(expToMul);
		}
		}
		else {
			retVal = " ";
		}
		return retVal;
	}

	public static String format(Float f) {
		return format(Double.valueOf(f));
	}

	public static String format(Integer i) {
		// A null Integer gives an empty string, unlike the single space for a null Double.
		return i != null ? format(Double.valueOf(i)) : "";
	}

	public static String format(Long l) {
		return format(Double.valueOf(l));
	}
}
