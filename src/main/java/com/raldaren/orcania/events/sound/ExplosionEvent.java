/*
 * Holds an amount and a total, where total equals amount only when the constructor flag is true
 * and stays zero otherwise.
 */
package com.raldaren.orcania.events.sound;

public class ExplosionEvent
{
	public int amount;
	public int total;
	
	public ExplosionEvent()
	{
		this.total = 0;
	}
	
	public ExplosionEvent(int amount)
	{
		this(amount, false);
	}
	
	public ExplosionEvent(int amount, boolean total)
	{
		this.amount = amount;
		if(total){
			this.total = amount;
		}
	}
}
