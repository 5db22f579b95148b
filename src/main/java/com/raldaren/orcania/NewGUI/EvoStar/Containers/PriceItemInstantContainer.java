/*
 * Abstract price button for paying in gems to complete something at once, titled with the
 * localized instant text and drawn in the button font. Both constructors hand a base actor to the
 * parent and then call setItem; the no-argument one uses a big square pink button, and subclasses
 * supply whatever else the parent still needs.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.localization.LocalizationManager;

public abstract class PriceItemInstantContainer extends AbstractPriceItem
{
    public PriceItemInstantContainer()
    {
        super(new SpartaniaButton(ButtonShape.SQUARE_BIG, ButtonColor.PINK));

        setItem();
    }
    
    public PriceItemInstantContainer(SpartaniaButton base)
    {
        super(base);
        
        setItem();
    }

    @Override
    protected String getTitle()
    {
        return LocalizationManager.getCurrentData().INSTANT;
    }
    
    @Override
    protected BitmapFont getFont()
    {
        return GameHolder.instance.resourceManager.buttonFont;
    }
    
    @Override
    protected Currency getCurrency()
    {
        return Currency.gems;
    }
}
