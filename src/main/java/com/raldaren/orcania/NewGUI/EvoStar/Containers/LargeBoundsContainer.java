package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

/**
 * Group whose touch area extends past the visible actor so near-misses still hit it.
 */
public class LargeBoundsContainer extends Group {

    /**
     * Create a large bounds (an actor you cannot click by missing it)
     * @param width of container
     * @param height of container
     */
    public LargeBoundsContainer(float width, float height)
    {
        Image parent = new Image();
        parent.setWidth(width);
        parent.setHeight(height);
        
        Init(parent);
    }
    
    /**
     * Create a large bounds (an actor you cannot click by missing it)
     * @param actor to contain
     */
    public LargeBoundsContainer(Actor actor)
    {
        Init(actor);
    }
    
    
    private void Init(Actor actor)
    {
        // Invisible actor that makes up the enlarged touch area; the passed actor itself is never
        // added to the group.
        Actor useless = new Actor();
        // Margin is 1/40 of screen width on each axis, e.g. a 1280-pixel screen adds 32 pixels in
        // total, 16 per side once centred.
        useless.setSize(actor.getWidth() + (Gdx.graphics.getWidth() / 40f), actor.getHeight() + (Gdx.graphics.getWidth() / 40f));
        useless.setPosition(actor.getWidth() / 2f, actor.getHeight() / 2f, Align.center);
        // The group keeps the actor's size, so layout sees the normal size while hits extend
        // beyond it.
        setSize(actor.getWidth(), actor.getHeight());
        addActor(useless);
    }
    
}
