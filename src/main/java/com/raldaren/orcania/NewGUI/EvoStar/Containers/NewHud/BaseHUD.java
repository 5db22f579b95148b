/*
 * Gives each HUD subclass one Group, sized to a new Stage that uses a 1280 by 720 ExtendViewport
 * and the game's shared sprite batch. Subclasses add their actors to that group and read its size.
 * The stage is not stored anywhere, so it is reached only through the group.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.raldaren.orcania.GameHolder;

/**
 * Base class for all the HUD classes
 */
public abstract class BaseHUD {

    private Group itemGroup;

    public BaseHUD() {
        ExtendViewport vp = new ExtendViewport(1280f, 720f, new OrthographicCamera(1280f, 720f));
        Stage s = new Stage(vp, GameHolder.instance.spriteBatch);

        itemGroup = new Group();
        // The group's size is copied from the stage once, here, and nothing else in the class
        // updates it.
        itemGroup.setSize(s.getWidth(), s.getHeight());

        s.addActor(itemGroup);
    }

    protected void addActor(Actor child){
        itemGroup.addActor(child);
    }

    protected float getHeight(){
        return itemGroup.getHeight();
    }

    public Stage getStage() {
        // The stage is found through the group, so this returns null if the group is ever removed
        // from it.
        return itemGroup.getStage();
    }

    protected float getWidth(){
        return itemGroup.getWidth();
    }
}
