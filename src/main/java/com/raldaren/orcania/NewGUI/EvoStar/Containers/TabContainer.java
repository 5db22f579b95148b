/*
 * Tab button made of two stacked copies of the tab frame, one for the unselected state and one for
 * the selected state, with a centred title label on top. setSelected shows exactly one of the two
 * frames, and isSelected reads back the selected frame's visibility. flipTab turns both frames
 * upside down and nudges the title upward.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;

public class TabContainer extends BaseContainer
{        
        private Image selected;
        private Image unselected;
        private final Label title;

        public TabContainer(final String text) {
                super(new Image(GameHolder.instance.resourceManager.tabFrame ));
                // The frame handed to BaseContainer doubles as the unselected image.
                this.unselected = base;
        	this.selected = new Image(GameHolder.instance.resourceManager.tabFrame );
                this.addActor(this.selected);
                
        	title = new Label(text, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
                // Centres the title across the container's width and keeps the label's current
                // vertical centre.
                title.setPosition(this.getWidth() / 2, title.getY(Align.center), Align.center);
                // The label takes no touches, so hits land on the frames beneath it.
                title.setTouchable(Touchable.disabled);
                this.addActor(title);
        	setSelected(false);
        }
        
        public void flipTab()
        {
            // Each frame rotates 180 degrees about the container's centre, so it stays in place
            // but is drawn upside down. A second call adds another 180 degrees and restores the
            // original orientation.
            base.setOrigin(this.getWidth()/2,this.getHeight()/2);
            base.rotateBy(180f);
            
            selected.setOrigin(this.getWidth()/2,this.getHeight()/2);
            selected.rotateBy(180f);
            
            // The title is not rotated. It moves up by half its text height on every call instead.
            title.setY(title.getY()+(title.getGlyphLayout().height/2));
            
        }
        
        public boolean isSelected(){return this.selected.isVisible();}

        public void setSelected(boolean bool) {
        	this.selected.setVisible(bool);
                this.unselected.setVisible(!bool);
        }
     
        
}
