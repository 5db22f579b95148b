/*
 * Maps flag color indices 0 to 5 to libGDX colors for tinting flag images; the enum numbers match
 * those indices.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories;

import com.badlogic.gdx.graphics.Color;
import com.raldaren.orcania.config.GameConstants;

public enum ClanFlagColor {

	WHITE(0), RED(1), GREEN(2), BLUE(3), BROWN(4), YELLOW(5);

	private int numVal;

	ClanFlagColor(int val) {
		this.numVal = val;
	}

	public static Color getFlagColorByIndex(int index) {
		Color color;
		switch (index) {
		case 0:
			// Only index 0 returns a fresh copy; the other cases return shared Color instances, so
			// changing a returned color would change the shared constant.
			color = new Color(Color.WHITE);
			break;
		case 1:
			color = GameConstants.colorRed;
			break;
		case 2:
			color = GameConstants.colorGreen;
			break;
		case 3:
			color = GameConstants.colorBlue;
			break;
		case 4:
			color = Color.BROWN;
			break;
		case 5:
			color = Color.YELLOW;
			break;
		default:
			// Any index outside 0 to 5, for example -1, falls back to the shared white.
			color = Color.WHITE;
			break;
		}

		return color;
	}

	public int getNumVal() {
		return numVal;
	}
}
