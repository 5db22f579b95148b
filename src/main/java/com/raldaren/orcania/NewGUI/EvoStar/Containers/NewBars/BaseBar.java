/*
 * Layered scene2d bar: a base texture, a fill cut to a percentage, a top texture drawn over it, a
 * centred text label and an optional red localized full label. Subclasses supply the percentage
 * and the text. updateBar pushes both into the children and shows or hides the full label
 * according to isFull and useFull.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.BarType;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TextureDrawByMask;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TexturePartGrowActor;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.assets.Assets;

public abstract class BaseBar extends ActorBaseContainer
{
	public boolean shouldAct = true;
	public boolean useFull = true;
	protected TexturePartGrowActor fill;
	protected ActorBaseContainer top;
	protected Label text;
	private final BarType barType;

	private final Label fullLabel = new Label(LocalizationManager.getCurrentData().FULL , new Label.LabelStyle( Assets.Textures.font, Color.RED));
	public float scaleX;
	public float scaleY;

	public BaseBar()
	{
		this(GameHolder.instance.resourceManager.barBase,
				GameHolder.instance.resourceManager.barTop,
				GameHolder.instance.resourceManager.barFill,
				BarType.NO_TYPE);
	}

	/**
	 * Children are added as fill, top, text in that order, so the top is drawn over the fill and
	 * the text over both. The percentage starts at 0 and no updateBar call is made here;
	 * subclasses make it once their own values are set. The full label is placed 15 from the bar's
	 * right edge and 5 up.
	 */
	protected BaseBar(TextureRegion barBase, TextureRegion barTop, TextureRegion barFill, BarType barType)
	{
		super(barBase);
		this.top = new ActorBaseContainer(barTop);
		fill = new TexturePartGrowActor(new TextureDrawByMask(barFill));
		setPercentageValue(0);
		this.addActor(fill);
		this.addActor(top);
		addText();

		fullLabel.setSize(fullLabel.getPrefWidth() , fullLabel.getPrefHeight());
		fullLabel.setPosition(this.getWidth() - 15 , 5,Align.center);

		this.barType = barType;
	}

	/**
	 * The fill's end is set as value out of 100. While the fill is hidden, as after showOnlyTime,
	 * the call is skipped and the fill keeps its old end.
	 */
	private void setPercentageValue(int value)
	{
		if (fill != null && fill.isVisible())
		{
			fill.getTexturePart().SetEnd(value, 100);
		}
	}

	protected void UnUseFullLabel()
	{
		removeFullLabel();
		useFull = false;
	}

	protected void addText()
	{
		text = new Label("", new Label.LabelStyle( GameHolder.instance.resourceManager.font, Color.WHITE));
		text.setFillParent(true);
		text.setAlignment(Align.center);
		this.addActor(text);
		setText("");
	}

	/**
	 * Mirrors base, fill and top horizontally about the base's centre; the text is not flipped.
	 */
	public void flip()
	{
		base.setOrigin(base.getWidth() / 2, base.getHeight() / 2);
		fill.setOrigin(base.getWidth() / 2, base.getHeight() / 2);
		top.setOrigin(base.getWidth() / 2, base.getHeight() / 2);
		base.setScaleX(-1);
		fill.setScaleX(-1);
		top.setScaleX(-1);
	}

	protected abstract int getBarPercentage();

	protected abstract String getBarString();

	public Label getText()
	{
		return text;
	}

	public BarType getType()
	{
		return barType;
	}

	public boolean isFull()
	{
		return false;
	}

	protected void removeFullLabel()
	{
		if (fullLabel.hasParent()) fullLabel.remove();

	}

	protected void setFullLabel()
	{
		if (useFull && !fullLabel.hasParent())
		{
		}

		this.addActor(fullLabel);
	}

	protected void setText(String str)
	{
		text.setText(str);
	}

	protected void showOnlyTime()
	{
		base.setVisible(false);
		top.setVisible(false);
		fill.setVisible(false);
	}

	/**
	 * With useFull false the full label is always removed, whatever isFull says.
	 */
	protected void updateBar()
	{
		setPercentageValue(getBarPercentage());
		setText(getBarString());
		if (isFull() && useFull)
		{
			setFullLabel();
		}
		else
		{
			removeFullLabel();
		}

	}

}
