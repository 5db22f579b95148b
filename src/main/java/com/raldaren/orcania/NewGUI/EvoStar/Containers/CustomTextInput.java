/*
 * Text field using the large white font with shared cursor and selection textures; the two
 * constructors differ only in the background texture they use.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.raldaren.orcania.assets.Assets;

public class CustomTextInput extends TextField {
    public CustomTextInput() {
        super("", new TextFieldStyle(Assets.Textures.largeFont, Color.WHITE, new TextureRegionDrawable(Assets.Textures.textFieldCursor), new TextureRegionDrawable(Assets.Textures.textFieldSelection), new TextureRegionDrawable(Assets.Textures.textFieldBackground)));
    }

    /**
     * Any value of mine gives the same style, with the secondary background in place of the
     * default one.
     */
    public CustomTextInput(boolean mine) {
        super("", new TextFieldStyle(Assets.Textures.largeFont, Color.WHITE, new TextureRegionDrawable(Assets.Textures.textFieldCursor), new TextureRegionDrawable(Assets.Textures.textFieldSelection), new TextureRegionDrawable(Assets.Textures.secondaryTextFieldBackground)));
    }
}
