/*
 * Bar driven by a current and a maximum long amount. Each setter stores its value and calls
 * updateBar, which reads getBarPercentage and getBarString. Once always-full is set, the fill
 * stays at 100 and isFull reports false.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.orcania.Enums.BarType;
import com.raldaren.orcania.fight.calc.NumberFormatter;

public abstract class AmountBar extends BaseBar
{
	protected long maxAmount;
	protected long currentAmount;
	private boolean isAlwaysFull;

	public AmountBar(long maxAmount, long currentAmount)
	{
		this.maxAmount = maxAmount;
		this.currentAmount = currentAmount;
		this.isAlwaysFull = false;
		updateBar();
	}

	protected AmountBar(TextureRegion barBase, TextureRegion barTop, TextureRegion barFill, long maxAmount, long currentAmount, BarType barType)
	{
		super(barBase, barTop, barFill, barType);
		this.maxAmount = maxAmount;
		this.currentAmount = currentAmount;
		this.isAlwaysFull = false;
		updateBar();
	}

	@Override
	protected int getBarPercentage()
	{
		// For 37 of 50 this gives 0.74 * 100 = 74. A zero max makes the double division infinite
		// or NaN, which the cast turns into Integer.MAX_VALUE or 0.
		return isAlwaysFull ? 100 : (int) ((double) currentAmount / maxAmount * 100d);
	}

	@Override
	protected String getBarString()
	{
		// Up to 99999 the raw number is shown; 100000 and above go through NumberFormatter.
		return currentAmount <= 99999 ? "" + currentAmount : NumberFormatter.format(currentAmount);
	}

	public long getCurrentAmount()
	{
		return currentAmount;
	}

	public void increaseCurrentAmount(long currentAmount)
	{
		setCurrentAmount(this.currentAmount + currentAmount);
	}

	@Override
	public boolean isFull()
	{
		return !isAlwaysFull && getBarPercentage() >= 100;
	}

	protected void setAlwaysFull()
	{
		this.isAlwaysFull = true;
		updateBar();
	}

	public void setCurrentAmount(long currentAmount)
	{
		this.currentAmount = currentAmount;
		updateBar();
	}

	public void setMaxAmount(long maxAmount)
	{
		this.maxAmount = maxAmount;
		updateBar();
	}
}
