/*
 * Bundles a clan war model with two lists of opponent identifications, opponents and
 * otherOpponents, exactly as passed in.
 */
package com.raldaren.orcania.events.sound;

import com.raldaren.orcania.perets.Models.ClanWar.ClanWarModel;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;

import java.util.ArrayList;

public class ClanWarChangedEvent {
	
	//Public Models properties
	
	
	public ClanWarModel 
	clanWar;
	
	public ArrayList<OpponentIdentificationModel> 
	opponents;
	
	public ArrayList<OpponentIdentificationModel> 
	otherOpponents;
	
	//public constructor
	public ClanWarChangedEvent(ClanWarModel clanWar, ArrayList<OpponentIdentificationModel> opponents, ArrayList<OpponentIdentificationModel> otherOpponents)
	{
		// The lists are stored by reference, so changes the caller makes after posting are visible
		// to every holder of this event.
		this.clanWar = clanWar;
		this.opponents = opponents;
		this.otherOpponents = otherOpponents;
	}
	
}
