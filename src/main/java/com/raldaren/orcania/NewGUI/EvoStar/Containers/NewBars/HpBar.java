/*
 * Label-free health bar for units, on black base and top regions with the top hidden, which
 * ignores touch and shows only while partly filled. Every updateBar call refreshes visibility and
 * tints the fill from red at 0% to green at 100%. Because the group draws without transform, the
 * scale setters pass scale on to the child parts.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.raldaren.orcania.Enums.BarType;
import com.raldaren.orcania.assets.AtlasManager;

public class HpBar extends AmountBar
{
	public HpBar(long currentAmount, long maxAmounts)
	{
		super(AtlasManager.getBlackFillRegion(), AtlasManager.getBlackFillRegion(), AtlasManager.getHealthBarRegion() , currentAmount, maxAmounts, BarType.HP_BAR);
		UnUseFullLabel();
		top.setVisible(false);
		// With transform off, the group's own scale is not applied to its children when drawing,
		// which is why the setScaleX and setScaleY overrides below forward scale to them.
		setTransform(false);
		setTouchable(Touchable.disabled);
	}
	
	private void setVisibleIfNeeded()
	{
		// Hidden at exactly 0% and 100%, so only damaged but living units show a bar.
		setVisible(getBarPercentage() != 100 && getBarPercentage() != 0);
	}
	
	@Override
	protected void drawChildren(Batch batch, float parentAlpha) 
	{
		super.drawChildren(batch, parentAlpha);
	}
	
	@Override
	protected String getBarString()
	{
		return "";
	}
	
	@Override
	public void setScaleX(float scaleX)
	{
		super.setScaleX(scaleX);
		// Horizontal scale goes only to the fill, while vertical scale goes to both base and fill.
		fill.setScaleX(scaleX);
	}
	
	@Override
	public void setScaleY(float scaleY)
	{
		super.setScaleY(scaleY);
		base.setScaleY(scaleY);
		fill.setScaleY(scaleY);
	}
	
	@Override
	protected void updateBar()
	{
		super.updateBar();
		// Runs after super.updateBar() so that getBarPercentage() reflects the new amounts.
		setVisibleIfNeeded();
		
		// A linear blend from RED (1,0,0) to GREEN (0,1,0); at 75% this gives r = 0.25, g = 0.75
		// and b = 0.
		float percentage = (float)getBarPercentage() / 100;
		Color green = Color.GREEN;
		Color red = Color.RED;
		float r = green.r * percentage + red.r * (1 - percentage);
		float g = green.g * percentage + red.g * (1 - percentage);
		float b = green.b * percentage + red.b * (1 - percentage);

		fill.getTexturePart().setTintColor(r, g, b, 1);
	}
}
