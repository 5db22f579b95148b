/*
 * Wraps a sound and marks it interrupting only for ouch, swordA and crazyBoss, and a null sound
 * throws inside equals.
 */
package com.raldaren.orcania.events.sound;

import com.raldaren.orcania.Enums.Sounds;

public class PlaySoundEvent {
	public Sounds sound;
	public boolean interrupting;
	
	public PlaySoundEvent(Sounds sound){
		interrupting = false;
		this.sound = sound;
		
		if( sound.equals(Sounds.ouch) || sound.equals(Sounds.swordA) || sound.equals(Sounds.crazyBoss)) {
			this.interrupting = true;
		}
	}
}
