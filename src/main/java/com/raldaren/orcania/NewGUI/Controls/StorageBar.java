/*
 * A resource storage bar. It sizes the base bar to current over max storage, shows the current
 * amount as text and a localized max label, and changes the text color once storage is full. Each
 * setter calls update, which refreshes the text, the bar width and the color in that order. The
 * constructor sets only width and color, so no text shows until update or setText is called.
 */
package com.raldaren.orcania.NewGUI.Controls;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.ui.text.TextLabelActor;

public class StorageBar extends AbstractBar
{

    
    /**
     * Both defaults are replaced in the constructor; a null max means no known cap.
     */
    private Double maxStorage = 1000.0d;
    private Double currentStorage = 1000.0d;
    /**
     * When false, update leaves textTip alone and the text comes only from setText.
     */
    private boolean m_bDefaultTextActive = true;
    private TextLabelActor maxLbl;
    /**
     * Holds the text color, not the bar color of the same name passed to super.
     */
    private Color m_clr;
    private Color m_fullClr;
    
    
    
    public StorageBar(Double startresources, Double maxresources, float initX, float initY, float width, Color m_clr, Color txt_clr, Color fullclr, boolean isdefaulttext)
    {
        super(initX, initY, width, m_clr);
        
        Assets assets = GameHolder.instance.resourceManager;
        currentStorage = startresources;
        maxStorage = maxresources;
        m_bDefaultTextActive = isdefaulttext;
        this.m_clr = txt_clr;
        m_fullClr = fullclr;
        
        textTip.setColor(this.m_clr);

        // The max label sits inside the frame and ignores touches, so taps reach the bar under it.
        maxLbl = new TextLabelActor("", Color.WHITE, assets.labelFont, 1, true, barFrame.getWidth()-5, barFrame.getHeight()+40, 0, 30, 0, 0);
        maxLbl.setTouchable(Touchable.disabled);
        
        // Sizes the bar before it and the frame are added; the frame is added second, so it draws
        // over the bar.
        updatePercentage();

        addActor(bar);
        addActor(barFrame);
        barFrame.addActor(maxLbl);

        barFrame.addActor(textTip);
    }
    /**
     * With no full color given, the text keeps the color set in the constructor.
     */
    private void updateTextColor()
    {
        if(m_fullClr!=null)
        {
            // A storage level equal to max already counts as full, for example 1000 of 1000.
            if(this.maxStorage!=null && this.currentStorage>=this.maxStorage)
            {
                textTip.setColor(m_fullClr);
            }
            else
            {
                textTip.setColor(m_clr);
            }
        }
    }
    public Double getCurrentStorage()
    {
        return currentStorage;
    }

    public Double getMaxStorage()
    {
        return maxStorage;
    }

    @Override
    public void render(float deltaTime)
    {

    }

    public void setCurrentStorage(Double c)
    {
        currentStorage = c;
        // The bar, the text and the color all follow the new value right away.
        update();
    }

    public void setMaxStorage(Double m)
    {
        maxStorage = m;
        update();
    }
    public void setText(String txt)
    {
        textTip.setText(txt);
    }

    public void update()
    {
        if(m_bDefaultTextActive)
        {
            // With no cap only the current amount is shown, and maxLbl keeps whatever text it had.
            if(maxStorage == null)
            {
                textTip.setText(NumberFormatter.format(currentStorage));
            }

            else
            {
                textTip.setText(NumberFormatter.format(currentStorage));
                maxLbl.setText(LocalizationManager.format(LocalizationManager.getCurrentData().MAX_NUM, NumberFormatter.format(maxStorage)));
            }
        }

        updatePercentage();

        // render has an empty body in this class, so this call does nothing here.
        render(0);
    }

    @Override
    public void updatePercentage()
    {
        if(maxStorage == null)
        {
            // A missing cap draws the bar at the frame's full width.
            bar.setSize(barFrame.getWidth() * 1, bar.getHeight());
        }
        else
        {
            // The fill is current over max, passed through fixPercentage; 250 of 1000 gives 0.25
            // of the frame width before that call.
            bar.setSize(barFrame.getWidth() * fixPercentage((float) (currentStorage / maxStorage)), bar.getHeight());
        }
        
        updateTextColor();
    }

}
