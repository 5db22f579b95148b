/*
 * Prize progress bar with no visible number, using the prize base texture as both base and top.
 * isFull is forced false so the full label never appears, while isFullest still reports
 * AmountBar's at-least-100-percent check.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.orcania.Enums.BarType;
import com.raldaren.orcania.GameHolder;

public class DailyPrizeBar extends AmountBar
{
	public DailyPrizeBar(long maxAmount, long currentAmount)
	{
		super(new TextureRegion(GameHolder.instance.resourceManager.prizeBarBase),
				new TextureRegion(GameHolder.instance.resourceManager.prizeBarBase),
				new TextureRegion(GameHolder.instance.resourceManager.prizeBarFill),
				maxAmount, currentAmount, BarType.NO_TYPE);

		getText().setVisible(false);
	}

	@Override
	public boolean isFull()
	{
		return false;
	}

	public boolean isFullest()
	{
		return super.isFull();
	}
}
