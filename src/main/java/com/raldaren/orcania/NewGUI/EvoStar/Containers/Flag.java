/*
 * Draws a flag marker for a building: a scaled base image with an option-specific icon on top. The
 * icon comes from FlagIcon for the chosen option and the referenced building. update swaps the
 * icon, and the NONE option hides the whole flag.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.FlagOptions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.FlagIcon;
import com.raldaren.orcania.aa.battle.ActorEffects;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;

public class Flag extends Group
{
    private Image flagBase = new Image(AtlasManager.getFlagRegion());
    private Widget icon;
    private PeretsBuilding refBuilding;
    
    public Flag(FlagOptions initialOption, PeretsBuilding ref)
    {
        refBuilding = ref;
        // The group takes the base image's unscaled size, so the 0.8 scale leaves a margin around
        // the centered base.
        setSize(flagBase.getWidth(),flagBase.getHeight());
        flagBase.setPosition(getWidth()/2f, getHeight()/2f,Align.center);
        flagBase.setOrigin(Align.center);
        flagBase.setScale(0.8f);
        addActor(flagBase);
        update(initialOption);
        setTouchable(Touchable.enabled);
        ActorEffects.addLoopingAction(this);
        // With transform off, the group does not apply its own scale or rotation when drawing its
        // children.
        setTransform(false);
    }

    public void update(FlagOptions option)
    {
        // The previous icon is detached first, so switching options never leaves two icons on the
        // flag.
        if (icon!=null && icon.hasParent())
            icon.remove();
        // NONE hides the flag and leaves it with no icon; any other option makes it visible again.
        if (!option.equals(FlagOptions.NONE))
        {
            setVisible(true);
            icon = FlagIcon.getIcon(option, refBuilding);
            // The icon's center sits at 55% of the width and height, slightly up and to the right
            // of the base's center.
            icon.setPosition(getWidth()*0.55f, getHeight()*0.55f,Align.center);
            icon.setOrigin(Align.center);
            icon.setScaleX(-icon.getScaleX()); // mirror the icon horizontally
            addActor(icon);
        }
        else
            setVisible(false);
    }
}
