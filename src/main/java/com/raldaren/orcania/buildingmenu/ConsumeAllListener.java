/*
 * Reports every event it gets as handled, whatever its type.
 */
package com.raldaren.orcania.buildingmenu;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

class ConsumeAllListener implements EventListener
{
    final BuildingsMenu menu;

    ConsumeAllListener(BuildingsMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public boolean handle(Event event)
    {
        return true;
    }
}
