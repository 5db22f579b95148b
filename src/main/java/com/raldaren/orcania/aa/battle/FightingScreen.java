/*
 * Runs one camp battle scene on a libGDX stage: it builds the camp's buildings and main building
 * from the level result, spawns warriors and spell effects, and decides when and how the battle
 * ends. Every battle entity is filed by targetability into buildingActors or warriorActors, and
 * optionally into allActors, which render depth-sorts and rescales by Y. Targeting, end-of-battle
 * checks and loot accounting all read those lists. Otto events from the EventBus drive pauses,
 * surrender, time-up and barbarian raids. finishBattle runs at most once, and reports loot,
 * trophies, unit counts and the recorded replay actions through LocalPerets.
 */
package com.raldaren.orcania.aa.battle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.BattleActionType;
import com.raldaren.orcania.Enums.MusicPlayed;
import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.CollectiblesBonusHelper;
import com.raldaren.orcania.NewGUI.Controls.Helpers.FreeSolidersOraclePopup;
import com.raldaren.orcania.NewGUI.Controls.Helpers.LevelPresenterMessagePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.GemsCollectingContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.FreeGemsCollectingContainerSet;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.RankHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.fighting.unitart.SpineFactory;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.events.sound.OpponentEvent;
import com.raldaren.orcania.events.sound.BattleEndEvent;
import com.raldaren.orcania.events.sound.BattleShownEvent;
import com.raldaren.orcania.events.sound.BuildingProgressEvent;
import com.raldaren.orcania.events.sound.DailyPrizeCollectedEvent;
import com.raldaren.orcania.events.sound.ExplosionEvent;
import com.raldaren.orcania.events.sound.GameActorsStateChangedEvent;
import com.raldaren.orcania.events.sound.LoopingEvent;
import com.raldaren.orcania.events.sound.TimedValue;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;
import com.raldaren.orcania.events.sound.SurrenderFightEvent;
import com.raldaren.orcania.events.sound.SyncBlockedEvent;
import com.raldaren.orcania.events.sound.TimesUpEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.storage.PreferencesStore;
import com.raldaren.orcania.entities.BattleEntity;
import com.raldaren.orcania.hud.BattleHud;
import com.raldaren.orcania.hud.BattleState;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Models.BattleActionModel;
import com.raldaren.orcania.perets.Models.Fighting.CharacterAmounts;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.Inbox.ReplayModel;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsTile;
import com.raldaren.orcania.perets.Models.User.Buildings.ResourceMinerBuilding;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;
import com.raldaren.orcania.perets.Models.User.DataHelper;
import com.raldaren.orcania.perets.Models.User.Evostar;
import com.raldaren.orcania.perets.Models.User.Profile.FoundCollectiblesModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.FinishLevelResult;
import com.raldaren.orcania.perets.Results.StartLevelResult;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterHelper;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterStep;
import com.raldaren.orcania.battle.ui.BattleExitHandler;
import com.raldaren.orcania.battle.ui.SpecialAbilityChecker;
import com.raldaren.orcania.battle.ui.SurrenderHelper;
import com.raldaren.orcania.events.sound.BarbariansAttackOverEvent;
import com.raldaren.orcania.gameplay.battle.actors.GemDropUnit;
import com.raldaren.orcania.battle.buildings.ActiveBuilding;
import com.raldaren.orcania.battle.buildings.BuildingActor;
import com.raldaren.orcania.battle.buildings.CatapultBuilding2;
import com.raldaren.orcania.battle.buildings.FireballSpecialActor;
import com.raldaren.orcania.battle.buildings.FortressArrow;
import com.raldaren.orcania.battle.buildings.LightningAttack;
import com.raldaren.orcania.battle.buildings.Projectile;
import com.raldaren.orcania.battle.buildings.SpecialFreezeBall;
import com.raldaren.orcania.battle.buildings.WarriorTrainingView;
import com.raldaren.orcania.aa.ambient.flicker.BuildingEntityFactory;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.sound.MusicEvent;
import com.raldaren.orcania.units.AiUnit;
import com.raldaren.orcania.battle.unit.UnitActor;
import com.raldaren.orcania.battle.unit.UnitState;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Fields used unqualified here but not declared, such as levelResult, battleView, battleStats,
 * mainBuilding and updateTimeEvents, come from the BattleClock superclass chain.
 */
public class FightingScreen extends BattleClock {

    /**
     * Holds the ReleaseWarriorClickListener that registerStageListener attaches to the stage.
     */
    private ClickListener stageClickListener;

    /**
     * Set by setFollowTarget to the first unit created while it is null; render scrolls the camera
     * after it unless isCameraLocked is set.
     */
    BattleEntity followTarget;

    private final String screenName = "FightingScreen";

    /**
     * Filled by removeUnitFromLists as opponent units fall, and sent with the battle result in
     * finishBattle.
     */
    public CharacterAmounts characterAmounts = new CharacterAmounts();

    boolean isClosing = false;

    /**
     * When true, render stops scrolling toward followTarget; the lerp and clamp still run.
     */
    public boolean isCameraLocked = false;

    private int minTileOffsetX = 50;
    private int maxTileOffsetX = 100;
    private int tileSpacingY = 20;
    private int tileSpacingX = 20;

    private Color highlightColor = new Color(Color.CHARTREUSE);
    private int destroyedBuildingIndex = 0;

    /**
     * Entities whose isTargetable() is true, as filed by addActorToScreen; units can be here too,
     * which is why removeUnitFromLists checks targetability.
     */
    public ArrayList<BattleEntity> buildingActors = new ArrayList<BattleEntity>();
    /**
     * Entities whose isTargetable() is false; hasAliveAttackers, findRightmostUnit and the
     * finishBattle unit count all read this list.
     */
    public ArrayList<BattleEntity> warriorActors = new ArrayList<BattleEntity>();

    /**
     * Set once by finishBattle; afterwards checkGameFinished and findNearestTarget return early
     * and finishBattle ignores further calls.
     */
    protected boolean isFinished = false;
    private Rectangle bounds = new Rectangle(0, 0, 0, 0);
    /**
     * getWorldScale is overridden below to return 1.12, so this evaluates to 1.6 * 1.12 = 1.792.
     */
    private final float worldScale = 1.6f * getWorldScale();

    public boolean isBarbarianAttacking = false;
    public boolean isBattleActive = false;
    public boolean isSearchingOpponent = false;
    /**
     * foodAtStart and goldAtStart are filled by saveResourcesSnapshot; addCollectedResource caps
     * the loot tally so start amount plus taken never exceeds storage capacity.
     */
    private Long foodAtStart = 0L;
    private Long goldAtStart = 0L;
    /**
     * searchOpponent only sends a request while this is below 2.
     */
    int opponentSearchAttempts = 0;
    /**
     * onBuildingDestroyed returns at once unless this is true.
     */
    boolean isBuildingDestroyPending = false;
    boolean isAwaitingRestart = false;

    /**
     * Sorting throttle: the counter starts equal to the interval, so the first refreshActorLayers
     * call sorts; after that the counter climbs 0→4 over four skipped frames and the fifth frame
     * sorts again.
     */
    private int sortInterval = 4;
    private int sortCounter = sortInterval;

    /**
     * Starts out as a ReturnToFightAfter bound to this screen; subclasses can read or replace it.
     */
    protected AfterMethod pendingAfterAction = new ReturnToFightAfter(this);

    /**
     * Tile index to the building actor on it; addBuilding replaces any previous entry for the same
     * tile through removeBuildingAt.
     */
    HashMap<Integer, BuildingActor> buildingsByTile = new HashMap<>();
    /**
     * Only these entities are depth-sorted, rescaled and alpha-adjusted each sort pass; buildings
     * added with _isBattle false stay out of it.
     */
    private ArrayList<BattleEntity> allActors = new ArrayList<>();
    /**
     * depthComparator orders allActors in refreshActorLayers; xComparator sorts by position for
     * whoever uses it.
     */
    private Comparator<BattleEntity> depthComparator = new ScoreComparator(this);
    private Comparator<BattleEntity> xComparator = new FighterPositionComparator(this);
    /**
     * Creates the BuildingActor for a camp building; createBuildings, createCampBuilding,
     * addBuildingAt and recreateBuilding all go through it.
     */
    private BuildingEntityFactory buildingFactory = new BuildingEntityFactory(this, battleView);

    /**
     * Built in the constructor only when fighting someone else's camp; it collects the defence
     * team, the opponent collectibles and every recorded BattleActionModel, and finishBattle sends
     * it. addBattleAction and setDefenceTeam dereference it directly.
     */
    ReplayModel replayModel;

    /** The delay action that starts when the screen is initialized. */
    private final Action startDelayAction;

    /**
     * The stage camera; render moves its x toward the scroll target and clampCamera bounds it.
     */
    private OrthographicCamera worldCamera;

    /**
     * A non-empty war id makes finishBattle award the fixed WAR_CLAN_TROPHIES instead of computed
     * trophies.
     */
    String warId;

    /**
     * Constructor
     * @param _levelResult the start level result
     */
    public FightingScreen(com.badlogic.gdx.Game _game, StartLevelResult _levelResult) {
        // The superclass receives the screen name and the level result, which later code reads as
        // levelResult.
        super(_game, "FightingScreen", _levelResult);
        // Registers the @Subscribe handlers below; after this, events posted on the bus can reach
        // the screen while it is still being built.
        EventBus.register(this);
        // Clears the global pause flag that pauseBattle, onNeedPauseEvent or a surrender may have
        // left set by an earlier battle.
        StateManager.isFightPaused = false;
        // Must come before any getHud() call, because it creates and sets the BattleHud that
        // playBattleMusic and the switch below read.
        initStages();
        playBattleMusic();
        // Only battles against another camp get a replay model, seeded with a copy of the
        // opponent's Evostar and the current found-collectibles map.
        if (!_levelResult.isMyCamp) {
            replayModel = null;
            replayModel = new ReplayModel();
            setDefenceTeam(_levelResult.opponent.spartania.copy());
            setOpponentCollectibles(Perets.gameData().foundCollectiblesList);
        }
        // Only defense and offense states turn on time events; every other state leaves them off.
        switch (getHud().getState()) {
        case defense:
        case offense:
            updateTimeEvents = true;
            break;
        case beforeBattleStarted:
        case replay:
            updateTimeEvents = false;
            break;
        case afterBattleStarted:
        case visit:
            updateTimeEvents = false;
            break;

        default:
            break;
        }
        // In the player's own camp the battle starts at once; other camps wait for the delayed
        // actions below.
        if (_levelResult.isMyCamp) {
            startBattle();
        }
        sendBattleOpened();
        // Tile buildings are built before the main building, and both exist before
        // showGemsCollector reads mainBuilding's position.
        createBuildings();
        createCampBuilding();
        // The stage runs StateUpdateAction after 0.25 s and ReplayWaitAction after 0.5 s, so the
        // state update lands first.
        startDelayAction = Actions.delay(0.5f, new ReplayWaitAction(this, _levelResult));
        getStage().addAction(startDelayAction);
        getStage().addAction(Actions.delay(0.25f, new StateUpdateAction(this)));
        // Read after initStages, so this is the camera of the ExtendViewport stage created there.
        worldCamera = (OrthographicCamera) getStage().getCamera();
        setRetreatState(true);
        // Depends on createCampBuilding, since the gem container is placed on top of mainBuilding.
        showGemsCollector();
        showStartHints();
        registerStageListener();
        GameHolder.instance.reloadScreen();
        // finishBattle reads warId, so it has to be set before any battle can end.
        warId = _levelResult.warId;
        checkPrivateMessages();
    }

    /**
     * Stops the fight timer, sets the global pause flag and shows the approval box; resumeBattle
     * undoes the first two.
     */
    private void pauseBattle() {
        getHud().stopFightTimer();
        StateManager.isFightPaused = true;
        showPauseMenu();
    }

    private void showPauseMenu() {
        PopupHelper.showPopupInternal(new ContinueBattleApprovalBox(this), false, true);
    }

    private void playBattleMusic() {
        // Only the pre-battle and defense states change the music; the other states keep whatever
        // is playing.
        if (getHud().getState() == BattleState.beforeBattleStarted) {
            // Started a battle
            EventBus.post(new MusicEvent(true, MusicPlayed.PRE_BATTLE));
        }

        if (getHud().getState() == BattleState.defense) {
            // Defending against attack
            EventBus.post(new MusicEvent(true, MusicPlayed.MENU));
        }
    }

    private void initStages() {
        // A single 1280×720 ExtendViewport stage shares the game's sprite batch and also serves as
        // the popup stage, so the HUD and popups draw on the same stage as the battle.
        Stage _stage = new Stage(new ExtendViewport(1280, 720), GameHolder.instance.spriteBatch);
        addStage(_stage);
        setPopupStage(_stage);
        BattleHud battleHud = new BattleHud(this, levelResult, battleView());
        setBattleHud(battleHud);
        getPopupStage().addActor(battleHud);
    }

    private void createCampBuilding() {
        // A defence camp puts the main building's bottom-right corner 200 px past the world's
        // right edge at y 70. An attack camp puts it 100 px inside the right edge at half the
        // world height.
        if (levelResult.isDefenceCamp) {
            mainBuilding = buildingFactory.createEntity(levelResult.opponent.spartania.defenseCamp.mainBuilding.getAsPeretsBuilding(), levelResult.isMyCamp, getWorldWidth() + 200, 50, false);
            mainBuilding.setPosition(getWorldWidth() + 200, 70, Align.bottomRight);
        }
        else {
            mainBuilding = buildingFactory.createEntity(levelResult.opponent.spartania.attackCamp.mainBuilding.getAsPeretsBuilding(), levelResult.isMyCamp, getWorldWidth() - 100, getWorldHeight() / 2, true);
            mainBuilding.setPosition(getWorldWidth() - 100, getWorldHeight() / 2, Align.bottomRight);
        }

        // false keeps the main building out of allActors, so the depth sort never reorders or
        // rescales it; it is still filed as targetable or not.
        addBuilding(mainBuilding, false);

        // Raised after the main building is added so the battle view draws above it.
        battleView.toFront();
    }

    private void checkBarbarianAttack() {
        // Runs from show and every minuteTick; the raid roll happens only when canBarbarianAttack
        // allows it and GameHolder.showPendingPopups() returns false.
        if (canBarbarianAttack() && !GameHolder.showPendingPopups()) {
            triggerBarbarianAttack();
        }
    }

    /**
     * Tests end conditions in a fixed order: time out, then no attackers, then main building
     * fallen. Only the first condition that holds sets isWin. The result is true exactly when
     * finishBattle was called by this check.
     */
    final boolean checkGameFinished() {
        boolean isTimeUp;
        boolean noSoldiersLeftForAttacker;
        boolean mainBuildingDestroyed;
        boolean isWin = false;

        // Repeat checks after the end, or before the battle starts, report false and change
        // nothing.
        if (isFinished) { return false; }

        if (!isBattleActive) { return false; }

        // With time out, the defender holds: the local player wins only when defending their own
        // camp (isMyBattleActive).
        if (getHud().fightTimer.getSecondsLeft() == 0) {
            isTimeUp = true;
            noSoldiersLeftForAttacker = false;
            mainBuildingDestroyed = false;
            isWin = isMyBattleActive();
        }
        else {
            isTimeUp = false;
            // Example: attacking another camp, 30 s left, every unit dead and no soldiers left in
            // training buildings → noSoldiersLeftForAttacker is true and isWin =
            // isMyBattleActive() = false, a loss.
            noSoldiersLeftForAttacker = !hasAliveAttackers();
            if (noSoldiersLeftForAttacker) {
                mainBuildingDestroyed = false;
                isWin = isMyBattleActive();
            }
            else {
                // A fallen main building is a win for the attacker, so the local player wins only
                // when not in their own camp.
                mainBuildingDestroyed = !this.mainBuilding.isAlive();
                if (mainBuildingDestroyed) {
                    isWin = !isMyBattleActive();
                }
            }
        }

        boolean gameFinished = !isBattleActive ? false : isTimeUp || noSoldiersLeftForAttacker || mainBuildingDestroyed;

        if (gameFinished) {
            Logger.logMessage("FightingScreen", "gameFinished!, Reason - isTimeUp: " + isTimeUp + "   noSoldiersLeftForAttacker: " + noSoldiersLeftForAttacker + "   mainBuildingDestroied: " + mainBuildingDestroyed);
            finishBattle(isWin, false, isTimeUp);
        }

        return gameFinished;
    }

    /**
     * Any warrior whose animation state is not DEAD counts as alive; each entry's actor is cast to
     * UnitActor. With none alive, the own camp depends on whether a barbarian raid is running, and
     * other camps depend on whether the HUD's training buildings still hold soldiers.
     */
    private boolean hasAliveAttackers() {
        for (BattleEntity me : warriorActors) {
            if (((UnitActor) me.getActor()).getAnimation().getState().equals(UnitState.DEAD) == true) { continue; }
            return true;
        }

        return isMyBattleActive() ? isBarbarianAttacking : getHud().getWarriorsBuildings().isAnySoldiersLeft();
    }

    final void removeAllUnits() {
        // Iterates over a copy because deleteUnit removes from warriorActors; removing from the
        // list being looped over would throw ConcurrentModificationException.
        for (BattleEntity battleEntity : (new ArrayList<BattleEntity>(warriorActors))) {
            deleteUnit(battleEntity);
        }
    }

    private void showGemsCollector() {
        // Shown only in the player's own offence camp: defence camps and other players' camps
        // return at once.
        if (levelResult.isDefenceCamp || !levelResult.isMyCamp) { return; }

        // Milliseconds since the last gem collection, divided by 3 600 000 and floored to whole
        // hours.
        double passedTimeInHours = Math.floor((Perets.now() - Perets.gameData().lastCollected.gemsLastCollected) / 3600000f);
        // Gems grow linearly to capacity over GEMS_MINER_TO_MAX_BY_HOURS hours and stop at
        // capacity. Example with capacity 10 and 24 hours to fill: 12 hours passed gives
        // floor(12/24*10) = 5.
        double collectGemsCount = Math.min(CollectiblesBonusHelper.getAmbrosiaMaxCapacity(), Math.floor(passedTimeInHours / GameConstants.getConstsData().GEMS_MINER_TO_MAX_BY_HOURS * CollectiblesBonusHelper.getAmbrosiaMaxCapacity()));
        // Only the GEMS_COLLECT_RATIO share of the grown gems is offered; with ratio 0.5 the 5
        // gems above give 2.
        double notTakenGemsCount = Math.floor(GameConstants.getConstsData().GEMS_COLLECT_RATIO * collectGemsCount);

        // Fewer than 2 offered gems shows nothing.
        if (notTakenGemsCount >= 2) {
            // The gems left uncollected times hours per gem; the lines below multiply it by
            // 60*60*1000, treating it as hours. Example: (5 − 2) * (24 / 10) = 7.2, floored to 7.
            long notTakenMinutesCount = (long) Math.floor((collectGemsCount - notTakenGemsCount) * ((float) GameConstants.getConstsData().GEMS_MINER_TO_MAX_BY_HOURS / CollectiblesBonusHelper.getAmbrosiaMaxCapacity()));

            final TimedValue gemsCollectEvent = new TimedValue();
            gemsCollectEvent.value = (int) notTakenGemsCount;
            // Backdates the event by that span, for example 7 hours before now.
            gemsCollectEvent.timestamp = Perets.now() - ((notTakenMinutesCount * 60 * 60 * 1000));

            // With 24 hours to fill and 7 left over, the next collection is set 17 hours from now.
            final long nextCollectTime = Perets.now() + ((GameConstants.getConstsData().GEMS_MINER_TO_MAX_BY_HOURS - notTakenMinutesCount) * 60 * 60 * 1000);
            GemsCollectingContainer gemsContainer = new GemsCollectingContainer(gemsCollectEvent.value);
            // Wires the container to the HUD; CollectGemsAfter carries the container, the event
            // and nextCollectTime for after collection.
            new FreeGemsCollectingContainerSet(gemsContainer, getHud(), gemsCollectEvent, new CollectGemsAfter(this, gemsContainer, gemsCollectEvent, nextCollectTime)).set();
            // Bottom-center of the container sits on the top-center of the main building.
            gemsContainer.setPosition(mainBuilding.getX(Align.center), mainBuilding.getY(Align.top), Align.bottom);
            // The stage name allows lookup of this button by name.
            gemsContainer.setName("GEMS_COLLECT_BUTTON");

            ActorEffects.addLoopingAction(gemsContainer);
            ActorEffects.addOnceAction(gemsContainer);

            getStage().addActor(gemsContainer);
        }
    }

    /**
     * Three gates must all pass: no opponent search running and the session older than
     * MINUTES_BEFORE_BARBARIANS_CAN_ATTACK; more than MINUTES_BETWEEN_BARBARIAN_ATTACKS since the
     * last raid; and a failed roll of CHANCE_THE_BARBARIANS_WONT_ATTACK_THIS_MINUTE.
     */
    final void triggerBarbarianAttack() {
        if (!isSearchingOpponent && !(Perets.now() - GameHolder.instance.sessionStartTime <= GameConstants.getConstsData().MINUTES_BEFORE_BARBARIANS_CAN_ATTACK * 60f * 1000f)) {
            if (!(Perets.now() - Perets.gameData().barbarianLastAttack <= GameConstants.getConstsData().MINUTES_BETWEEN_BARBARIAN_ATTACKS * 60f * 1000f)) {
                if (!CalcHelper.rollChance(GameConstants.getConstsData().CHANCE_THE_BARBARIANS_WONT_ATTACK_THIS_MINUTE)) {
                    searchOpponent(null, false);
                }
            }
        }
    }

    /**
     * Starts from "no popup open and an empty tutorial stage", then each step can only turn the
     * answer to false.
     */
    final boolean canBarbarianAttack() {
        boolean canAttack = !PopupHelper.hasPopupOpen() && GameHolder.instance.tutorialStage.getActors().size == 0;

        // Both flags are required: the camp must be the player's own and a defence camp.
        canAttack = !levelResult.isMyCamp || !levelResult.isDefenceCamp ? false : canAttack;

        canAttack = GameHolder.instance.isTutorialActive() ? false : canAttack;

        canAttack = isBarbarianAttacking ? false : canAttack;

        canAttack = isBattleActive ? false : canAttack;

        return canAttack;
    }

    private void showRankUpMessage() {
        // The global flag is cleared before the message shows, so each rank-up is announced once.
        if (GameConstants.showRankUp) {
            GameConstants.showRankUp = false;
            TempTextMessageHelper.showMessage(LocalizationManager.format(LocalizationManager.getCurrentData().RANK_UP, RankHelper.getRankName(Perets.gameData().resources.newTrophies)), Color.GREEN);
        }
    }

    /**
     * Linear depth scale from Y: y 0 gives 1.0, y 400 gives 0.5, y 800 gives 0, and larger Y goes
     * negative. refreshActorLayers and showFadingImage use it.
     */
    public static float getScaleForY(float y) {
        float scale = (float) ((800 - y) / 800);

        return scale;
    }

    private LightningAttack createLightningEffect(float areaX, float areaY, UnitActor specialsActor) {
        // Damage comes from the carrying UnitActor; the other numeric arguments pass to
        // LightningAttack as they stand.
        LightningAttack _lightningActor = new LightningAttack(this, areaX, areaY, 0, 0, 0, specialsActor.getDamage(), specialsActor, true, true, 1);
        return _lightningActor;
    }

    /**
     * Builds a spell effect for the building's warrior type at the target point and adds it as a
     * depth-sorted training actor. LightningAttack, FireballSpecialActor and SpecialFreezeBall are
     * all stored as CatapultBuilding2 and passed on as Projectile.
     */
    private void releaseSpecial(TrainingWarriorsBuilding _selectedBuilding, float areaX, float areaY) {
        CatapultBuilding2 _specialActor = null;

        switch (_selectedBuilding.getWarriorType()) {
        case specialsLighting:
            _specialActor = createLightningEffect(areaX, areaY, new UnitActor(UnitType.specialsLighting, _selectedBuilding.getAsTile().presentationLevel, true, areaX, areaY, this));
            break;
        case specialsFireball:
            _specialActor = createFireballEffect(areaX, areaY, new UnitActor(UnitType.specialsFireball, _selectedBuilding.getAsTile().presentationLevel, true, areaX, areaY, this));
            break;
        case specialsFreeze:
            _specialActor = createFreezeEffect(areaX, areaY, new UnitActor(UnitType.specialsFreeze, _selectedBuilding.getAsTile().presentationLevel, true, areaX, areaY, this));
            break;
        default:
            break;
        }

        // Every type other than lightning, freeze included, plays the fireBall sound.
        if (!_selectedBuilding.getWarriorType().equals(UnitType.specialsLighting)) {
            EventBus.post(new PlaySoundEvent(Sounds.fireBall));
        }
        addTrainingActor(_specialActor);
    }

    private void setOpponentCollectibles(HashMap<Integer, FoundCollectiblesModel> opponentMap) {
        // Stored as a new HashMap, so later puts into the source map do not show up in the replay
        // model's map.
        replayModel.opponentCollectiblesList = new HashMap<Integer, FoundCollectiblesModel>(opponentMap);
    }

    private void showSpellHint(boolean spellHintShown, int spellsCount) {
        // Needs the hint flag set, a tutorial object, and the tutorial not running. Afterwards the
        // "sbo_v2" preference is set to false, which suppresses the spell hint on later starts.
        if (spellHintShown && GameHolder.instance.tutorial != null && !GameHolder.instance.tutorial.isInTutorial()) {
            String textForHint = LocalizationManager.format(LocalizationManager.getCurrentData().USE_SPELLS, spellsCount == 0 ? 0 : 1);
            // The helper is constructed only for its side effect; the spell count selects the
            // format argument 0 or 1.
            new CallCharacterHelper(SpineFactory.unitRenderer, 0.6f, true, new CallCharacterStep(textForHint, SpineFactory.unitRenderer.randomAttackAnimation(), CallCharacterStep.AfterStep.CLOSE));

            PreferencesStore.putBoolean("sbo_v2", false);
        }
    }

    boolean isInsideWorld(float x, float y) {
        // Strict comparisons: points exactly on an edge or at 0 count as outside.
        return (x < getWorldWidth() && x > 0) && (y < getWorldHeight() && y > 0);
    }

    private FireballSpecialActor createFireballEffect(float areaX, float areaY, UnitActor specialsActor) {
        // Fireball and freeze effects share the same construction numbers and differ only in
        // class.
        FireballSpecialActor _fireBallEffect = new FireballSpecialActor(this, areaX, areaY, 0, -300, -40, specialsActor.getDamage(), specialsActor, true, true, 2);
        return _fireBallEffect;
    }

    /**
     * Drops the entity from all three lists, whichever it is in, then detaches its actor from the
     * stage.
     */
    private void deleteUnit(BattleEntity battleEntity) {
        allActors.remove(battleEntity);
        buildingActors.remove(battleEntity);
        warriorActors.remove(battleEntity);

        battleEntity.getActor().remove();
    }

    private void setFollowTarget(AiUnit aiUnit) {
        // Only the first unit created becomes the camera target; later calls change nothing while
        // one is set.
        if (followTarget == null) {
            followTarget = aiUnit;
        }

    }

    private void showOraclePopup(boolean shouldShow) {
        // Shows the free-soldier popup once, then sets "ssbo_v2" to false so it stays off on later
        // starts.
        if (shouldShow) {
            FreeSolidersOraclePopup.showPopup();

            PreferencesStore.putBoolean("ssbo_v2", false);
        }
    }

    private float getActorX(BattleEntity _actor) {
        // Missing entities or actors count as x 0, which findRightmostUnit relies on.
        return (_actor == null || _actor.getActor() == null) ? 0 : _actor.getActor().getX();
    }

    private SpecialFreezeBall createFreezeEffect(float areaX, float areaY, UnitActor specialsActor) {
        SpecialFreezeBall _freezeBallEffect = new SpecialFreezeBall(this, areaX, areaY, 0, -300, -40, specialsActor.getDamage(), specialsActor, true, true, 2);
        return _freezeBallEffect;
    }

    // Re-sorts actors by depth every few frames, or at once when forced
    private void refreshActorLayers(boolean force) {
        // Calling toFront in sorted order makes each later entry draw above the earlier ones, so
        // the comparator order becomes the draw order.
        if (allActors == null) { return; }

        if (sortCounter < sortInterval && !force)
        {
            sortCounter++;
            return;
        }

        Collections.sort(allActors, depthComparator);

        for (BattleEntity e : allActors) {
            e.updateScale(getScaleForY(e.getActor().getY()));
            e.getActor().toFront();
            if (!e.isBuilding()) {
                // While a replay target is set, the battle is inactive and the battle view is
                // hidden, units above half opacity are dimmed to 0.3. Any other time they are
                // brought back to full opacity. Buildings are never touched.
                if (ActiveReplayHolder.getTarget() != null && !isBattleActive && !battleView.isVisible()) {
                    if (e.getActor().getColor().a > 0.5f) {
                        e.getActor().getColor().a = 0.3f;
                    }
                }
                else if (e.getActor().getColor().a < 1.0f) {
                    e.getActor().getColor().a = 1;
                }
            }
        }

        sortCounter = 0;
    }

    private void checkPrivateMessages() {
        // Only the player's own camp asks the server, and only when no private message is cached.
        if (Perets.gameData().privateMessage == null && levelResult.isMyCamp) {
            Perets.checkForPrivateMessages(new LoadingActionListener<>(new PrivateMessageListener(this)));
        }
    }

    private void registerStageListener() {
        stageClickListener = new ReleaseWarriorClickListener(this);
        getStage().addListener(stageClickListener);

    }

    private void showStartHints() {
        // The spell hint defaults to on and the oracle hint to off when the preferences are unset.
        boolean shouldShowSpellHint = PreferencesStore.getBoolean("sbo_v2", true);
        boolean shouldShowOracleHint = PreferencesStore.getBoolean("ssbo_v2", false);

        int spellsCount = 0;

        // Counts how many of the three spell types the HUD's wbc holds, 0 to 3.
        if (shouldShowSpellHint) {
            if (getHud().hudHelper.wbc.peek(UnitType.specialsFireball) != null) {
                spellsCount++;
            }

            if (getHud().hudHelper.wbc.peek(UnitType.specialsFreeze) != null) {
                spellsCount++;
            }

            if (getHud().hudHelper.wbc.peek(UnitType.specialsLighting) != null) {
                spellsCount++;
            }
        }

        // The hint shows only if the player actually has a spell; with the hint flag off,
        // spellsCount stays 0.
        boolean spellHintShown = shouldShowSpellHint & spellsCount > 0;

        // The negated chain holds only when levelResult, opponent, spartania and isChallenge are
        // all non-null and isChallenge is true, meaning a challenge level.
        if (!(levelResult == null || levelResult.opponent == null || levelResult.opponent.spartania == null || levelResult.opponent.spartania.isChallenge == null || !levelResult.opponent.spartania.isChallenge)) {
            if ((levelResult.opponent.steps != null) || spellHintShown) {
                // Challenge levels show their steps popup with the spell flag; spellsCount > 1 is
                // passed separately, for example true with fireball and freeze.
                LevelPresenterMessagePopup.showPopup(levelResult.opponent.steps, spellHintShown, spellsCount > 1);

                PreferencesStore.putBoolean("sbo_v2", false);
            }
        }
        else if (!GameHolder.instance.isTutorialActive() && !levelResult.isMyCamp && !levelResult.isVisitOnly && !levelResult.isReplay) {
            showSpellHint(spellHintShown, spellsCount);

            showOraclePopup(shouldShowOracleHint);
        }
    }

    /**
     * returns the offset of the autoscroller
     */
    @Override
    public float getAutoScrollOffset() {
        // Match-three attacks on another camp reserve room for the tile grid. Example: tile size
        // 100, 8 tiles, base scale 1 → 100 * 8 * 1 * 1.12 = 896. Every other case returns 0.
        return (!levelResult.isMyCamp && !levelResult.isVisitOnly && GameConstants.getConstsData().IS_MATCH_THREE) ? (GameConstants.getConstsData().SIZE_OF_MATCH_THREE_TILE.floatValue() * GameConstants.getConstsData().AMOUNT_OF_TILES_HORIZONTALLY.floatValue() * getBaseScale() * getWorldScale()) : 0;
    }

    /**
     * Applies one loot pickup to the model and to the battle tally, then returns res unchanged.
     */
    public long addCollectedResource(ResourcesEnum type, PeretsBuilding building, Long res) {
        Logger.logMessage("FightingScreen", "addResource " + res + " of: " + type.name());
        // The sign is −1 in the player's own camp, where loot is lost, and +1 in another camp,
        // where loot is gained.
        int justInCaseTheValueWrong = levelResult.isMyCamp ? -1 : 1;

        // A non-main building gives up res from its stored amount. The own camp saves the miner
        // through D; another camp credits the player's resources directly.
        if (!building.isMainBuilding()) {
            ResourceMinerBuilding resourceMiner = building.getAsResourceMinerBuilding();
            resourceMiner.setCollectedAmount(resourceMiner.getCollectedAmount() - res);
            if (levelResult.isMyCamp) {
                D.updateBuilding(resourceMiner.getAsTile());
            }
            else {
                Perets.gameData().resources.addResource(res, type);
            }
        }
        else {
            // A main-building pickup changes resources by the signed amount, so in the own camp it
            // subtracts.
            Perets.gameData().resources.addResource(res * justInCaseTheValueWrong, type);
        }

        if (type.equals(ResourcesEnum.gold)) {
            // The tally is capped at capacity minus the start amount. Example: capacity 1000,
            // goldAtStart 900, tally reaching 150 → stored as 100.
            battleStats.goldTaken += res * justInCaseTheValueWrong;

            if (Perets.gameData().getGoldCapacity() < battleStats.goldTaken + goldAtStart) {
                battleStats.goldTaken = Perets.gameData().getGoldCapacity() - goldAtStart;
            }
        }
        else {
            battleStats.foodTaken += res * justInCaseTheValueWrong;

            if (Perets.gameData().getFoodCapacity() < battleStats.foodTaken + foodAtStart) {
                battleStats.foodTaken = Perets.gameData().getFoodCapacity() - foodAtStart;
            }
        }

        EventBus.post(new DailyPrizeCollectedEvent());
        EventBus.post(new ResourcesChangedEvent());

        // Only during a running battle does the HUD's fight info get told about the drop.
        if (getHud().getState().equals(BattleState.afterBattleStarted)) {
            getHud().hudHelper.fightInfo.onLootDropped();

        }

        return res;
    }

    public BattleEntity findNearestEnemy(final BattleEntity actor) {
        // Attackers, which are not targetable, look among buildingActors; targetable entities look
        // among warriorActors.
        ArrayList<BattleEntity> candidates = !actor.isTargetable() ? buildingActors : warriorActors;

        return findNearestTarget(actor, candidates);
    }

    /**
     * The list parameter shadows the buildingActors field and holds whatever candidates the caller
     * gives. Returns null once the battle is finished or when no candidate is alive.
     */
    public BattleEntity findNearestTarget(final BattleEntity actor, ArrayList<BattleEntity> buildingActors) {
        BattleEntity minObj = null;

        if (isFinished) { return minObj; }

        float minDistance = 9999999;
        float distance = 0;

        for (BattleEntity battleActor : buildingActors) {
            if (!battleActor.isAlive()) {
                continue;
            }

            distance = CalcHelper.distance(actor.getActor(), battleActor.getActor());

            // Preferred targets and targets countered by the seeker's unit type each count 300
            // closer. Example: a preferred building at 500 scores 200 and beats a plain one at
            // 250.
            if (battleActor.isPreferredTarget()) {
                distance -= 300;
            }

            if (!actor.isBuilding()) {
                // Only non-building seekers get the counter bonus; their entity is cast to
                // UnitActor for its type.
                if (battleActor.isCounteredBy(((UnitActor) actor).getUnitType())) {
                    distance -= 300;
                }
            }

            // Strict less-than keeps the earliest candidate on a tie.
            if (distance < minDistance) {
                minDistance = distance;
                minObj = battleActor;
            }
        }

        return minObj;
    }

    public UnitActor createWarrior(UnitType warriorType, int level, boolean _autoClashMode, PeretsBuilding building, boolean _createAsCampUnit, boolean _reportBattleAction, Integer overrideY, Integer xOverride, Long castleTime, Long replayTimeCastTime) {
        // Same as createWarriorAtPosition with isCampUnit false.
        return createWarriorAtPosition(warriorType, level, _autoClashMode, building, _createAsCampUnit, _reportBattleAction, overrideY, xOverride, castleTime, replayTimeCastTime, false);
    }

    public UnitActor createWarriorAtPosition(UnitType warriorType, int level, boolean _autoClashMode, PeretsBuilding building, boolean _createAsCampUnit, boolean _reportBattleAction, Integer overrideY, Integer xOverride, Long castleTime, Long replayTimeCastTime, boolean isCampUnit) {
        float defaultX = 50f;
        // Without an override, Y is random between 50 above the world's bottom and 50 below its
        // height.
        int startY = overrideY != null ? overrideY : CalcHelper.randomInt((int) (getWorldY() + 50), (int) (getWorldHeight() - 50));
        UnitActor unit;

        // Ordinary units become GemDropUnit when isCampUnit or _createAsCampUnit is set, and
        // AiUnit otherwise. Only the AiUnit path records a battle action, and only outside
        // replays.
        if (!UnitType.isSpecial(warriorType)) {
            AiUnit aw;
            if (isCampUnit) {
                aw = new GemDropUnit(warriorType, level, false, false, new Vector2(xOverride == null ? defaultX : xOverride.intValue(), startY), this);
                unit = aw;
            }
            else if (_createAsCampUnit) {
                aw = new GemDropUnit(warriorType, level, false, false, new Vector2(defaultX, startY), this);
                unit = aw;
            }
            else {
                aw = new AiUnit(warriorType, level, false, _autoClashMode, new Vector2(xOverride == null ? defaultX : xOverride.intValue(), startY), this);
                unit = aw;

                if (!levelResult.isReplay) {
                    // The action's time is castleTime when given, else the fight timer's elapsed
                    // time; x falls back to 50.
                    addBattleAction(BattleActionType.actionTypeForWarriorType(warriorType), startY, xOverride == null ? (int) defaultX : xOverride, level, _reportBattleAction, castleTime != null ? castleTime : getHud().fightTimer.getElapsedMillis());
                }
            }

            aw.bindBuilding(null, building);

            if (levelResult.isReplay) {
                // In replays, the unit gets the recorded cast time as its firstRenderDiff.
                aw.firstRenderDiff = replayTimeCastTime;
            }

            // Every ordinary unit can become the camera target and is added as a depth-sorted
            // warrior.
            setFollowTarget(aw);
            addWarrior(aw);
        }
        else if (levelResult.isReplay) {
            // Special effects are only created here when replaying
            CatapultBuilding2 specialEffect = null;
            unit = null;

            switch (warriorType) {
            case specialsLighting:
                unit = new UnitActor(UnitType.specialsLighting, level, _autoClashMode, xOverride == null ? defaultX : xOverride.intValue(), startY, this);
                specialEffect = createLightningEffect(xOverride != null ? xOverride.intValue() : defaultX, startY, unit);
                break;
            case specialsFireball:
                unit = new UnitActor(UnitType.specialsFireball, level, _autoClashMode, xOverride == null ? defaultX : xOverride.intValue(), startY, this);
                specialEffect = createFireballEffect(xOverride != null ? xOverride.intValue() : defaultX, startY, unit);
                break;
            case specialsFreeze:
                unit = new UnitActor(UnitType.specialsFreeze, level, _autoClashMode, xOverride == null ? defaultX : xOverride.intValue(), startY, this);
                specialEffect = createFreezeEffect(xOverride != null ? xOverride.intValue() : defaultX, startY, unit);
                break;
            default:
                break;
            }

            addTrainingActor(specialEffect);
        }
        else {
            // Outside replays a spell type yields null and creates nothing here; live spells go
            // through releaseSpecial instead.
            unit = null;
        }

        return unit;
    }

    public UnitActor createWarriorSimple(UnitType warriorType, int warriorLevel, boolean __autoClashMode, PeretsBuilding __building, boolean __createAsCampUnit, boolean __reportBattleAction, Integer overrideY, Long castleTime) {

        // Passes x 0 and replay time 0 to createWarrior.
        return createWarrior(warriorType, warriorLevel, __autoClashMode, __building, __createAsCampUnit, __reportBattleAction, overrideY, 0, castleTime, 0l);

    }

    public void showFadingImage(float _x, float _y, boolean _createAsEnemy) {
        Image coinImg = new Image(Assets.Textures.lootIcon);
        // The loot icon uses the same depth scale as units at that Y.
        final float multiplyer = getScaleForY(_y);
        coinImg.setScale(multiplyer);
        coinImg.setOrigin(Align.center);

        // In another camp, icons from non-enemies are mirrored; in the own camp, icons from
        // enemies are mirrored.
        if (!levelResult.isMyCamp) {
            coinImg.setScaleX(_createAsEnemy ? coinImg.getScaleX() : -coinImg.getScaleX());
        }
        else {
            coinImg.setScaleX(_createAsEnemy ? -coinImg.getScaleX() : coinImg.getScaleX());
        }
        coinImg.setPosition(_x, _y, Align.center);

        // Rises 500 px while fading out over 2 s, then RemoveImageAction takes it away.
        coinImg.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(2f), Actions.moveBy(0, 500, 2f)), new RemoveImageAction(this, coinImg)));
        getStage().addActor(coinImg);
    }

    public void swapBuildings(int tileIndex1, int tileIndex2) {
        // Swapping a tile with itself does nothing. Otherwise both tiles are emptied and rebuilt
        // from levelResult.getCamp(), so the camp model must already list the swapped buildings.
        if (tileIndex2 != tileIndex1) {
            clearTileIfOccupied(tileIndex1);
            clearTileIfOccupied(tileIndex2);

            addBuildingAt(tileIndex1);
            addBuildingAt(tileIndex2);
        }
    }

    public final void addBattleAction(BattleActionType actionType, int worldY, int stageX, int level, boolean _reportBattleAction, long _castleTime) {
        // The action array is created on first use; each action keeps its cast time, position,
        // level and report flag.
        if (replayModel.actionsArray == null) {
            replayModel.actionsArray = new Array<BattleActionModel>();
        }

        replayModel.actionsArray.add(new BattleActionModel(actionType, _castleTime, worldY, stageX, level, _reportBattleAction));
    }

    public void addTrainingActor(Projectile trainingActor) {

        // Projectiles join allActors, so they are depth-sorted with units.
        getStage().addActor(trainingActor);
        allActors.add(trainingActor);
        trainingActor.toFront();
    }

    public void addBuilding(BuildingActor building, boolean _isBattle) {
        // The tile index is the key; an earlier building on the same tile is fully removed first.
        final Integer key = building.building.getBuildingID().tileIndex;
        BuildingActor anotherBuilding = buildingsByTile.get(key);
        if (anotherBuilding != null) {
            removeBuildingAt(key);
        }

        buildingsByTile.put(key, building);

        // _isBattle decides whether the building joins the depth-sorted allActors.
        addActorToScreen((BattleEntity) building, _isBattle);
    }

    public void removeBuildingActor(FortressArrow actorToDelete) {
        // Removes only from the depth-sorted list; the arrow stays wherever else it was added.
        allActors.remove(actorToDelete);
    }

    public void addActorToScreen(BattleEntity battleActor, boolean _isBattle) {
        if (_isBattle) {
            allActors.add(battleActor);
        }

        // Targetability alone decides which target list the entity joins.
        if (battleActor.isTargetable()) {
            buildingActors.add(battleActor);
        }
        else {
            warriorActors.add(battleActor);
        }

        getStage().addActor(battleActor.getActor());
    }

    public void addWarrior(AiUnit warrior) {
        addActorToScreen((BattleEntity) warrior, true);
    }

    public void removeWarrior(UnitActor sw) {
        removeUnitFromLists(sw, false);
    }

    /**
     * Takes the unit out of allActors and its target list and detaches it from the stage if
     * attached. During a running battle it may also count a destroyed opponent unit.
     */
    public void removeUnitFromLists(UnitActor sw, boolean fromBarbarian) {
        boolean actorTargetable;

        allActors.remove(sw);

        if (sw.isTargetable()) {
            buildingActors.remove(sw);
        }
        else {
            warriorActors.remove(sw);
        }

        if (sw.hasParent()) {
            sw.remove();
        }

        switch (getHud().getState()) {
        case afterBattleStarted:
            if (isBattleActive) {
                // True for targetable units in the own camp and for non-targetable units in
                // another camp. Any other removed unit with a bound building, GemDropUnit
                // excepted, adds that building type to characterAmounts.
                actorTargetable = sw.targetable && levelResult.isMyCamp || !sw.targetable && !levelResult.isMyCamp;

                if (!actorTargetable) {
                    if (sw instanceof GemDropUnit) {
                    }
                    else {
                        if (sw.building != null) {
                            characterAmounts.opponentDestroyed(sw.building.getBuildingType());
                        }
                    }
                }
            }
            break;
        default:
            break;
        }
    }

    public void recordOpponentTrophies(OpponentIdentificationModel opponentToReport) {
        // Tutorials, replays, visits, challenges and non-real enemies store nothing.
        if (GameHolder.instance.tutorial.isInTutorial() || levelResult.isReplay || levelResult.isVisitOnly || (opponentToReport.spartania.isChallenge != null && opponentToReport.spartania.isChallenge) || !opponentToReport.isRealEnemy()) { return; }

        // Trophies are computed as for a loss (false) and stored under the opponent id;
        // finishBattle clears them with D.resetOnExitOnBattleData.
        Long trophiesForEnemy = DataHelper.getTrophiesForLocalUser(false, opponentToReport.spartania.resources.getNewTrophies(), opponentToReport.isRealEnemy != null && !opponentToReport.isRealEnemy, levelResult.isAttackingFriend, levelResult.isRevenge);

        D.setOnExitBattleData(opponentToReport._id, trophiesForEnemy);
    }

    public void recreateBuilding(BuildingID _bid) {
        // Rebuilds only buildings from the camp shown: defence camp buildings in defense,
        // pre/post-start and visit states, and attack camp buildings in offense. Other states fall
        // through unfiltered.
        switch (getHud().getState()) {
        case defense:
        case beforeBattleStarted:
        case afterBattleStarted:
        case visit:
            if (!_bid.type.equals(PeretsCamp.PeretsCampType.Defence)) { return; }
            break;
        case offense:
            if (!_bid.type.equals(PeretsCamp.PeretsCampType.Attack)) { return; }
            break;
        default:
            break;
        }

        Logger.logMessage(screenName, "recreateBuilding, index: " + _bid.tileIndex);

        PeretsTile building = _bid.getBuilding().getAsTile();

        final Integer key = building.tileIndex;

        BuildingActor oldBuilding = buildingsByTile.get(key);

        // A tile with no building actor is left alone.
        if (oldBuilding == null) { return; }

        // The old center is kept so the new actor appears in the same spot.
        float savedX = oldBuilding.getX(Align.center);
        float savedY = oldBuilding.getY(Align.center);
        removeBuildingAt(building.tileIndex);

        BuildingActor _building = buildingFactory.createEntity(building.getAsPeretsBuilding(), true, savedX, savedY, building.campType != PeretsCamp.PeretsCampType.Defence);

        if (_building != null) {
            // Halts placement on every tile except the selected one.
            boolean shouldHalt = _building.building.getAsTile().tileIndex.intValue() != battleView.getSelectedTileIndex();

            battleView.placeBuilding((ActiveBuilding) _building, savedX, savedY, shouldHalt);

            addBuilding(_building, true);
        }
    }

    public void onBuildingChanged(PeretsBuilding building) {
    }

    public void fireSpecial(TrainingWarriorsBuilding trainingBuildingToRelease) {
        // Aims first at the first live building that SpecialAbilityChecker accepts for this spell.
        // Failing that, it aims at the first live building. Non-spell buildings and lists with no
        // live building fire nothing.
        if (UnitType.isSpecial(trainingBuildingToRelease.getWarriorType())) {
            for (BattleEntity target : buildingActors) {
                if (target.isAlive() && SpecialAbilityChecker.canUseSpecial(trainingBuildingToRelease.getWarriorType(), target)) {
                    Logger.logMessage("SPECIALS!", trainingBuildingToRelease.getWarriorType() + " shoot at selected!");
                    releaseSpecial(trainingBuildingToRelease, target.getActor().getX(Align.center), target.getActor().getY(Align.center));

                    return;
                }
            }

            // No matching target: shoot at the first live one
            for (BattleEntity target : buildingActors) {
                if (target.isAlive()) {
                    Logger.logMessage("SPECIALS!", trainingBuildingToRelease + " shoot at random!");
                    releaseSpecial(trainingBuildingToRelease, target.getActor().getX(Align.center), target.getActor().getY(Align.center));

                    return;
                }
            }
        }
    }

    /**
     * All units in one release share a single timestamp taken at the start.
     */
    public void releaseWarriors(TrainingWarriorsBuilding trainingBuildingToRelease, boolean isBattle, boolean _reportBattleAction, Integer _maxY, Integer xOverride) {
        long time = getHud().fightTimer.getElapsedMillis();
        // Without _maxY, the base Y is random across the full world height.
        int startY = _maxY != null ? _maxY : CalcHelper.randomInt((int) getWorldY(), (int) getWorldHeight());
        Integer xPosition = xOverride;

        if (!trainingBuildingToRelease.building.isSpecialsBuilding()) {
            // The column spreads up from startY in the lower half and down in the upper half.
            // Example: 4 units at Y 200 in the lower half → level 1, offset 3 → Ys 290, 260, 230,
            // 200. In the upper half offset is 1 → 230, 200, 170, 140.
            int level = startY < getWorldHeight() / 2 ? 1 : -1;
            int offset = (trainingBuildingToRelease.getAmountToRelease() / 2) + level;

            for (int i = 0; i < trainingBuildingToRelease.getAmountToRelease(); i++) {

                if (!trainingBuildingToRelease.getWarriorType().equals(UnitType.smallFighters)) {
                    createWarrior(trainingBuildingToRelease.getWarriorType(), trainingBuildingToRelease.building.getPresentationLevel(), isBattle, trainingBuildingToRelease.building, _reportBattleAction, false, startY - ((i - offset) * 30), xPosition, time, 0l);
                }
                else {
                    // Small fighters: the first three go in the column as usual.
                    if (i <= 2) {
                        createWarrior(trainingBuildingToRelease.getWarriorType(), trainingBuildingToRelease.building.getPresentationLevel(), isBattle, trainingBuildingToRelease.building, _reportBattleAction, false, startY - ((i - offset) * 30), xPosition, time, 0l);
                    }
                    else {
                        // Each further small fighter raises startY by another 50 and shifts x 50
                        // right, with x starting from 0 when none was given. Example: 5 units,
                        // offset 3, Y 200 → i 3 at Y 250, i 4 at Y 270.
                        startY += 50;
                        xPosition = xPosition != null ? xPosition : 0;
                        createWarrior(trainingBuildingToRelease.getWarriorType(), trainingBuildingToRelease.building.getPresentationLevel(), isBattle, trainingBuildingToRelease.building, _reportBattleAction, false, startY - ((i - offset) * 30), xPosition + 50, time, 0l);
                    }

                }
            }
        }
        else {
            if (UnitType.isSpecial(trainingBuildingToRelease.building.getWarriorType())) {
                // xOverride is unboxed to float here, so the spell path expects an x value.
                releaseSpecial(trainingBuildingToRelease, xOverride, startY);
            }
            // The spell release is recorded only outside replays and when _reportBattleAction is
            // false.
            if (!levelResult.isReplay && !_reportBattleAction) {
                addBattleAction(BattleActionType.actionTypeForWarriorType(trainingBuildingToRelease.getWarriorType()), startY, xOverride, trainingBuildingToRelease.building.getPresentationLevel(), false, time);
            }
        }
    }

    public final void setDefenceTeam(Evostar DT) {
        replayModel.defenceTeam = DT;
    }

    public void searchOpponent(Float requestedTrophies, boolean isBarbarianAttack) {
        // The flag is set before the asynchronous request, so calls made before
        // OpponentsListListener handles the answer are ignored.
        if (!isSearchingOpponent && opponentSearchAttempts < 2) {
            isSearchingOpponent = true;

            Perets.getOpponentByNewTrophies(Perets.getUserId(), Perets.gameData().resources.getNewTrophies(), new OpponentsListListener(this, requestedTrophies, isBarbarianAttack));
        }
    }

    protected void finishBattle(final boolean _isWin, boolean _surrender, boolean _isTimesUp) {
        // The flag is set first so that event handlers firing during the wrap-up cannot finish
        // twice.
        if (isFinished) { return; }
        isFinished = true;

        EventBus.post(new MusicEvent(false));

        // Defaults to the battle tally; the loss branches below replace it.
        Long foodToAdd = battleStats.foodTaken;
        Long goldToAdd = battleStats.goldTaken;

        isBarbarianAttacking = false;
        isBattleActive = false;

        if (!levelResult.isReplay) {
            if (!_isWin) {
                if (levelResult.isMyCamp) {
                    // Surrendering in the own camp gives up all available loot as negative amounts
                    // and also stamps the barbarian raid time. A lost defence without surrender
                    // only records the surrender with the tallied loot.
                    if (_surrender) {
                        goldToAdd = (Perets.gameData().getAvailableLootGold(levelResult.isMyCamp) * -1);
                        foodToAdd = (Perets.gameData().getAvailableLootFood(levelResult.isMyCamp) * -1);
                        D.surrenderToBarbarians();
                        D.updateBarbarianLastAttack();
                    }
                    else {
                        D.surrenderToBarbarians();
                    }
                }
                else {
                    // Losing an attack keeps only the LOSE_PENALTY_FACTOR share, and subtracts it
                    // from local resources. Example: 1000 gold taken, factor 0.5 → 500 gold
                    // subtracted and reported.
                    foodToAdd = (long) (battleStats.foodTaken * GameConstants.getConstsData().LOSE_PENALTY_FACTOR);
                    goldToAdd = (long) (battleStats.goldTaken * GameConstants.getConstsData().LOSE_PENALTY_FACTOR);

                    Perets.gameData().resources.addResource((foodToAdd * -1), ResourcesEnum.food);
                    Perets.gameData().resources.addResource((goldToAdd * -1), ResourcesEnum.gold);
                }
            }

            // An inbox-launched battle consumes its message once the battle ends, outside replays.
            if (levelResult.relatedInboxMessageId != null) {
                Perets.consumePvcMessage(levelResult.relatedInboxMessageId, new LoadingActionListener<>(new BooleanResultListener(this)));
            }
        }

        OpponentIdentificationModel originalOpponent;

        // The own camp's opponent is the barbarian set by startAttack; otherwise it is the level's
        // opponent.
        if (levelResult.isMyCamp) {
            originalOpponent = levelResult.barbarian;
        }
        else {
            originalOpponent = levelResult.opponent;
        }
        // Tutorial battles award TUTORIAL_BARBARIANS_TROPHIES and war battles WAR_CLAN_TROPHIES;
        // all other battles compute trophies from the outcome and the opponent's trophies.
        Long trophies = GameHolder.instance.isTutorialActive() ? Long.valueOf(GameConstants.getConstsData().TUTORIAL_BARBARIANS_TROPHIES) : ((this.warId != null && !this.warId.isEmpty()) ? Long.valueOf(GameConstants.getConstsData().WAR_CLAN_TROPHIES) : DataHelper.getTrophiesForLocalUser(_isWin, originalOpponent.spartania.resources.getNewTrophies(), !originalOpponent.isRealEnemy(), levelResult.isAttackingFriend, levelResult.isRevenge));

        // Counts every entry still in warriorActors, alive or dead.
        Long elexirLeft = (long) warriorActors.size();

        if (replayModel != null) {
            replayModel.setObjectForServer();
        }

        // The social id is sent only when attacking a friend, else an empty string.
        final FinishLevelResult finishLevelRequestModel = new FinishLevelResult(_isWin, _isTimesUp, getHud().fightTimer.getElapsedMillis(), levelResult.opponent, characterAmounts, foodToAdd, goldToAdd, trophies, battleStats.gemsGiven, elexirLeft, replayModel, levelResult.isAttackingFriend ? GameHolder.instance.getSocialService().getSocialId() : "", levelResult.isAttackingFriend, levelResult.isMyCamp,
                originalOpponent != null && originalOpponent.isRealEnemy(), warId);

        // EndFightListener handles the server reply with the outcome and the request model.
        LocalPerets.finishLevel(finishLevelRequestModel, new LoadingActionListener<>(new EndFightListener(this, _isWin, finishLevelRequestModel, this)));

        D.resetOnExitOnBattleData();
    }

    public void clearTileIfOccupied(int tileIndex) {
        // −1 means no tile, and is ignored.
        if (tileIndex == -1) { return; }

        BuildingActor anotherBuilding = buildingsByTile.get(tileIndex);

        if (anotherBuilding != null) {
            removeBuildingAt(tileIndex);
        }
    }

    public void removeTrainingActor(Projectile trainingActor) {
        allActors.remove((BattleEntity) trainingActor);

    }

    @Override
    public float getWorldScale() {
        // Used for the worldScale field and getAutoScrollOffset.
        return 1.12f;
    }

    public void addBuildingAt(int tileIndex) {
        if (tileIndex == -1) { return; }

        // The building is centered on its holder, in stage coordinates, and read from the level's
        // current camp model.
        BuildingHolder tile = battleView.holders.get(tileIndex);

        Vector2 loc = tile.localToStageCoordinates(new Vector2(tile.getWidth() / 2, tile.getHeight() / 2));

        PeretsCamp campByLR = levelResult.getCamp();
        PeretsTile building = campByLR.buildings.get(tileIndex);

        BuildingActor _building = buildingFactory.createEntity(building.getAsPeretsBuilding(), true, loc.x, loc.y, building.campType != PeretsCamp.PeretsCampType.Defence);
        if (_building != null) {
            // Placement halts outside replays and does not halt during them.
            battleView.placeBuilding((ActiveBuilding) _building, loc.x, loc.y, levelResult.isReplay ? false : true);

            addBuilding(_building, true);

            // Training views get their upgrade bar once placed.
            if (_building instanceof WarriorTrainingView) {
                ((WarriorTrainingView) _building).setupUpgradeBar();
            }
        }
    }

    public void removeBuildingAt(int tileIndex) {
        // Clears every trace of the tile's building: the map entry, all three lists and the
        // holder's slot. Units tied to a training view come off the lists too. Finally the old
        // actor's start action runs.
        if (buildingsByTile.containsKey(tileIndex)) {
            BuildingActor anotherBuilding = buildingsByTile.get(tileIndex);
            buildingsByTile.remove(tileIndex);

            allActors.remove(anotherBuilding);
            buildingActors.remove(anotherBuilding);
            warriorActors.remove(anotherBuilding);

            battleView().holders.get(tileIndex).clearBuilding();

            if (anotherBuilding instanceof WarriorTrainingView) {
                for (UnitActor unit : ((WarriorTrainingView) anotherBuilding).updateMaxHitPoints()) {
                    removeUnitFromLists(unit, false);
                }
            }

            anotherBuilding.runStartAction();
        }
    }

    @Override
    public BattleHud getHud() {
        return super.getHud();
    }

    @Override
    public void hide() {
        super.hide();
        // Leaving the screen stops all session sounds.
        GameHolder.instance.sessionManager.stopAllSounds();
    }

    public void sendBattleOpened() {

        // The atlas is built for attacks on another camp before they start, and for every replay.
        if ((getHud().getState().equals(BattleState.beforeBattleStarted) && !levelResult.isMyCamp) || levelResult.isReplay) {
            AtlasManager.buildAtlas(levelResult, true, false);
        }
    }

    @Override
    public boolean keyBackPressed() {
        // Back is ignored while the tutorial stage has actors. Otherwise closing a popup comes
        // first; with no popup to close, the exit handler runs. Closing one during a battle
        // resumes the timer, which matches the pause menu being a popup.
        if (GameHolder.instance.tutorialStage == null || GameHolder.instance.tutorialStage.getActors().size == 0) {
            if (!closePopup()) {
                BattleExitHandler.handleExitRequest(this, levelResult);
            } else {
                if (isBattleActive) {
                    resumeBattle();
                }
            }
        }

        // Always reports the key as handled.
        return true;
    }

    public void resumeBattle() {
        getHud().startFightTimer();
        StateManager.isFightPaused = false;
    }

    /**
     * Keeps the camera center between half a view minus the auto-scroll offset and maxScrollX plus
     * half a view. Example: view 1280, offset 0 → never left of 640.
     */
    public void clampCamera() {
        float newXPosition = worldCamera.position.x;
        float maxAllowed = getMaxScrollX() + getViewWidth() / 2;
        if (newXPosition > maxAllowed) {
            newXPosition = maxAllowed;
        }

        float endMin = getViewWidth() / 2 - getAutoScrollOffset();
        if (newXPosition < endMin) {
            newXPosition = endMin;
        }

        worldCamera.position.x = newXPosition;

    }

    @Override
    protected void minuteTick() {
        super.minuteTick();

        // Barbarian raids are rolled once per minute tick.
        checkBarbarianAttack();
    }

    /**
     * One forced sort and rescale, then the depth list is emptied; the actors stay on the stage.
     */
    public void flushActors() {
        refreshActorLayers(true);
        allActors.clear();
    }

    /**
     * Clears the raid, stamps its time outside replays, returns the HUD to defense and announces
     * the end.
     */
    public void endBarbarianAttack() {
        isBarbarianAttacking = false;
        if (!levelResult.isReplay) {
            D.updateBarbarianLastAttack();
        }
        getHud().setDefense();
        EventBus.post(new BarbariansAttackOverEvent());
    }

    @Subscribe
    public void onBuildingDestroyed(ExplosionEvent event) {

        if (!isBuildingDestroyPending) { return; }

        if (event.amount == destroyedBuildingIndex) {

        }
    }

    @Subscribe
    public void onConvertBuildingFinishedEvent(BuildingProgressEvent event) {
        // Rebuilds only when the tile has a selected building that is not destroyed.
        if (battleView.findTile(event.buildingID.getBuilding().getAsTile().tileIndex.intValue()).selectedTile != null
                && !battleView.findTile(event.buildingID.getBuilding().getAsTile().tileIndex.intValue()).selectedTile.destroyed) {
            recreateBuilding(event.buildingID);
        }
    }

    /**
     * Every actor state change re-runs the end-of-battle check.
     */
    @Subscribe
    public void onGameActorsStateChangedEvent(GameActorsStateChangedEvent event) {
        checkGameFinished();
    }

    /**
     * On a sync block the screen pauses and the timer stops, unlike pause() which also opens the
     * pause menu.
     */
    @Subscribe
    public void onNeedPauseEvent(SyncBlockedEvent event) {
        super.pause();
        if (isBattleActive && !StateManager.isFightPaused) {
            getHud().stopFightTimer();
            StateManager.isFightPaused = true;
        }

    }

    /** The tutorial's "Incoming Attack!" step: barbarians raid the own camp after the event's countdown. */
    @Subscribe
    public void onLoopingEvent(LoopingEvent event) {
        // The event's duration is passed in the requestedTrophies slot, not as a barbarian flag.
        searchOpponent(event.duration, false);
    }

    /**
     * Surrender always stops the timer and pauses. A battle in progress, or any state other than
     * visit, replay or pre-start, ends with BattleEndEvent and the retreat box. Otherwise music
     * restarts and a fake level loads.
     */
    @Subscribe
    public void onSurrenderFightEvent(SurrenderFightEvent event) {
        SurrenderHelper.onSurrender();
        getHud().stopFightTimer();
        StateManager.isFightPaused = true;
        if (!getHud().getState().equals(BattleState.visit) && !getHud().getState().equals(BattleState.replay)
                && !getHud().getState().equals(BattleState.beforeBattleStarted) || isBattleActive) {
            EventBus.post(new BattleEndEvent(getHud().fightTimer.getElapsedMillis()));
            showResultPopup();
        }
        else {
            EventBus.post(new MusicEvent(true));
            GameHolder.instance.startFakeLevel(true, false, false);
        }
    }

    @Subscribe
    public void onTimesUpEvent(TimesUpEvent event) {
        // Only the active battle screen checks the clock; a stale instance just logs.
        if (!GameHolder.currentBattle.isActiveScreen(this)) {
            Logger.logMessage("FightingScreen", "onSurrenderFightEvent: `this` screen is not active...");
        }
        else {
            checkGameFinished();
        }
    }

    public BattleView battleView() {
        return battleView;
    }

    @Override
    public void pause() {
        super.pause();

        if (isBattleActive && !StateManager.isFightPaused) {
            pauseBattle();
        }
    }

    public PeretsCamp getOpponentCamp() {
        // Has a side effect: clears the active replay target before choosing the defence or attack
        // camp.
        ActiveReplayHolder.activateTarget(null);
        return levelResult.isDefenceCamp ? levelResult.opponent.spartania.defenseCamp : levelResult.opponent.spartania.attackCamp;
    }

    public void createBuildings() {
        PeretsCamp homeCamp = getOpponentCamp();
        // Every holder in the battle view gets a building from the camp at its tileIndex, centered
        // on the holder. Entries the factory returns as null are skipped.
        for (BuildingHolder tile : battleView.holders.values()) {
            Vector2 lcs = tile.localToStageCoordinates(new Vector2(tile.getWidth() / 2, tile.getHeight() / 2));
            PeretsBuilding peretsBuilding = homeCamp.buildings.get(tile.tileIndex).getAsPeretsBuilding();
            final BuildingActor building = buildingFactory.createEntity(peretsBuilding, levelResult.isMyCamp, lcs.x, lcs.y, !levelResult.isDefenceCamp);

            if (building != null) {
                addBuilding(building, true);
                battleView.placeBuilding((ActiveBuilding) building, lcs.x, lcs.y, true);
                // Training buildings other than spell buildings get an upgrade bar.
                if (building.building.isWarriorTrainingBuilding() && !building.building.isSpecialsBuilding()) {
                    ((WarriorTrainingView) building).setupUpgradeBar();
                }
            }
        }
    }

    @Override
    public void render(float delta) {
        refreshActorLayers(false);
        // Outside the own-camp tutorial, and unless locked, the camera scrolls so the followed
        // unit sits a third of a view from the left edge.
        if (!GameHolder.instance.isTutorialActive() || !levelResult.isMyCamp)
        {
            if (followTarget != null && followTarget.getActor() != null && !isCameraLocked) {
                scrollTo((int) (followTarget.getActor().getX() - getViewWidth() / 3));
            }
        }

        // Moves the camera halfway to the target each frame. Example: at 1000 with target 1200 it
        // moves to 1100, then 1150.
        worldCamera.position.x = MathUtils.lerp(getStage().getCamera().position.x, getScrollX() + getViewWidth() / 2, 0.5f);

        // Clamping comes after the lerp so the final position stays in bounds before the stage
        // renders.
        clampCamera();

        super.render(delta);
    }

    @Override
    public void resume() {
        super.resume();
    }

    public boolean hasUnits() {
        // Dead units count while they are still listed.
        return !warriorActors.isEmpty();
    }

    @Override
    public void show() {
        super.show();
        EventBus.post(new AnalyticsEvent("BattleStarted"));
        EventBus.post(new ResourcesChangedEvent());
        EventBus.post(new BattleShownEvent());
        // Only the own camp starts the tutorial and reports a camp analytic; another defence camp
        // reports the opponent screen.
        if (levelResult.isMyCamp) {
            EventBus.post(new AnalyticsEvent(levelResult.isDefenceCamp ? "DEFENCE_CAMP_OPENED" : "OFFENCE_CAMP_OPENED"));
            // the tutorial's first step is built once the player's own camp is up
            GameHolder.instance.tutorial.startTutorialIfNotStarted();
        }
        else if (levelResult.isDefenceCamp) {
            EventBus.post(new AnalyticsEvent("OPPONENT_SCREEN_OPENED"));
        }
        checkBarbarianAttack();
        showRankUpMessage();
        Logger.logMessage("Screen", "Width : " + getStage().getWidth() + " Height : " + getStage().getHeight());
        Logger.logMessage("Camera", "Width : " + getStage().getCamera().viewportWidth + " Height : " + getStage().getCamera().viewportHeight);
        // A one-shot flag opens the clans popup on tab index 2.
        if (StateManager.shouldShowClanWarTab) {
            StateManager.shouldShowClanWarTab = false;
            ClansPopup popup = new ClansPopup();
            popup.container.st.setTabSelectedByIndex(2);
            PopupHelper.showPopup((Actor) popup);
        }
    }

    @Subscribe
    public void startAttack(OpponentEvent event) {
        // Only the defense state of the active screen reacts; the event's opponent, if any,
        // becomes the barbarian for finishBattle and gets its trophies recorded.
        if (getHud().getState().equals(BattleState.defense)) {
            if (GameHolder.currentBattle != null && !GameHolder.currentBattle.isActiveScreen(this)) {
                Logger.logMessage("FightingScreen", "OpponentEvent: `this` screen is not active...");
                return;
            }

            if (event.opponent != null) {
                levelResult.barbarian = event.opponent;
                recordOpponentTrophies(event.opponent);
            }

            // Hides the battle view and clears the replay target, which makes refreshActorLayers
            // restore full opacity.
            battleView.setVisible(false);

            ActiveReplayHolder.activateTarget(null);

            EventBus.post(new AnalyticsEvent("BARBARIANS_ATTACK_STARTED"));

            // A title over a timer label, packed into a group whose top sits 50 px below the HUD
            // stage's top center.
            Group group = new Group();
            Table table = new Table();
            Label title = new Label(LocalizationManager.getCurrentData().COMMANDER_BARBARIANS, new Label.LabelStyle(Assets.Textures.titleFont, Color.RED));
            final Label timeHud = new Label("00:00", new Label.LabelStyle(Assets.Textures.titleFont, Color.WHITE));
            table.add(title).align(Align.center).row();
            table.add(timeHud).align(Align.center);
            table.pack();
            group.setSize(table.getWidth(), table.getHeight());
            group.setOrigin(Align.center);
            group.addActor(table);
            group.setPosition(getHud().getStage().getWidth() / 2f, getHud().getStage().getHeight() - 50, Align.top);
            getHud().getStage().addActor(group);

            EventBus.post(new MusicEvent(true, MusicPlayed.PRE_BATTLE));

            // The raid flag keeps canBarbarianAttack false and lets hasAliveAttackers report
            // attackers in the own camp.
            isBarbarianAttacking = true;
            getHud().startBattle();
            // Countdown
            group.addAction(new CountdownAction(this, event, table, timeHud));

            // Pulses the banner: bounce up to 1.3 over 1 s, back to 1 over 1 s, forever.
            ScaleToAction scaleAction = Actions.scaleTo(1.3f, 1.3f, 1f, Interpolation.bounceIn);
            RepeatAction repeatScaleAction = Actions.forever(Actions.sequence(scaleAction, Actions.scaleTo(1f, 1f, 1f)));
            group.addAction(repeatScaleAction);
        }
    }

    public boolean isMyBattleActive() {
        // True only for the player's own camp while a battle runs; the end-of-battle check uses it
        // to tell defender from attacker.
        return levelResult.isMyCamp && isBattleActive;
    }

    public void saveResourcesSnapshot() {
        // Only attacks on another camp take the snapshot that caps the loot tally.
        if (levelResult.isMyCamp) { return; }

        foodAtStart = Perets.gameData().resources.food;
        goldAtStart = Perets.gameData().resources.gold;
    }

    public void showResultPopup() {
        PopupHelper.postPopup(new RetreatConfirmBox(this), false);
    }

    /**
     * Returns the warrior with the largest x, the earlier one on ties, or null for an empty list.
     */
    public final BattleEntity findRightmostUnit() {
        BattleEntity rightmost = null;

        for (BattleEntity we : warriorActors) {
            if (rightmost == null || getActorX(rightmost) < getActorX(we)) {
                rightmost = we;
            }
        }

        return rightmost;
    }
}
