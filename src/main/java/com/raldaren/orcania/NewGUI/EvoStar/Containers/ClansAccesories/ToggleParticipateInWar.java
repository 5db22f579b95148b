/*
 * Shows an on/off toggle image beside a localized clan-war participation label, keeping the state
 * in the public toggle field for callers to read.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.assets.Assets;

public class ToggleParticipateInWar extends Table {
    
    public boolean toggle;
    
    String title = LocalizationManager.getCurrentData().CLANWAR_PARTICIPATING;

    

    Image img;
    
    public ToggleParticipateInWar(final boolean state ) {
        toggle = state;
        
        init();
        
    }

    /**
     * Construct content
     */
    final void init() {
        // Texture follows the current toggle value; init is rerun on each click to rebuild the
        // row.
        img = new Image((toggle) ? Assets.textures.toggleOn : Assets.textures.toggleOff );
        
        this.add(img).space(5);
        this.add(new Label(title, new LabelStyle(Assets.textures.font, Color.WHITE)));
        ClickableFactory.setClick(img, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
            
            @Override
            public void after() {
                // Flip the state, remove the table's cells and rebuild them, so a new image with
                // the matching texture and a fresh click handler replaces the old one.
                toggle = !toggle;
                clearChildren();
                init();
            }
        });
    }
    
}
