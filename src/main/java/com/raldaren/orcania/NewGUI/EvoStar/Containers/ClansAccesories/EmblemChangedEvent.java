/*
 * Carries the emblem index chosen in EmblemPickerContainer to ClanFlag.onEmblemChanged.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories;

public class EmblemChangedEvent {
	
	private int index;

	public EmblemChangedEvent(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
