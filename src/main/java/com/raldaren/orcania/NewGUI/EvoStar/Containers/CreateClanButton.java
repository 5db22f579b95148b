/*
 * Defines a medium pink price button labelled with the localized "create" text, priced in gems and
 * drawn with the shared price font.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.localization.LocalizationManager;

public class CreateClanButton extends AbstractPriceItem
{
	public CreateClanButton()
	{
		super(new SpartaniaButton(ButtonShape.RECTANGLE_MEDIUM, ButtonColor.PINK));
		// setItem runs after super so the wrapped button exists before the title, currency and
		// font overrides are read.
		setItem();
	}

	@Override
	protected String getTitle()
	{
		return LocalizationManager.getCurrentData().CREATE;
	}

	@Override
	protected Currency getCurrency()
	{
		return Currency.gems;
	}

	@Override
	protected BitmapFont getFont()
	{
		return GameHolder.instance.resourceManager.priceFont;
	}
}
