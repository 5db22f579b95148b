/*
 * Reacts to change events bubbling up to a tab group, acting only when that group's button is
 * checked.
 */
package com.raldaren.orcania.buildingmenu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class TabCheckListener extends ChangeListener
{
    final BuildingsMenu menu;
    final Group tabGroup;

    TabCheckListener(BuildingsMenu menu, Group group)
    {
        this.menu = menu;
        this.tabGroup = group;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor)
    {
        // Unchecking a tab also fires a change, so this check skips that case.
        if (((Button)this.tabGroup.getChildren().peek()).isChecked())
        {
            // The actor is the event's target, which is moved to the front of its parent before
            // the panes are refreshed.
            actor.toFront();
            menu.updateTabVisibility();
        }
    }
}
