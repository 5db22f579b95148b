/*
 * Defines the wheel's roll button as a price item. It supplies the base class with a localized
 * title, the label font, lucky coins as the currency and no extra price height. The constructor
 * passes a big pink rectangle button to the base class and then calls setItem. The price text is
 * set later by the caller through updatePrice.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.WheelOfFortunePopup;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.AbstractPriceItem;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.localization.LocalizationManager;

public class RollWheelButton extends AbstractPriceItem {

    @Override
    protected BitmapFont getFont() {
        return GameHolder.instance.resourceManager.labelFont;
    }

    @Override
    protected String getTitle() {
        return LocalizationManager.getCurrentData().ROLL_ME;
    }

    @Override
    protected Currency getCurrency() {
        return Currency.luckyCoins;
    }

    @Override
    protected float getPriceExtraHeight() {
        return 0;
    }

    public RollWheelButton() {
        super(new SpartaniaButton(ButtonShape.RECTANGLE_BIG, ButtonColor.PINK));
        setItem();
    }
}
