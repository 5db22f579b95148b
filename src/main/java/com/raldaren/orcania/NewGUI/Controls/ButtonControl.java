/*
 * A textured container with a title label centred on it, using the label's measured text size.
 */
package com.raldaren.orcania.NewGUI.Controls;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BaseContainer;

public class ButtonControl extends BaseContainer {

    private Label lblTitle;

    public ButtonControl(TextureRegion textureRegion, String text, Label.LabelStyle labelStyle) {
        super(textureRegion);
        this.lblTitle = new Label(text, labelStyle);
        this.lblTitle.setText(text);
        // Centring uses the glyph layout's width and height, and the container's size as it stands
        // after the super constructor.
        this.lblTitle.setPosition(this.getWidth()/2 - this.lblTitle.getGlyphLayout().width/2,
                this.getHeight()/2 - this.lblTitle.getGlyphLayout().height/2);
        this.addActor(this.lblTitle);
    }

    public Label getTextLabel() {
        return this.lblTitle;
    }
}
