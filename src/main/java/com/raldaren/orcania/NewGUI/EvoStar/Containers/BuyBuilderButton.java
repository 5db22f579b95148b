/*
 * A gem-priced item for buying a builder. It is shown on a big pink rectangular button and titled
 * with the localized buy-builder text in the label font.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.localization.LocalizationManager;

public class BuyBuilderButton extends AbstractPriceItem {

    public BuyBuilderButton() {
        super(new SpartaniaButton(ButtonShape.RECTANGLE_BIG, ButtonColor.PINK));
        
        // Runs after the parent constructor has received the button. The overrides below return
        // constants and read no fields.
        setItem();
    }

    @Override
    protected String getTitle() {
        return LocalizationManager.getCurrentData().BUY_BUILDER;
    }

    @Override
    protected BitmapFont getFont() {
        return GameHolder.instance.resourceManager.labelFont;
    }

    @Override
    protected Currency getCurrency() {
        return Currency.gems;
    }

}
