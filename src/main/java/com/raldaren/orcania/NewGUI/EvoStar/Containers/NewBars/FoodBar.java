/*
 * Food resource bar that passes the standard base and top textures, the food fill, and its current
 * and max amounts to AmountBar as BarType.FOOD_BAR.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.raldaren.orcania.Enums.BarType;
import com.raldaren.orcania.assets.Assets;

public class FoodBar extends AmountBar{

	public FoodBar(long currentAmount,long maxAmounts) {
		super(Assets.Textures.barBase, Assets.Textures.barTop, Assets.Textures.foodBarFill, currentAmount, maxAmounts,BarType.FOOD_BAR);
	}

}
