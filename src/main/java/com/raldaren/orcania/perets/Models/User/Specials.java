/*
 * Counts of freeze and fireball specials; the copy constructor reads both values from another
 * instance, which must not be null.
 */
package com.raldaren.orcania.perets.Models.User;

public class Specials {
	public Integer freeze;
	public Integer fireballs;

	public Specials() {
	}

	public Specials(Specials s) {
		this.freeze = s.freeze;
		this.fireballs = s.fireballs;
	}
	
	public Specials(Integer freeze, Integer fireballs) {
		this.freeze = freeze;
		this.fireballs = fireballs;
	}
}
