/*
 * Draws a count badge: an image with a centred white number label, hidden until updateView
 * receives a non-zero count. The non-star form uses the resource manager's notification badge at
 * 0.7 scale, and the star form uses an atlas map piece at scale 1. The base group is drawn without
 * transform, so scaling is applied to the child actors rather than to the group itself.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationViews;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.AtlasManager;

public class NotificationIcon extends NotificationView
{
    private Image img;
    private Label text;
    private boolean isStar = false;

    private Image imgMap;

    public NotificationIcon()
    {
        this(false);
    }
    
    public NotificationIcon(boolean isStar)
    {
        this.isStar = isStar;
        
        if(!isStar)
        {
            img = new Image(GameHolder.instance.resourceManager.notificationBadge);
            img.setTouchable(Touchable.disabled);
            img.setOrigin(Align.center);
            img.setScale(isStar ? 1.1f : 0.7f);
        }
        else
        {
            img = new Image(AtlasManager.getMapPieceRegion(5));
            img.setTouchable(Touchable.disabled);
            img.setOrigin(Align.center);
            img.setScale(1);
        }
        
        this.setSize(img.getWidth(), img.getHeight());
        
        text = new Label("1", new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
        text.setTouchable(Touchable.disabled);
        updateText(text.getText().toString());

        setTouchable(Touchable.disabled);
        
        this.addActor(img);
        this.addActor(text);

        // The group ends up with the image's scaled size, e.g. a 40×40 badge at 0.7 gives 28×28;
        // the first setSize above used the unscaled size.
        this.setSize(img.getWidth()*img.getScaleX(), img.getHeight()*img.getScaleY());

        setVisible(false);
        setTouchable(Touchable.disabled);
    }

    private void updateText(String i_str)
    {
        text.setText(i_str);
        text.pack();
        // Centres on the unscaled image bounds, which is the point that centre-origin scaling
        // keeps fixed; pack first so the label's own size fits the new text.
        text.setPosition(img.getWidth() / 2f, img.getHeight() / 2f, Align.center);
    }

    @Override
    public void setScale(float i_f)
    {
        img.setScale(i_f);
        text.setScale(i_f);
    }

    @Override
    public void updateView(int i_count)
    {
        // -1 is shown as a single item ("1"), 0 hides the badge, and any other value, including
        // other negatives, is printed as it is.
        switch (i_count)
        {
            case -1:
                updateText("1");
                setVisible(true);
                break;
            case 0:
                setVisible(false);
                break;
            default:
                updateText(String.valueOf(i_count));
                setVisible(true);
                break;
        }
    }
}
