/*
 * Bundles a clan model with two lists of opponent identifications, opponents and otherOpponents,
 * stored as the constructor receives them.
 */
package com.raldaren.orcania.events.sound;

import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Results.ClanModel;

import java.util.ArrayList;

public class ClanDataEvent {
	
	//Public Models properties
	
	public ClanModel 
	clan;
	
	public ArrayList<OpponentIdentificationModel> 
	opponents;
	
	public ArrayList<OpponentIdentificationModel> 
	otherOpponents;
	
	//public constructor
	public ClanDataEvent(ClanModel clan, ArrayList<OpponentIdentificationModel> opponents, ArrayList<OpponentIdentificationModel> otherOpponents)
	{
		// The lists are kept by reference, so any later change the caller makes to them shows
		// through this event.
		this.clan = clan;
		this.opponents = opponents;
		this.otherOpponents = otherOpponents;
	}
	
}
