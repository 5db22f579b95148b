/*
 * Shows one clan emblem as an image and keeps the index it was loaded from, so click handlers and
 * ClanFlag can report which emblem is shown.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Emblem extends Image {
	
	private int index;
	
	public Emblem(int index) {
		super(ClanEmblem.getEmblemByIndex(index));		
		this.index = index;
	}
	
	public int getIndex() {
		return index;
	}
}
