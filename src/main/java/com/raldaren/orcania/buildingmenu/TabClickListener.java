/*
 * Turns a click anywhere on a tab's wrapper group into checking that tab, and plays the tab-change
 * sound.
 */
package com.raldaren.orcania.buildingmenu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PlaySoundEvent;

class TabClickListener extends ClickListener
{
    final BuildingsMenu menu;
    final TextButton tabButton;

    TabClickListener(BuildingsMenu menu, TextButton button)
    {
        this.menu = menu;
        this.tabButton = button;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        super.clicked(event, x, y);
        // Checking through the ButtonGroup unchecks the other tab, and the resulting change event
        // reaches TabCheckListener; the sound plays even when this tab was already checked.
        this.tabButton.setChecked(true);
        EventBus.postOnMainThread(new PlaySoundEvent(Sounds.changeTabs));
    }
}
