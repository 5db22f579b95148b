/*
 * Wraps one number, boxing the primitive argument into a Double.
 */
package com.raldaren.orcania.perets.Results;

public class NumericResult extends PeretsResult {
	public Double num;

	public NumericResult(double num) {
		super();
		this.num = num;
	}
}
