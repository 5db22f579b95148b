/*
 * Shows the victory version of the end-of-fight popup. It supplies a rotating background, green
 * title text and two trumpet groups. It also moves every surviving battle unit onto the popup at a
 * random spot and triggers its victory behaviour. The constructor's toFront calls on the trumpets
 * assume getSpecialEffects has already assigned them while the superclass was being built.
 */
package com.raldaren.orcania.NewGUI.EvoStar.EndingFightPopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.TrumpetsContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.WinningRotationActor;
import com.raldaren.orcania.entities.BattleEntity;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Results.FinishLevelResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class EndingFightWin extends EndingFight
{
    /**
     * No initializer, so a value assigned while the super constructor runs is kept rather than
     * reset to null.
     */
    private TrumpetsContainer leftTrumpets;
    private TrumpetsContainer rightTrumpets;

    @Override
    protected Actor getBackground()
    {
        WinningRotationActor res = new WinningRotationActor();
        return res;
    }

    @Override
    protected void getSpecialEffects()
    {
        leftTrumpets = new TrumpetsContainer(false);
        // The trumpets are centred a quarter of their own width in from the left edge, so part of
        // them hangs off the popup. With a width of 200 the centre sits at x 50. Both groups sit
        // at two thirds of the popup height.
        leftTrumpets.setPosition(leftTrumpets.getWidth() / 4, 2 * getHeight() / 3, Align.center);
        addActor(leftTrumpets);

        rightTrumpets = new TrumpetsContainer(true);
        // Mirror of the left placement: centred a quarter of its width in from the right edge.
        rightTrumpets.setPosition(getWidth() - rightTrumpets.getWidth() / 4, 2 * getHeight() / 3, Align.center);
        addActor(rightTrumpets);
    }

    @Override
    protected Color getTitleColor()
    {
        return Color.GREEN;
    }

    @Override
    protected String getTitleString()
    {
        return LocalizationManager.getCurrentData().VICTORY;
    }

    public EndingFightWin(FinishLevelResult results, ArrayList<BattleEntity> playersInfo, FightingScreen fightingScreen, AfterMethod after)
    {
        super(results, after);

        // show surviving units celebrating on the popup
        for (BattleEntity b : playersInfo)
        {
            // only units that are still alive
            if(b.isAlive()) {
                // Assumes every BattleEntity is also an Actor; any other implementation fails here
                // with a ClassCastException.
                Actor ex = (Actor)b;

                // X falls between 20 and the stage width minus 40, and Y in the lower 40% of the
                // stage. On a 1280x720 stage that is x from 20 to 1240 and y from 20 to 248 (720 /
                // 2.5 = 288, minus 40).
                int newX = CalcHelper.randomInt(20, (int)(GameHolder.instance.messageStage.getWidth() - 40));
                int newY = CalcHelper.randomInt(20, (int)( GameHolder.instance.messageStage.getHeight() / 2.5 - 40));
                ex.setPosition(newX, newY);

                // Adding the unit here takes it out of its current parent group, so it now belongs
                // to the popup.
                this.addActor(ex);
                b.onVictory();
            }
        }

        fightingScreen.flushActors();
        // The units were added after the loot strip, troops strip and home button, so these are
        // raised again to draw above them.
        stripContainerLoot.toFront();
        stripContainerTroops.toFront();
        homeButton.toFront();

        leftTrumpets.toFront();
        rightTrumpets.toFront();
    }

    @Override
    protected String getTroopsLostString(LinkedHashMap<Actor, Long> troopsLost)
    {
        // An empty map selects NO_TROOPS_LOST; any entry selects TROOPS_LOST_2.
        return troopsLost.size() != 0 ? LocalizationManager.getCurrentData().TROOPS_LOST_2 : LocalizationManager.getCurrentData().NO_TROOPS_LOST;
    }
}
