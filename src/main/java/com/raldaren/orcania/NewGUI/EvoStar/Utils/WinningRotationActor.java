/*
 * Spins four copies of the ray image, set a quarter turn apart, around the centre of a group that
 * fills its parent. The group turns once every 40 seconds forever and fades in over 0.3 seconds,
 * while layout() re-centres the rays and the origin after any size change.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.raldaren.orcania.GameHolder;

public class WinningRotationActor extends WidgetGroup
{

    public WinningRotationActor()
    {
        super();
        // Width and height come from the parent only after layout, so they may still be zero in
        // this constructor; layout() places the rays and the origin again once sizes are known.
        setFillParent(true);
        setScale(1.1f);
        Image clankRays = new Image(GameHolder.instance.resourceManager.rayRegion);
        Image clankRays2 = new Image(GameHolder.instance.resourceManager.rayRegion);
        Image clankRays3 = new Image(GameHolder.instance.resourceManager.rayRegion);
        Image clankRays4 = new Image(GameHolder.instance.resourceManager.rayRegion);

        clankRays.setPosition(getWidth() / 2, getHeight() / 2);
        clankRays2.setPosition(getWidth() / 2, getHeight() / 2);
        clankRays3.setPosition(getWidth() / 2, getHeight() / 2);
        clankRays4.setPosition(getWidth() / 2, getHeight() / 2);

        // An Image's origin defaults to its bottom-left corner, which sits at the centre, so these
        // rotations fan the copies around it.
        clankRays2.setRotation(90);
        clankRays3.setRotation(180);
        clankRays4.setRotation(270);

        addActor(clankRays);
        addActor(clankRays2);
        addActor(clankRays3);
        addActor(clankRays4);
        setOrigin(this.getWidth() / 2, this.getHeight() / 2);
        
        this.addAction(Actions.forever(Actions.rotateBy(360, 40)));

        // fadeOut(0) zeroes alpha at once, so fadeIn ramps up from invisible.
        this.addAction(Actions.sequence(Actions.fadeOut(0), Actions.fadeIn(0.3f)));
    }

    @Override
    public void layout()
    {
        super.layout();
        for (Actor child : getChildren())
            child.setPosition(getWidth() / 2, getHeight() / 2);
        setOrigin(getWidth() / 2, getHeight() / 2);
    }
}
