/*
 * Shows a price alone, or with a discount, where the normal price sits under a red slash image
 * stacked above the discount price. Number constructors turn values into strings by concatenation
 * before the shared init lays out the children and sizes the group to them. Font and colours come
 * from overridable methods that init calls during construction. Later calls either rebuild the
 * layout from the normal label's text or edit a label in place.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.Assets;

public class PriceWithDiscountLabel extends Group {
    private Label normalPriceLabel;
    private Label discountPriceLabel;
    private Image normalPriceRedSlash;
    
    public PriceWithDiscountLabel(float normalPrice, float discountPrice,boolean withDiscount) 
    {
        // Float concatenation keeps the decimal part, so 100f shows as "100.0", while the long
        // overload shows 100 as "100".
        this(""+normalPrice, ""+discountPrice,withDiscount);
    }
    
    public PriceWithDiscountLabel(long normalPrice, long discountPrice,boolean withDiscount) 
    {
        this(""+normalPrice, ""+discountPrice,withDiscount);
    }

    public PriceWithDiscountLabel(String normalPrice, String discountPrice,boolean withDiscount) 
    {
        init(normalPrice, discountPrice,withDiscount);
    }

    /**
     * Return the font to work with
     */
    protected BitmapFont getFont()
    {
        return Assets.Textures.font;
    }

    /**
     * Return the color used by the discount price label
     */
    protected Color getNormalTextButton()
    {
        return Color.WHITE;
    }

    /**
     * Return the color used by the normal price label
     */
    protected Color getDiscountTextButton()
    {
        return Color.WHITE;
    }

    /**
     * Build the label with the normal price with style.
     */
    private void createNormalPrice(String priceString)
    {
        // The normal price is coloured by getDiscountTextButton and the discount price by
        // getNormalTextButton, as their own comments describe.
        normalPriceLabel = new Label(""+priceString, new LabelStyle(getFont(), getDiscountTextButton()));
        normalPriceLabel.setOrigin(Align.center);
    }

    /**
     * Build the label with the discount price with style.
     */
    private void createDiscountPrice(String priceString)
    {
        discountPriceLabel = new Label(""+priceString, new LabelStyle(getFont(), getNormalTextButton()));
        discountPriceLabel.setOrigin(Align.center);
    }
    
    /**
     * Create the red slash drawn over the normal price
     */
    private void createRedSlashOnPrice()
    {
        normalPriceRedSlash = new Image(Assets.Textures.redSlash);
    }
    
    private void init(String normalPrice, String discountPrice, boolean withDiscount)
    {
        createNormalPrice(normalPrice);
        normalPriceLabel.setOrigin(Align.center);
        normalPriceLabel.pack();

        if( withDiscount )
        {
            VerticalGroup result = new VerticalGroup();

            Group normalPriceGroup = new Group();
            normalPriceGroup.addActor(normalPriceLabel);
            
            createRedSlashOnPrice();
            // Added after the label, so the slash is drawn over it.
            normalPriceGroup.addActor(normalPriceRedSlash);
            
            createDiscountPrice(discountPrice);

            // The normal price group takes the slash image's size and centres the label in it, so
            // the slash covers the text.
            normalPriceGroup.setSize(normalPriceRedSlash.getWidth(), normalPriceRedSlash.getHeight());
            normalPriceLabel.setPosition(normalPriceGroup.getWidth()/2, normalPriceGroup.getHeight()/2, Align.center);
            
            result.addActor(normalPriceGroup);
            result.addActor(discountPriceLabel);
            result.center();

            addActor(result);
            // Packed after both parts are added; the group then takes the vertical group's size.
            result.pack();
            setSize(result.getWidth(), result.getHeight());
        }
        else
        {
            addActor(normalPriceLabel);
            setSize(normalPriceLabel.getWidth(), normalPriceLabel.getHeight());
        }
    }
    
    /**
     * Remove the discount price
     */
    public void removeDiscountPrice()
    {
        clearChildren();
        
        // Rebuilds with no discount; discountPriceLabel keeps pointing at the detached label,
        // which updateDiscountPriceText detects with isDescendantOf.
        init(normalPriceLabel.getText().toString(), "", false);
    }
    
    /**
     * Change text color to make it look as disabled
     */
    public void setAsDisabled()
    {
        normalPriceLabel.setColor(Color.DARK_GRAY);
        
        // Null when no discount layout has been built yet.
        if (discountPriceLabel != null)
        {
            discountPriceLabel.setColor(Color.DARK_GRAY);
        }
    }
    
    /**
     * Change the text of the discount price
     */
    public void updateDiscountPriceText(String text)
    {
        // With no discount label shown, the whole layout is rebuilt with the discount shown.
        if (discountPriceLabel == null || !discountPriceLabel.isDescendantOf(this))
        {
            clearChildren();
            
            // Rebuild path: a new normal label is made from the old text, with the given discount
            // text shown under it.
            init(normalPriceLabel.getText().toString(), text, true);
        }
        else
        {
            discountPriceLabel.setText(text);
            discountPriceLabel.pack();
        }
    }
    
    public void updateNormalPriceText(String text)
    {
        normalPriceLabel.setText(text);
        normalPriceLabel.pack();

        // The group's size follows only the normal label, in either layout.
        setSize(normalPriceLabel.getWidth(), normalPriceLabel.getHeight());        
    }
    
    

}
