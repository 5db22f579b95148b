/*
 * Turns a StartLevelResult into a BattleState, configures the FightingHudHelper for that state and
 * owns the FightTimer that counts down an attack. The constructor has to run applyResult before
 * setState, because setState reads the derived state and calls into the helper it just built. Each
 * state change hides the timer and then calls the helper's matching setup method. Only
 * afterBattleStarted shows the timer again and runs the one-time battle start sequence. That state
 * is reached through updateBattleStart, and only from beforeBattleStarted or replay. The HUD also
 * listens on the EventBus for private messages.
 */
package com.raldaren.orcania.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.MusicPlayed;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.FightingHudHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.BarsConnector;
import com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen.TrainWarriorEvent;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.BattleStartEvent;
import com.raldaren.orcania.events.sound.PrivateMessageEvent;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Models.WarriorsBuildingsCollection;
import com.raldaren.orcania.perets.Results.StartLevelResult;
import com.raldaren.orcania.sound.MusicEvent;

public class BattleHud extends Group
{

    private BattleState state;
    public FightingScreen battle;
    public FightTimer fightTimer;
    private BattleView battleView;
    public FightingHudHelper hudHelper;
    StartLevelResult startResult;

    private boolean firstUpdate = true;
    private boolean timerStarted = false;

    public BattleHud(FightingScreen battle, StartLevelResult res, BattleView battleView)
    {
        this.battle = battle;
        this.battleView = battleView;
        this.startResult = res;

        // Sized to the message stage so that child positions such as the timer's can be worked out
        // from this group's width and height.
        setSize(GameHolder.instance.messageStage.getWidth(), GameHolder.instance.messageStage.getHeight());

        applyResult(res);
        hudHelper = new FightingHudHelper(this, res);

        // fightTimer is still null here, so setStateWithFlag's null check is what lets this call
        // run before initFightTimer. applyResult never produces afterBattleStarted, so the timer
        // is not needed yet.
        setState(state);

        initFightTimer();

        EventBus.register(this);

        setTouchable(Touchable.childrenOnly);
        setTransform(false);
    }

    /**
     * Own camp picks replay, defense or offense; someone else's camp picks visit or
     * beforeBattleStarted. For example, isMyCamp=true, isDefenceCamp=true and isReplay=false gives
     * defense, while isMyCamp=false and isVisitOnly=false gives beforeBattleStarted. isReplay is
     * only checked inside a defence camp.
     */
    private void applyResult(StartLevelResult res)
    {
        if (res.isMyCamp)
        {
            if (res.isDefenceCamp)
            {
                if (res.isReplay)
                {
                    state = BattleState.replay;
                }
                else
                {
                    state = BattleState.defense;
                }
            }

            else
            {
                state = BattleState.offense;
            }
        }
        else
        {
            if (res.isVisitOnly)
            {
                state = BattleState.visit;
            }
            else
            {
                state = BattleState.beforeBattleStarted;
            }
        }
    }

    /**
     * Creates the fight timer, positions it and keeps it hidden.
     */
    private void initFightTimer()
    {
        fightTimer = new FightTimer(battle);
        addActor(fightTimer);
        if (GameConstants.getConstsData().IS_MATCH_THREE)
        {
            // In match-three mode the timer moves right by a quarter of the battle's view width
            // and sits lower, at 90% of the height instead of 97%.
            fightTimer.setPosition(battle.getViewWidth() / 4f + getWidth() / 2 + 25, getHeight() * 0.9f, Align.top);
        }
        else
        {
            fightTimer.setPosition(getWidth() / 2 + 25, getHeight() * 0.97f, Align.top);
        }
        fightTimer.setVisible(false);
    }

    public BattleView getBattleView()
    {
        return battleView;
    }

    public void setState(BattleState state)
    {
        setStateWithFlag(state, false);
    }

    public void setStateWithFlag(BattleState state, boolean beforeBattleFlag)
    {
        boolean forceToNotSkip = false;

        this.state = state;

        // Hidden on every state change; only the afterBattleStarted branch makes it visible again.
        if (fightTimer != null)
        {
            fightTimer.setVisible(false);
        }

        switch (this.state)
        {
            case visit:
                hudHelper.setAsVisit();
                break;
            case replay:
                hudHelper.setAsReplay();
                break;
            case afterBattleStarted:

                // isBattleActive makes this start sequence run at most once, even if
                // afterBattleStarted is set again later.
                if (!battle.isBattleActive)
                {
                    // Queued with postRunnable, so the storage service is told about the battle
                    // start on the render thread, not inside this call.
                    Gdx.app.postRunnable(new ActionRunnable(new StartBattleTask(this)));

                    battle.isBattleActive = true;
                    battle.recordOpponentTrophies(startResult.opponent);

                    startFightTimer();
                    fightTimer.setVisible(true);
                    // timerStarted is the value set by updateBattleStart just before it switched
                    // state. When that value is false, the view scrolls back to 0.
                    if (!timerStarted)
                    {
                        battle.scrollTo(0);
                    }

                    battle.saveResourcesSnapshot();

                    hudHelper.setAsAttack();

                    // The shield only loses time when the player's own battle is not active, the
                    // opponent is a real enemy, the target is not a friend and the tutorial is not
                    // limited to bots.
                    if (!battle.isMyBattleActive() && startResult.opponent.isRealEnemy() && !startResult.isAttackingFriend && !CalcHelper.isTutorialBotsOnly())
                    {
                        D.take3HoursOffShield();
                    }
                }

                break;
            case beforeBattleStarted:
                // startBattle passes true here, and an attack on a friend also forces true. A
                // plain setState passes false.
                boolean setAsPreAttack = beforeBattleFlag || startResult.isAttackingFriend || forceToNotSkip;
                hudHelper.setAsPreAttack(setAsPreAttack);
                break;
            case defense:
                hudHelper.setAsDefenceCamp();
                break;
            case offense:
                hudHelper.setAsOffenceCamp();
                break;
        }

        // Runs after every state, so the helper refreshes once its mode has been set.
        hudHelper.update();
    }

    public void setTimerStarted(boolean isBattleStarted)
    {
        updateBattleStart(isBattleStarted, false);
    }

    public void updateBattleStart(boolean isBattleStarted, boolean isPreAttack)
    {
        // For any other state the call changes nothing and posts no events, and once the state is
        // afterBattleStarted later calls no longer move it. Both branches post the battle music
        // and BattleStartEvent.
        if (state.equals(BattleState.beforeBattleStarted) || state == BattleState.replay)
        {
            timerStarted = isBattleStarted;
            setState(BattleState.afterBattleStarted);
            EventBus.post(new MusicEvent(true, MusicPlayed.BATTLE));
            EventBus.post(new BattleStartEvent());
        }

        // firstUpdate allows at most one automatic scroll over this HUD's lifetime. A pre-attack
        // scrolls to the world's centre; for example, a world 3000 wide scrolls to 1500.
        if (isPreAttack && firstUpdate)
        {
            final int centerX = (int) (battle.getWorldWidth() * 0.5f);
            battle.scrollTo(centerX);
            firstUpdate = false;
        }
        else if (!isBattleStarted && timerStarted && firstUpdate)
        {
            battle.scrollTo(0);
            firstUpdate = false;
        }
    }

    public boolean isBattleVisible()
    {
        return getBattleView().isVisible();
    }

    public BarsConnector getBars()
    {
        return hudHelper.getBars();
    }

    public WarriorsBuildingsCollection getWarriorsBuildings()
    {
        return hudHelper.wbc;
    }

    public BattleState getState()
    {
        return state;
    }

    public void stopFightTimer()
    {
        if (fightTimer != null)
        {
            fightTimer.stop();
        }
    }

    /**
     * Creates the timer again if it is missing, so start never runs on null.
     */
    public void startFightTimer()
    {
        if (fightTimer == null)
        {
            initFightTimer();
        }

        fightTimer.start();
    }

    public void startBattle()
    {
        boolean beforeBattle = true;
        setStateWithFlag(BattleState.beforeBattleStarted, beforeBattle);
    }

    public void setDefense()
    {
        setState(BattleState.defense);

    }

    @Subscribe
    public void onPrivateMessageReceived(PrivateMessageEvent event)
    {


        // The message button is only added while viewing the player's own camp.
        if (startResult.isMyCamp)
        {
            hudHelper.addPrivateMessageButton();

        }
    }

    @Subscribe
    public void trainWarriorEvent(TrainWarriorEvent ev)
    {

    }

}
