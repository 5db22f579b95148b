/*
 * Pairs each button colour with a libGDX Color used to tint the shared button texture.
 */
package com.raldaren.orcania.Enums;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.raldaren.orcania.assets.Assets;

/**
 * Button colours: the button nine-patch tinted with the colour.
 */
public enum ButtonColor {
	GREEN(Color.GREEN),
	RED(Color.RED),
	ORANGE(Color.ORANGE),
	BLUE(Color.BLUE),
	PINK(Color.PINK),
	GRAY(Color.GRAY);

	private final Color color;

	ButtonColor(Color color) {
		this.color = color;
	}

	/**
	 * Builds a new NinePatch on every call from the shared Assets.Textures.buttonPatch, tinted
	 * with this constant's colour.
	 */
	public NinePatch getNinePatch() {
		return new NinePatch(Assets.Textures.buttonPatch, color);
	}
}
