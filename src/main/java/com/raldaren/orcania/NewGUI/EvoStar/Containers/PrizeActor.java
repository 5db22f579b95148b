/*
 * Shows a prize as an image with a white "+amount" label centered on its bottom edge, and the
 * group is sized to the image. The currency constructor keeps the given currency. The text
 * constructor marks the prize as Currency.special and adds a green fixed caption above the image
 * and a green variable caption below it. Both call init first so the group size is known when the
 * captions are placed.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.assets.Assets;

public class PrizeActor extends Group
{
    private long amount;
    private Currency curr;
    
    public PrizeActor(Image base, long amount, Currency curr)
    {
        this.curr        = curr;
        this.amount      = amount;
        
        init(base);
    }
    
    public PrizeActor(Image base, long amount, String fixText, String varText)
    {
        this.curr        = Currency.special;
        this.amount      = amount;
        
        init(base);
        
        Label l = new Label(fixText, new LabelStyle(Assets.Textures.buttonFont, Color.GREEN));
        // getHeight() + 5 puts the caption's center 5 units above the top edge, which relies on
        // init having set the size.
        l.setPosition(getWidth() / 2, getHeight() + 5, Align.center);
        addActor(l);
        
        l = new Label(varText, new LabelStyle(Assets.Textures.valueFont, Color.GREEN));
        // Align.top at y = -5 hangs the caption's top 5 units below the group's bottom edge.
        l.setPosition(getWidth() / 2, -5, Align.top);
        addActor(l);
    }
    
    private void init(Image image)
    {
        // The amount is shown with a leading plus, so 250 becomes "+250".
        Label l = new Label("+" + amount, new LabelStyle(Assets.Textures.valueFont, Color.WHITE));
        setSize(image.getWidth(), image.getHeight());
        image.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        l.setPosition(getWidth() / 2, 0, Align.center);
        addActor(image);
        addActor(l);
        setOrigin(Align.center);
    }
    
    public long getAmount()
    {
        return amount;
    }
    
    public Currency getCurrency()
    {
        return curr;
    }
}
