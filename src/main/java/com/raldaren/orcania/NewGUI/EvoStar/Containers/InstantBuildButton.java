/*
 * Defines a pink, large popup button priced in gems, with the localized word for "instant" plus
 * "!" as its title. It uses the secondary font from the resource manager and adds no extra height
 * for the price. The constructor calls setItem after the superclass receives the button.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.localization.LocalizationManager;

public class InstantBuildButton extends AbstractPriceItem {
    public InstantBuildButton() {
        super(new SpartaniaButton(ButtonShape.BIG_POPUP_BTN, ButtonColor.PINK));

        setItem();
    }

    @Override
    protected Currency getCurrency() {
        return Currency.gems;
    }

    @Override
    protected BitmapFont getFont() {
        return GameHolder.instance.resourceManager.secondaryFont;
    }

    @Override
    protected float getPriceExtraHeight() {
        return 0f;
    }

    @Override
    protected String getTitle() {
        return LocalizationManager.getCurrentData().INSTANT + "!";
    }
}
