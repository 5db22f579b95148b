/*
 * Holds an opponent, a boxed float value and a flag that starts false, and no constructor sets
 * them.
 */
package com.raldaren.orcania.events.sound;

import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;

public class OpponentEvent {
	public OpponentIdentificationModel opponent;
	public Float value;
	
	public boolean flag = false;
}
