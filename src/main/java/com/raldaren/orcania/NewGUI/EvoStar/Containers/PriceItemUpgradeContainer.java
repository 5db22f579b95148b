/*
 * Upgrade button that shows a gold price under the localized upgrade title in the button font. The
 * no-argument constructor builds a green big rectangle with normal colors, the two-argument one
 * lets callers choose the color and dim everything, and the Actor constructor wraps any given
 * base.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.localization.LocalizationManager;

public class PriceItemUpgradeContainer extends AbstractPriceItem
{
    public PriceItemUpgradeContainer()
    {
        this(ButtonColor.GREEN, false);
    }
    
    public PriceItemUpgradeContainer(Actor base)
    {
        super(base);
        
        setItem();
    }

    public PriceItemUpgradeContainer(ButtonColor buttonColor, boolean allDim)
    {
        super(new SpartaniaButton(ButtonShape.RECTANGLE_BIG, buttonColor));
        
        setItem();
        
        // Dimming comes after setItem, as the constructors order it, so the tint applies to the
        // title, the price label and the icon the item uses; all three turn dark gray.
        if(allDim){
            titleLbl.setColor(Color.DARK_GRAY);
            priceLbl.setColor(Color.DARK_GRAY);
            icon.setColor(Color.DARK_GRAY);
        }
    }

    @Override
    protected String getTitle()
    {
        return LocalizationManager.getCurrentData().UPGRADE;
    }
    
    @Override
    protected BitmapFont getFont()
    {
        return GameHolder.instance.resourceManager.buttonFont;
    }
    
    @Override
    protected Currency getCurrency()
    {
        return Currency.gold;
    }
}
