/*
 * Carries a flag color index from FlagPickerContainer to ClanFlag.onFlagColorChanged.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories;

public class FlagColorChangedEvent {
	
	private int colorIndex;

	public FlagColorChangedEvent(int colorIndex) {
		this.colorIndex = colorIndex;
	}

	public int getColor() {
		return colorIndex;
	}
}
