/*
 * Closes the menu's popup and hides the battle view if the menu is still on stage, then disposes
 * whichever of the menu's three textures exist.
 */
package com.raldaren.orcania.buildingmenu;

import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.app.popup.PopupHelper;

class CloseCallback implements AfterMethod
{
    final BuildingsMenu menu;
    final BattleView panel;

    CloseCallback(BuildingsMenu menu, BattleView panel)
    {
        this.menu = menu;
        this.panel = panel;
    }

    @Override
    public void after()
    {
        // Once the root container has no parent, the popup is left alone, but the textures are
        // still disposed.
        if(this.menu.rootContainer.hasParent())
        {
            PopupHelper.closePopupOfType(ActorBaseContainer.class);
            this.panel.setVisible(false);
        }

        if(this.menu.dimmerTexture != null)
            this.menu.dimmerTexture.dispose();

        if(this.menu.contentTexture != null)
            this.menu.contentTexture.dispose();

        if(this.menu.tabBarTexture != null)
            this.menu.tabBarTexture.dispose();
    }
}
