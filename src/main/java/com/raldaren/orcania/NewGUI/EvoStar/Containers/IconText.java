/*
 * Wraps an icon and a label in a ChainContainer and sizes this group to match it.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class IconText extends Group{
    public IconText(Actor icon, Label text) {
        // The label takes the icon's height before they are chained, so both share one height.
        text.setHeight(icon.getHeight());
        this.create(icon, text);
    }

    protected void create(Actor icon, Actor text) {
        ChainContainer container = new ChainContainer(0, new Actor[]{icon, text});
        setSize(container.getWidth(), container.getHeight());
        addActor(container);
    }
}
