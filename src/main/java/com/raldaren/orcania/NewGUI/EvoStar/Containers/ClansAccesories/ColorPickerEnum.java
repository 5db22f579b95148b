/*
 * Numbers ten swatch colors 1 to 10 and maps an index to a libGDX color, using the same table as
 * EmblemColor.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories;

import com.badlogic.gdx.graphics.Color;
import com.raldaren.orcania.config.GameConstants;

public enum ColorPickerEnum {

	 RED(1), BLUE(2), GREEN(3), FIREBRICK(4), YELLOW(5), ORANGE(6), SKY(7), VIOLET(8), BROWN(9), WHITE(10);
	
	private int numVal;
	
	ColorPickerEnum(int val) {
        this.numVal = val;
    }
	
	/**
	 * Returns shared Color instances rather than copies.
	 */
	public static Color getColorByIndex(int index) {
		Color color;
		switch (index) {
		case 1:
			color = GameConstants.colorRed;
			break;
		case 2:
			color = GameConstants.colorBlue;
			break;
		case 3:
			color = GameConstants.colorGreen;
			break;
		case 4:
			color = Color.FIREBRICK;
			break;
		case 5:
			color = Color.YELLOW;
			break;
		case 6:
			color = Color.ORANGE;
			break;
		case 7:
			color = Color.SKY;
			break;
		case 8:
			color = Color.VIOLET;
			break;
		case 9:
			color = Color.BROWN;
			break;
		case 10:
			color = Color.WHITE;
			break;
		// Index 0, which ColorPicker passes for its first swatch, and any index outside 1 to 10
		// both give white, the same as index 10.
		default:
			color = Color.WHITE;
			break;
		}

		
		return color;
	}
	
	public int getNumVal() {
        return numVal;
    }
}
