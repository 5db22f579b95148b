/*
 * Carries a ClanModel holding clan setting changes to whoever handles the event.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories;

import com.raldaren.orcania.perets.Results.ClanModel;

public class UpdateClanSettingsEvent {
	
	
	public ClanModel changes;
	public UpdateClanSettingsEvent(ClanModel changes) {
		super();
		this.changes = changes;
	}

}
