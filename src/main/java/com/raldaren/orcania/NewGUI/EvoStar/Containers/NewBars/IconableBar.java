/*
 * A container that wraps a bar and attaches an icon on its left or right side, growing the
 * container to fit the icon. Adding an icon resizes the container first when asked, then pins the
 * bar to the side opposite the icon, so the order of these steps sets the final layout.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;

/**
 * Bar with icon
 */
public class IconableBar extends ActorBaseContainer {
    /**
     * Stays null until addLeftActor is called, and getExistIcon checks it before rightIcon.
     */
    protected Actor leftIcon;
    protected Actor rightIcon;

    public IconableBar(BaseBar baseBar) {
        super(baseBar);
    }

    /**
     * Sets the origin from the size before the change, then takes the icon's height and adds half
     * the icon's width to the width. For example, a 200-wide container with a 60-wide icon becomes
     * 230 wide.
     */
    private void reCalcSize(Actor icon) {
        setOrigin(getWidth() / 2, getHeight() / 2);
        setHeight(icon.getHeight());
        setWidth(getWidth() + (icon.getWidth() / 2));
    }

    public void addLeftActor(Actor icon, boolean shouldReCalcSize) {
        if(shouldReCalcSize) {
            reCalcSize(icon);
        }

        // Right-aligns the bar at the new width. In the 230-wide example, the bar spans 30 to 230
        // and the icon spans 0 to 60, so the icon overlaps the bar by half its width.
        base.setPosition(getWidth(), (getHeight() / 2), Align.right);
        leftIcon = icon;
        // Subclasses override leftActorPosition to shift the icon, and it runs after leftIcon is
        // set, because it reads that field.
        leftActorPosition();
        leftIcon.setOrigin(leftIcon.getWidth() / 2, leftIcon.getHeight() / 2);
        addActor(leftIcon);
    }

    /**
     * set where to put the left icon
     */
    protected void leftActorPosition() {
        leftIcon.setPosition(0, getHeight() / 2f, Align.left);
    }

    public void addRightActor(Actor icon, boolean shouldReCalcSize) {
        if(shouldReCalcSize) {
            reCalcSize(icon);
        }

        // Mirrors addLeftActor: the bar is pinned to the left edge and the icon is right-aligned
        // at the full width.
        base.setPosition(0, (getHeight() / 2), Align.left);
        rightIcon = icon;
        rightIcon.setPosition(getWidth(), (getHeight() / 2), Align.right);
        rightIcon.setOrigin(rightIcon.getWidth() / 2, rightIcon.getHeight() / 2);
        addActor(rightIcon);
    }

    public BaseBar getBar() {
        return (BaseBar) base;
    }

    /**
     * Returns the left icon if there is one, otherwise the right icon, and null when neither was
     * added.
     */
    public Actor getExistIcon() {
        Actor $ = null;
        if (leftIcon != null) {
            $ = leftIcon;
        }
        else if (rightIcon != null){
            $ = rightIcon;
        }

        return $;
    }
}
