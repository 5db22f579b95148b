/*
 * Wraps one interaction model, set at construction, so it can be posted as an event.
 */
package com.raldaren.orcania.events.sound;

import com.raldaren.orcania.perets.Interactions.InteractionsModels.InteractionModel;

public class InAppMessageEvent
{
	public InteractionModel interactionModel;
	
	public InAppMessageEvent(InteractionModel interactionModel){
		this.interactionModel	= interactionModel;
	}
}
