/*
 * A horizontal value bar built from a container image, a fill image scaled by value/max, a leading
 * icon and a centred numeric label. The constructor lays the parts out relative to the scaled
 * icon. update is then the single path that clamps the value, rescales the fill and reformats and
 * repositions the text.
 */
package com.raldaren.orcania.NewGUI.Controls;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.fight.calc.NumberFormatter;

public class Bar extends Group {
    Image m_container;
    Image m_fill;
    Image m_icon;
    public Label m_text;
    double m_maxValue;
    double m_value;

    float ICON_SCALE     = 0.45f;
    float TEXT_SHADOW_DIFF = 5f;

    public Bar(TextureRegion container, TextureRegion fill, TextureRegion icon, BitmapFont bitmapFont, Color color, double maxValue, double value){
        this.m_container = new Image(container);
        this.m_fill = new Image(fill);
        // Without an icon texture an empty image is used, so its size is 0 and the container
        // starts at x 0.
        this.m_icon = icon != null ? new Image(icon) : new Image();
        this.m_text = new Label(NumberFormatter.format(value), new Label.LabelStyle(bitmapFont, color));
        this.m_maxValue = maxValue;
        this.m_value = value;

        // The icon is shrunk to 45% of its texture size, and every other offset is derived from
        // this reduced size.
        m_icon.setSize(m_icon.getWidth() * ICON_SCALE, m_icon.getHeight() * ICON_SCALE);

        // The width adds half the icon, because the icon is centred on the container's left edge
        // and sticks out by that much.
        this.setSize(m_container.getWidth() + m_icon.getWidth()/2, m_icon.getHeight());
        // Places the container's top-left corner at half the icon's width. For example, a 100×100
        // icon scaled to 45 puts it at x 22.5, with its top at container height - 22.5.
        m_container.setPosition(m_icon.getWidth()/2, m_container.getHeight() -  m_icon.getHeight()/2, Align.left|Align.top);
        m_fill.setPosition(m_container.getX(), m_container.getY());
        m_icon.setPosition(m_container.getX(), m_container.getY(Align.center), Align.center);
        // Overwritten by the update call below, which uses different offsets.
        m_text.setPosition(m_container.getX(Align.center), m_container.getY(Align.center) + TEXT_SHADOW_DIFF, Align.center);

        this.addActor(m_container);
        this.addActor(m_fill);
        this.addActor(m_icon);
        this.addActor(m_text);
        // Applies the starting value so the fill and text match it before first draw.
        this.update(m_value);
        this.setTransform(false);
    }
    public void changeFillColor(Color color){
        this.m_fill.setColor(color);
    }
    public float getIconX(int hAlign){
        return this.m_icon.getX(hAlign);
    }
    public float getIconY(int hAlign){
        return this.m_icon.getY(hAlign);
    }
    public double getMaxStorage(){
        return this.m_maxValue;
    }
    public void update(double value){
        this.update(value, this.m_maxValue);
    }
    public void update(double value, double maxValue){
        this.m_maxValue = maxValue;
        this.m_value = value < 0 ? 0 : value;
        // Negative values clamp to 0, but values above max are not capped: 150 of 100 gives a fill
        // scale of 1.5. The fill's origin stays at its left edge, so it shrinks toward the left.
        this.m_fill.setScaleX((float) (this.m_value/this.m_maxValue));
        this.m_text.setText(NumberFormatter.format(this.m_value));
        // Re-centred on each update because the label's width changes with the formatted text.
        this.m_text.setPosition(m_container.getX(Align.center) - 28, m_container.getY(Align.center) + TEXT_SHADOW_DIFF + 13, Align.center);
    }
}
