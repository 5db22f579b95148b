/*
 * Owns the two screens of one fight, a defence view and an offence view, each built from its own
 * copy of the StartLevelResult. start builds the atlas once and then both screens. openOffence and
 * openDefence show a screen directly, while transitionToOffence and transitionToDefence first pass
 * through a TipScreen whose runnable may rebuild before opening. defenceActive records which view
 * is current and drives both toggleScreen and isActiveScreen.
 */
package com.raldaren.orcania.aa.battle;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BackgroundType;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.FightingSurfacesHelper;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.tip.TipScreen;
import com.raldaren.orcania.perets.Results.StartLevelResult;

public class FightFlow {

    public FightingScreen defenceScreen;
    public FightingScreen offenceScreen;

    StartLevelResult result;

    /**
     * Starts as true, so the first toggleScreen opens offence.
     */
    private boolean defenceActive = true;
    /**
     * Cleared after the first atlas build, so later start calls, such as those from the tip-screen
     * switches, skip the build.
     */
    private boolean introPending = true;

    public FightFlow(StartLevelResult result) {
        this(result, true);
    }

    public FightFlow(StartLevelResult result, boolean autoRun) {
        this.result = result;
        if(autoRun) start(result);
    }

    private void prepareDefence(StartLevelResult result) {
        // Each screen gets its own copy with isDefenceCamp set for its role, and the opponent
        // field is taken from the original result.
        StartLevelResult defence = result.copy();
        defence.opponent = result.opponent;
        defence.isDefenceCamp = true;
        // The background group is set before the screen is built; because start prepares defence
        // last, the defence group is the one left in place after start.
        FightingSurfacesHelper.setBackGroundGroup(BackgroundType.defence);
        defenceScreen = new FightingScreen(GameHolder.instance, defence);
    }

    private void prepareOffence(StartLevelResult result) {
        StartLevelResult offence = result.copy();
        offence.opponent = result.opponent;
        offence.isDefenceCamp = false;
        FightingSurfacesHelper.setBackGroundGroup(BackgroundType.offence);
        offenceScreen = new FightingScreen(GameHolder.instance, offence);
    }

    private void showIntro() {

        if(introPending) {

            AtlasManager.buildAtlas(result, !result.isMyCamp, !result.isMyCamp);

            introPending = false;
        }
    }

    public void openOffence() {
        ActiveReplayHolder.activateTarget(null);
        defenceActive = false;
        FightingSurfacesHelper.setBackGroundGroup(BackgroundType.offence);
        GameHolder.instance.reloadScreen();
        // offenceScreen is assigned only by start, so start must have run before this is called.
        GameHolder.instance.setScreen(offenceScreen);
    }

    public void start(StartLevelResult result) {
        showIntro();
        prepareOffence(result);
        prepareDefence(result);
    }

    public void transitionToDefence(boolean runIntro) {
        // The flag is set before the tip screen appears, so isActiveScreen already reports defence
        // while the tip is showing.
        defenceActive = true;
        GameHolder.instance.setScreen(new TipScreen(new DefenceSwitch(this, runIntro)));
    }

    public boolean isActiveScreen(FightingScreen screen) {
        return defenceActive ? screen == defenceScreen : screen == offenceScreen;
    }

    public void openDefence() {
        ActiveReplayHolder.activateTarget(null);
        defenceActive = true;
        FightingSurfacesHelper.setBackGroundGroup(BackgroundType.defence);
        GameHolder.instance.reloadScreen();
        GameHolder.instance.setScreen(defenceScreen);
    }

    public void transitionToOffence(boolean runIntro) {
        defenceActive = false;
        GameHolder.instance.setScreen(new TipScreen(new OffenceSwitch(this, runIntro)));
    }

    public void toggleScreen() {
        if(defenceActive) {
            openOffence();
        } else {
            openDefence();
        }

    }
}
