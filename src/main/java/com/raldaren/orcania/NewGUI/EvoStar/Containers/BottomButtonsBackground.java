/*
 * Builds a strip of wall images shown behind the battle HUD's bottom buttons. The wall texture is
 * chosen by the opponent's fortress level, which is read from the HUD's battle data. The table is
 * built once, in the constructor.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.hud.BattleHud;

/**
 * Wall background for the bottom buttons.
 *
 */
public class BottomButtonsBackground extends Table {

    /**
     * Used only to reach the battle's opponent data. It may be null, in which case the lowest wall
     * level is used.
     */
    private BattleHud fightingHud;
    
    public BottomButtonsBackground(BattleHud fightingHud) {
     
        this.fightingHud = fightingHud;
        
        setBtnsBackground();
    }
    
    /**
     * Get the enemy fortress level.
     * 
     * @return Fortress level.
     */
    private int getFortressLevel() {
        // Stays 0 when any link in the chain below is null, so missing data yields wall level 1
        // after the final increment.
        int fortressLevel = 0;
        if(fightingHud != null &&
                fightingHud.battle != null &&
                fightingHud.battle.getCampInfo() != null &&
                fightingHud.battle.getCampInfo().opponent != null &&
                fightingHud.battle.getCampInfo().opponent.spartania != null &&
                fightingHud.battle.getCampInfo().opponent.spartania.defenseCamp != null &&
                fightingHud.battle.getCampInfo().opponent.spartania.defenseCamp.mainBuilding != null &&
                fightingHud.battle.getCampInfo().opponent.spartania.defenseCamp.mainBuilding.presentationLevel != null) {
            
                // Presentation level 20 maps to 3, giving wall level 4. Without this case, 20 / 5
                // = 4 would give wall level 5.
                if(fightingHud.battle.getCampInfo().opponent.spartania.defenseCamp.mainBuilding.presentationLevel == 20) {
                    
                    fortressLevel = 3;
                }
                else {
                    // Integer division groups levels in fives; for example, presentation level 12
                    // gives 12 / 5 = 2, so the wall level is 3.
                    fortressLevel = fightingHud.battle.getCampInfo().opponent.spartania.defenseCamp.mainBuilding.presentationLevel / 5;
                }
                
            
        }
        fortressLevel++;
        
        return fortressLevel;
    }
    
    /**
     * Creates the bottom buttons background.
     */
    private void setBtnsBackground() {
        // Both walls use the same region. The two cells sit side by side in one row, and pack()
        // sizes the table to fit them.
        Image leftWall = new Image(TextureCache.getWallRegion(getFortressLevel()));
        Image rightWall = new Image(TextureCache.getWallRegion(getFortressLevel()));
        
        this.add(leftWall);
        this.add(rightWall);
        this.pack();
    }
    
    
}
