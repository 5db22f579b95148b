/*
 * Carries a swatch index from ColorPicker to ClanFlag.onEmblemColorChanged, which reads it through
 * getColor.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories;

public class EmblemColorChangedEvent {
	
	private int colorIndex;

	public EmblemColorChangedEvent(int colorIndex) {
		this.colorIndex = colorIndex;
	}

	public int getColor() {
		return colorIndex;
	}
}
