/*
 * Pairs an ambrosia deal type with an amount, both set once in the constructor.
 */
package com.raldaren.orcania.events.sound;

import com.raldaren.orcania.perets.Results.AmbrosiaDealType;

public class AmbrosiaDealInfo {
	public AmbrosiaDealType dealType;
	public int amount;
	
	public AmbrosiaDealInfo(AmbrosiaDealType dealType, int amount) {
		this.dealType = dealType;
		this.amount = amount;
	}
}
