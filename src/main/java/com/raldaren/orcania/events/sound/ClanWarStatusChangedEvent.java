/*
 * Reports clan war status, built either from an active flag alone or from a clan war model with
 * two opponent lists.
 */
package com.raldaren.orcania.events.sound;

import com.raldaren.orcania.perets.Models.ClanWar.ClanWarModel;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;

import java.util.ArrayList;

public class ClanWarStatusChangedEvent {

	public boolean active;

	public ClanWarModel clanWar;

	public ArrayList<OpponentIdentificationModel> opponents;

	public ArrayList<OpponentIdentificationModel> otherOpponents;

	/**
	 * The no-argument form means active, and the war model and both lists stay null.
	 */
	public ClanWarStatusChangedEvent() {
		this.active = true;
	}

	public ClanWarStatusChangedEvent(boolean active) {
		this.active = active;
	}

	/**
	 * This form leaves active at its default of false, so a status built with war data reads as
	 * inactive.
	 */
	public ClanWarStatusChangedEvent(ClanWarModel clanWar, ArrayList<OpponentIdentificationModel> opponents, ArrayList<OpponentIdentificationModel> otherOpponents) {
		this.clanWar = clanWar;
		this.opponents = opponents;
		this.otherOpponents = otherOpponents;
	}
	
}
