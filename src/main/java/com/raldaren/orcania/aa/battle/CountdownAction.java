/*
 * Counts down before a fight and then launches it. On each frame, act() lowers the timer unless
 * the fight is paused and redraws the countdown label. Once the timer drops below zero, it tells
 * the fight state that the battle is starting and sets up one of three cases: a barbarian attack,
 * a player opponent with name and trophy header, or a called-off attack. It then removes the
 * countdown table. Returning true on that frame ends the action, so the launch runs only once.
 */
package com.raldaren.orcania.aa.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.UserNameLevelContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.events.sound.OpponentEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.gameplay.battle.actors.SoldierReleaseActor;
import com.raldaren.orcania.gameplay.battle.actors.CampReleaseActor;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.fight.calc.NumberFormatter;

class CountdownAction extends Action {
    final FightingScreen screen;
    final OpponentEvent attack;
    /**
     * Seconds left; it drops by each frame's delta and may go negative on the final frame.
     */
    float timer;
    final Table toRemove;
    final Label countDownLabel;

    CountdownAction(FightingScreen screen, OpponentEvent attack, Table toRemove, Label countDownLabel) {
        this.screen = screen;
        this.attack = attack;
        this.toRemove = toRemove;
        this.countDownLabel = countDownLabel;
        // A null value falls back to the configured SECONDS_BEFORE_BARBARIANS_ATTACK_STARTS.
        this.timer = (attack.value == null ? GameConstants.getConstsData().SECONDS_BEFORE_BARBARIANS_ATTACK_STARTS : attack.value.floatValue());
    }

    @Override
    public boolean act(float delta) {
        boolean finished = true;
        // While the fight is paused the timer is frozen, but the label is still redrawn every
        // frame.
        if(!StateManager.isFightPaused) {
            this.timer = this.timer - delta;
        }

        // Strictly below zero: a timer of exactly 0 still takes the else branch and shows 00:00
        // for one more frame.
        if(this.timer < 0) {
            this.screen.getFightState().updateBattleStart(false, this.attack.flag);
            // The attack flag selects a barbarian attack. Otherwise a non-null opponent selects a
            // player attack, and with neither the attack is called off.
            if(this.attack.flag) {
                UserNameLevelContainer barbarianInfo = new UserNameLevelContainer("FAKE", LocalizationManager.getCurrentData().BARBARIAN, "1", true, false, true, null);
                // Anchored like the player header below: half the stage width minus the container
                // width and 30, and 10 below the stage top, with alignment 2.
                barbarianInfo.setPosition(this.screen.getFightState().getStage().getWidth() / 2 - barbarianInfo.getWidth() - 30, this.screen.getFightState().getStage().getHeight() - 10, 2);
                this.screen.getFightState().addActor(barbarianInfo);
                SoldierReleaseActor barbarian = new SoldierReleaseActor(this.screen);
                this.screen.getStage().addActor(barbarian);
            }
            else if(this.attack.opponent != null) {
                Table fightingStartUser = new Table();
                fightingStartUser.setSize(90, 150);
                UserNameLevelContainer userInfo = new UserNameLevelContainer(this.attack.opponent.spartania.name, NumberFormatter.format(this.attack.opponent.spartania.level), this.attack.opponent._id, this.attack.opponent.spartania.clan);
                fightingStartUser.setPosition(this.screen.getFightState().getStage().getWidth() / 2 - userInfo.getWidth() - 30, this.screen.getFightState().getStage().getHeight() - 10, 2);
                fightingStartUser.add(userInfo).padLeft(25).row();
                Image trophyImage = new Image(GameHolder.instance.resourceManager.trophyIcon);
                trophyImage.setOrigin(1);
                trophyImage.setScale(0.6f);
                Label trophyCountLabel = new Label(this.attack.opponent.spartania.resources.getNewTrophies().toString(), new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
                fightingStartUser.add(new ActorBaseContainer(trophyImage, 0, 50, true)).padTop(20).align(8);
                fightingStartUser.add(trophyCountLabel).align(8).row();
                this.screen.getFightState().addActor(fightingStartUser);
                CampReleaseActor enemyCamp = new CampReleaseActor(this.attack.opponent.spartania.attackCamp, this.screen);
                this.screen.getStage().addActor(enemyCamp);
            }
            else {
                // Neither barbarian flag nor opponent: the attack is ended and the
                // commander-scared message is shown in purple.
                this.screen.endBarbarianAttack();
                TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().COMMANDER_SCARED, Color.PURPLE);
            }

            // Runs in all three branches, so the countdown UI disappears as soon as the fight
            // starts or is called off.
            this.toRemove.remove();
        }
        else {
            // Two digits are padded by hand and the int cast truncates: a timer of 42.9 shows
            // 00:42 and 7.3 shows 00:07.
            if(this.timer > 10) {
                this.countDownLabel.setText("00:" + ((int)this.timer));
            }
            else {
                this.countDownLabel.setText("00:0" + ((int)this.timer));
            }
            finished = false;
        }

        return finished;
    }
}
