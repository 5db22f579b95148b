/*
 * A settings-popup tab button that shows a centered white text label on a texture background, with
 * its width cut to three quarters of that texture. It keeps its text as its name. setSelected
 * swaps the background between the selected and unselected textures. The owning tab strip stores
 * the tab's position in its content stack in tabIndex.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.assets.Assets;

public class SettingsTab extends ActorBaseContainer {

    /**
     * Get the tab's name.
     */
    @Override
    public String getName() {
        return name;
    }

    public SettingsTab(String e) {
        super(Assets.Textures.settingsTabUnselected);

        // Only the background image is narrowed, so the label centered on the next lines uses the
        // reduced width.
        base.setWidth(base.getWidth() * 0.75f);
        setLabel(e);
        name = e;
    }

    private void setLabel(String e) {

        Label name = new Label(e, new Label.LabelStyle(Assets.Textures.settingsTabFont, Color.WHITE));
        name.setPosition(base.getWidth() / 2f, base.getHeight() / 2f, Align.center);
        addActor(name);
    }

    private TextureRegionDrawable selected = new TextureRegionDrawable(Assets.Textures.settingsTabSelected);
    private TextureRegionDrawable unselected = new TextureRegionDrawable(Assets.Textures.settingsTabUnselected);
    private String name;

    /**
     * Casts the base actor to Image, so the texture passed to the constructor must give an Image
     * as base.
     */
    public void setSelected(boolean b) {

        if(b) {
            ((Image)base).setDrawable(selected);
        } else {
            ((Image)base).setDrawable(unselected);
        }
    }
    /**
     * Set by SettingsTabs to the child index of this tab's container in the shared content Stack.
     */
    public int tabIndex;
}
