/*
 * Names a currency and whether it was gained, both set at construction.
 */
package com.raldaren.orcania.events.sound;

import com.raldaren.orcania.Enums.Currency;

public class CurrencyGainEvent {
	
	public boolean
	gained;
	
	public Currency
	currency;
	
	public CurrencyGainEvent(Currency currency, boolean gained)
	{
		this.currency = currency;
		this.gained = gained;
	}

	
}
