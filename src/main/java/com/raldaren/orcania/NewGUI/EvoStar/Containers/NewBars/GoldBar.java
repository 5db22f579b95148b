/*
 * Gold resource bar that passes the standard base and top textures, the gold fill, and its current
 * and max amounts to AmountBar as BarType.GOLD_BAR.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.raldaren.orcania.Enums.BarType;
import com.raldaren.orcania.assets.Assets;

public class GoldBar extends AmountBar{

	public GoldBar(long currentAmount, long maxAmounts) {
		super(Assets.Textures.barBase, Assets.Textures.barTop, Assets.Textures.goldBarFill, currentAmount, maxAmounts,BarType.GOLD_BAR);
	}

}
