/*
 * Holds a resource kind, a boxed amount and a unit actor, and any of them may be null.
 */
package com.raldaren.orcania.events.sound;

import com.raldaren.orcania.battle.unit.UnitActor;
import com.raldaren.orcania.resources.ResourceKind;

public class DailyPrizeCollectedEvent
{
	public ResourceKind resourceKind;
	public Double amount;
	public UnitActor unitActor;

	/**
	 * This form leaves all three fields null, so amount must be checked before it is unboxed.
	 */
	public DailyPrizeCollectedEvent(){
		this(null, null, null);
	}
	
	public DailyPrizeCollectedEvent(ResourceKind resourceKind, Double amount, UnitActor unitActor){
		this.resourceKind = resourceKind;
		this.amount = amount;
		this.unitActor = unitActor;
	}
}
