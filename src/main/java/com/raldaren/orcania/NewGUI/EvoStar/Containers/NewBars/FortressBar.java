/*
 * Fortress-styled bar that uses the fortress base, top and fill textures while passing
 * BarType.HP_BAR to AmountBar with the given current and max amounts.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.raldaren.orcania.Enums.BarType;
import com.raldaren.orcania.assets.Assets;

public class FortressBar extends AmountBar{

	public FortressBar(long currentAmount,long maxAmounts) {
		super(Assets.Textures.fortressBarBase, Assets.Textures.fortressBarTop, Assets.Textures.fortressBarFill, currentAmount, maxAmounts,BarType.HP_BAR);
	}

	
}
