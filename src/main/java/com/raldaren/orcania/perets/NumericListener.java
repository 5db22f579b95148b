/*
 * Callback taking a number and a message; the base implementation ignores both arguments.
 */
package com.raldaren.orcania.perets;

public class NumericListener {

	public void called(double value,String msg) {
	}

}
