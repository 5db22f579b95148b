/*
 * Shows a change in rank as an arrow next to the absolute change, green for a rise and red for a
 * drop. The constructor lays out the arrow and the number in a table, sizes the group to the
 * table's preferred size and centers the table in it. setArrow and setDelta must run before
 * setColors, because they create the arrow and the label it tints. A delta of zero still builds
 * the actor but hides it.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.Assets;

public class RankArrowContainer extends Group
{
    private Image arrow;
    private Label lblDelta;
    
    public RankArrowContainer(int delta)
    {
        Table tbl = new Table();
        tbl.add(setArrow(delta)).padRight(5);
        tbl.add(setDelta(delta));
        
        setSize(tbl.getPrefWidth(), tbl.getPrefHeight());
        
        tbl.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        
        addActor(tbl);
        
        setOrigin(Align.center);
        
        setColors(delta);
        
        if(delta == 0){
            setVisible(false);
        }
    }

    private Group setArrow(int delta)
    {
        Group ans = new Group();
        arrow = new Image(Assets.Textures.arrowTexture);
        arrow.setScale(0.5f);
        // The holder uses the scaled size because scaling an Image leaves its width and height
        // unchanged; at half scale a 40-wide arrow gives a 20-wide holder.
        ans.setSize(arrow.getWidth() * arrow.getScaleX(), arrow.getHeight() * arrow.getScaleY());
        ans.addActor(arrow);
        ans.setOrigin(Align.center);
        
        // The holder turns about its center: +90 for a rise and -90 for a drop, including zero,
        // which is hidden anyway.
        if(delta > 0){
            ans.rotateBy(90);
        }
        else{
            ans.rotateBy(-90);
        }
        
        return ans;
    }
    
    private void setColors(int delta)
    {
        // Zero counts as green, although that case is not shown.
        if(delta >= 0){
            arrow.setColor(Color.GREEN);
            lblDelta.setColor(Color.GREEN);
        }
        else{
            arrow.setColor(Color.RED);
            lblDelta.setColor(Color.RED);
        }
    }

    private Group setDelta(int delta)
    {
        Group ans = new Group();

        // The sign is dropped, so -3 shows "3"; the arrow and the color carry the direction.
        lblDelta = new Label("" + Math.abs(delta), new LabelStyle(Assets.Textures.titleFont, Color.WHITE));
        
        // The height is the font's cap height rather than the line height, and the label is
        // centered 3 units above the middle.
        ans.setSize(lblDelta.getPrefWidth(), lblDelta.getStyle().font.getCapHeight());
        
        lblDelta.setPosition(ans.getWidth() / 2, ans.getHeight() / 2 + 3, Align.center);
        
        ans.addActor(lblDelta);

        return ans;
    }
}
