/*
 * Builds the end-of-battle popup: a title, two translucent strips for loot and troop results, and
 * a home button, with the results revealed by timed scene2d action sequences. The constructor
 * turns a FinishLevelResult into two FightingEndingItems queued in order, loot first and lost
 * troops second. startEffectFlow starts the loot reveal at about 1.0 s and the troops reveal at
 * about 1.7 s, and each reveal dequeues one item into the shared currentStep field. Subclasses
 * supply the background, title text and colour, special effects and troops caption, and this
 * constructor calls all of them before any subclass field initializers run. The home button ends
 * the popup by calling the callback and then releasing textures in disposeBeforeClose.
 */
package com.raldaren.orcania.NewGUI.EvoStar.EndingFightPopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.FocusContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.aa.battle.ActiveReplayHolder;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.ClanWar.FinishBattleWarPoints;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.FinishLevelResult;
import com.raldaren.orcania.sound.MusicEvent;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Queue;

public abstract class EndingFight extends FocusContainer {

    /**
     * Height of both result strips, 120 pixels, and also the vertical offset used to place the
     * troops strip below the loot strip.
     */
    private static final int PIXMAP_STRIP_HEIGHT = 160 - 40;
    /**
     * A single texture backs both strips, so it is disposed once in disposeBeforeClose.
     */
    private Texture blackStripTexture;
    /**
     * Written by startLootEffects and then by startTroopsEffects, and read by the waiting actions
     * of both.
     */
    FightingEndingItems currentStep;
    protected SpartaniaButton homeButton;
    Label stepTitleLoot;
    Label stepTitleTroops;
    protected ActorBaseContainer stripContainerLoot;
    /**
     * Holds exactly two entries after construction, loot then troops; each start*Effects call
     * removes one, so a third call would throw NoSuchElementException.
     */
    Queue<FightingEndingItems> endingItemsQueue;
    /**
     * Set by troopLost before startEffectFlow runs, because it decides where the troops title
     * lands and whether the troops item is attached.
     */
    boolean hadLostWarriors = false;
    protected FinishLevelResult result;
    AfterMethod afterMethod;
    private Label title;
    protected ActorBaseContainer stripContainerTroops;

    public EndingFight(FinishLevelResult result,AfterMethod afterMethod) {
        super(new Image());
        // result must be set before addTitle, because subclass getTitleString implementations read
        // it.
        this.result = result;
        this.afterMethod = afterMethod;

        endingItemsQueue = new LinkedList<>();
        // getBackground runs inside this constructor, before subclass field initializers, so
        // subclasses can only keep fields they assign there if those fields have no initializer.
        addActor(getBackground());

        // Order matters: the strips are positioned from the title's Y, and the step titles are
        // added into the strip containers, so title, strips and step titles must be created in
        // this sequence.
        addTitle();
        addBlackStrips();
        addStepTitles();

        // Loot is queued first because its reveal starts first and takes the head of the queue;
        // troopLost also sets hadLostWarriors, which startEffectFlow reads when it builds the
        // troops animation.
        lootGained(result);
        troopLost(result);

        startEffectFlow();
        addHomeButton();
        getSpecialEffects();
        ActiveReplayHolder.activateTarget(null);

        // postRunnable defers the save to the render thread on a later frame instead of running it
        // during construction.
        Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

            @Override
            public void run() {
                GameHolder.instance.getStorageService().save();
            }
        }));

        EventBus.register(this);
    }

    private void addBlackStrips() {
        // Copying the colour keeps the alpha change from altering the shared DARK_GRAY constant.
        Color blackStripColor = new Color(Color.DARK_GRAY);
        blackStripColor.a = 0.3f;
        Pixmap blackStrip = RectPixmapFactory.createBox((int) getWidth(), PIXMAP_STRIP_HEIGHT,
                blackStripColor, false);
        blackStripTexture = new Texture(blackStrip);

        stripContainerLoot = new ActorBaseContainer(new Image(blackStripTexture));
        // After centring, title.getY() is the title's bottom edge, so the loot strip is centred
        // 110 units below it.
        stripContainerLoot.setPosition(getWidth() / 2, title.getY() - 110, Align.center);
        addActor(stripContainerLoot);

        stripContainerTroops = new ActorBaseContainer(new Image(blackStripTexture));
        // stripContainerLoot.getY() is the loot strip's bottom edge, so the troops strip is
        // centred 120 units below that edge.
        stripContainerTroops.setPosition(getWidth() / 2, stripContainerLoot.getY() - PIXMAP_STRIP_HEIGHT,
                Align.center);
        addActor(stripContainerTroops);

        // The Texture already holds the pixel data, so the pixmap can be freed here.
        blackStrip.dispose();
    }

    private void addHomeButton() {
        homeButton = new SpartaniaButton(ButtonShape.RECTANGLE_MEDIUM, ButtonColor.GREEN,
                LocalizationManager.getCurrentData().HOME);
        homeButton.setPosition(getWidth() / 2, 100, Align.center);
        addActor(homeButton);
        homeButton.setName("HOME_BTN");

        // On click, music is re-enabled, the optional callback runs, and only then are the
        // textures released.
        ClickableFactory.setClick(homeButton, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1,
                new AfterMethod() {
                    @Override
                    public void after() {

                        EventBus.postOnMainThread(new MusicEvent(true));

                        if (afterMethod != null) {
                            afterMethod.after();
                        }
                        disposeBeforeClose();
                    }
                });

    }

    private void addStepTitles() {
        stepTitleLoot = new Label("", new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
        stripContainerLoot.addActor(stepTitleLoot);
        // A zero-length fadeOut makes the strip and its title transparent on their first frame;
        // startEffectFlow later fades them back in.
        stripContainerLoot.addAction(Actions.fadeOut(0));
        stepTitleLoot.addAction(Actions.fadeOut(0));

        stepTitleTroops = new Label("", new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
        // The X is recomputed when the text is set in startTroopsEffects, and the Y is overwritten
        // in startEffectFlow.
        stepTitleTroops.setPosition(getWidth() / 2, stripContainerTroops.getHeight() + stepTitleTroops.getStyle().font.getCapHeight(),
                Align.center);
        stripContainerTroops.addActor(stepTitleTroops);
        stripContainerTroops.addAction(Actions.fadeOut(0));
        stepTitleTroops.addAction(Actions.fadeOut(0));

    }

    private void addTitle() {
        title = new Label(getTitleString(), new LabelStyle(GameHolder.instance.resourceManager.titleFont, getTitleColor()));
        title.setPosition(getWidth() / 2, getHeight() - 100, Align.center);
        addActor(title);
    }

    protected abstract Color getTitleColor();

    protected abstract String getTitleString();

    private Actor gerWarPointsActor() {


        Actor warPoints = new Actor() {
        };

        return warPoints;
    }

    /**
     * Target Y for the troops title: with a 120-high strip it is 130, just above the strip, when
     * troops were lost, and 60, centred in the otherwise empty strip, when none were.
     */
    private float getTroopsTitleHeight() {

        if (hadLostWarriors) {
            return stripContainerTroops.getHeight() + 10;
        } else {
            return stripContainerTroops.getHeight() / 2;
        }
    }

    /**
     * Only non-zero amounts become entries, keyed by an icon actor and kept in insertion order;
     * the chest warning and war points entries are markers with a count of 0.
     */
    private void lootGained(FinishLevelResult result) {

        LinkedHashMap<Actor, Long> itemGainMap = new LinkedHashMap<>();

        //Gold earned
        if (result.localGoldStolen != 0) {
            itemGainMap.put(new Image(AtlasManager.getCurrencyRegion(Currency.gold)), result.localGoldStolen);
        }

        if (result.localFoodStolen != 0) {
            itemGainMap.put(new Image(AtlasManager.getCurrencyRegion(Currency.food)), result.localFoodStolen);
        }

        if (result.localGotTrophies != 0) {
            itemGainMap.put(new Image(GameHolder.instance.resourceManager.trophyRegion), result.localGotTrophies);
        }

        if (result.localGotGems != 0) {
            itemGainMap.put(new Image(AtlasManager.getCurrencyRegion(Currency.gems)), result.localGotGems);
        }

        // The result object itself is normalised here, because shouldShowNoChestAvailable calls
        // equals on chestLevel and FightingEndingItems receives it.
        if (result.chestLevel == null) {
            result.chestLevel = ChestLevel.NONE;
        }

        if (shouldShowNoChestAvailable(result)) {
            itemGainMap.put(new Image(TextureCache.getChestWarningRegion()), 0l);
        }

        // War points appear only after a win in a battle with a non-null, non-empty warId.
        if (result.localPlayerWon && result.warId != null && !result.warId.isEmpty()) {
            itemGainMap.put(new FinishBattleWarPoints(), 0l);
        }

        FightingEndingItems earnedItems = new FightingEndingItems(itemGainMap, LocalizationManager
                .getCurrentData().BATTLE_RESULTS, result.chestLevel);
        endingItemsQueue.add(earnedItems);
    }

    /**
     * True only for a won attack on a real opponent that is neither a barbarian attack nor a
     * Facebook friend, with no chest earned and getAvailableChestSlotIndex returning -1 or lower.
     */
    private boolean shouldShowNoChestAvailable(FinishLevelResult result) {
        return result.localPlayerWon && !result.isBarbarianAttack && !result.isFacebookFriend && result.opponent.isRealEnemy()
                && Perets.gameData().getAvailableChestSlotIndex() <= -1 && result.chestLevel
                .equals(ChestLevel.NONE);
    }

    private void startEffectFlow() {
        // The title starts at the strip's top edge in strip-local coordinates; moveTo also drives
        // X to 0, and startLootEffects re-centres it afterwards.
        stepTitleLoot.setY(stripContainerLoot.getHeight());
        // Timeline: wait 0.3 s, start a 0.3 s strip fade-in that runs alongside, wait 0.3 s, move
        // for 0.4 s, then begin the loot items at about 1.0 s.
        stepTitleLoot.addAction(Actions.sequence(
                Actions.delay(.3f),

                new Action() {
                    @Override
                    public boolean act(float delta) {
                        stripContainerLoot.addAction(Actions.fadeIn(.3f));
                        return true;
                    }
                },

                Actions.delay(.3f),
                Actions.moveTo(0, stripContainerLoot.getHeight() + 10, .4f, Interpolation.pow2Out),


                new Action() {
                    @Override
                    public boolean act(float delta) {
                        startLootEffects();
                        return true;
                    }
                }));

        stepTitleTroops.setY(stripContainerTroops.getHeight());

        // Troops timeline: 1 s, then 0.3 s, then 0.4 s, reaching the items at about 1.7 s, after
        // loot has dequeued its item; if this became shorter than the loot timeline, the two queue
        // entries would swap; getTroopsTitleHeight is evaluated now, not when the move runs.
        stepTitleTroops.addAction(Actions.sequence(
                Actions.delay(1f),

                new Action() {

                    @Override
                    public boolean act(float delta) {
                        stripContainerTroops.addAction(Actions.fadeIn(.3f));
                        return true;
                    }
                },

                Actions.delay(.3f),
                Actions.moveTo(0, getTroopsTitleHeight(), .4f, Interpolation.pow2Out),


                new Action() {
                    @Override
                    public boolean act(float delta) {
                        startTroopsEffects();
                        return true;
                    }
                }));

    }

    /**
     * The first action runs once and returns true; the second returns currentStep.isDone(), which
     * keeps the sequence attached to this actor until that becomes true.
     */
    final void startLootEffects() {
        addAction(Actions.sequence(
                new Action() {

                    @Override
                    public boolean act(float delta) {
                        currentStep = endingItemsQueue.remove();
                        currentStep.setPosition(stripContainerLoot.getWidth() / 2,
                                stripContainerLoot.getHeight() / 2 - 30, Align.center);
                        stripContainerLoot.addActor(currentStep);
                        stepTitleLoot.setText(currentStep.getTitle());
                        // The label is re-centred against the stage width using the preferred
                        // width of its new text.
                        stepTitleLoot.setX(getStage().getWidth() / 2 - stepTitleLoot.getPrefWidth() / 2);
                        stepTitleLoot.addAction(Actions.fadeIn(.3f));

                        return true;
                    }
                },

                new Action() {

                    @Override
                    public boolean act(float delta) {
                        // This reads the field, not a captured item, so once startTroopsEffects
                        // replaces currentStep this action polls the troops item.
                        return currentStep.isDone();
                    }
                }
        ));
    }

    /**
     * Subclasses that create their own textures override this and call super.
     */
    protected void disposeBeforeClose() {
        if (blackStripTexture != null) {
            blackStripTexture.dispose();
        }
    }

    final void startTroopsEffects() {
        addAction(Actions.sequence(
                new Action() {

                    @Override
                    public boolean act(float delta) {
                        currentStep = endingItemsQueue.remove();

                        stepTitleTroops.setText(currentStep.getTitle());
                        stepTitleTroops.setX(getStage().getWidth() / 2 -
                                stepTitleTroops.getPrefWidth() / 2);

                        stepTitleTroops.addAction(Actions.fadeIn(.3f));
                        // With no losses, the troops item is still dequeued and its title shown,
                        // but the item is never added to the strip.
                        if (hadLostWarriors) {
                            currentStep.setPosition(stripContainerTroops.getWidth() / 2,
                                    stripContainerTroops.getHeight() / 2 - 30, Align.center);
                            stripContainerTroops.addActor(currentStep);
                        }
                        return true;
                    }
                },

                new Action() {

                    @Override
                    public boolean act(float delta) {
                        return currentStep.isDone();
                    }
                }
        ));
    }

    /**
     * Every unit image is built and halved, but only positive counts enter the map, in insertion
     * order: soldier, archer, mage, tank and so on.
     */
    private void troopLost(FinishLevelResult result) {
        LinkedHashMap<Actor, Long> itemGainMap = new LinkedHashMap<>();

        Image soldierImage = new Image(UnitType.getTexture(UnitType.soldier));
        Image tankImage = new Image(UnitType.getTexture(UnitType.tank));
        Image arcerImage = new Image(UnitType.getTexture(UnitType.archer));
        Image mageImage = new Image(UnitType.getTexture(UnitType.mage));
        Image elephantImage = new Image(UnitType.getTexture(UnitType.horseman));
        Image griffinImage = new Image(UnitType.getTexture(UnitType.griffin));
        Image lasherImage = new Image(UnitType.getTexture(UnitType.lasher));
        Image antiTankImage = new Image(UnitType.getTexture(UnitType.antiTank));
        Image smallFightersImage = new Image(UnitType.getTexture(UnitType.smallFighters));

        // A centred origin makes scale and rotation pivot on the middle; setSize halves the drawn
        // size, so an 80x80 texture shows at 40x40.
        soldierImage.setOrigin(Align.center);
        soldierImage.setSize(soldierImage.getWidth() * .5f, soldierImage.getHeight() * .5f);

        tankImage.setOrigin(Align.center);
        tankImage.setSize(tankImage.getWidth() * .5f, tankImage.getHeight() * .5f);

        arcerImage.setOrigin(Align.center);
        arcerImage.setSize(arcerImage.getWidth() * .5f, arcerImage.getHeight() * .5f);

        mageImage.setOrigin(Align.center);
        mageImage.setSize(mageImage.getWidth() * .5f, mageImage.getHeight() * .5f);

        griffinImage.setOrigin(Align.center);
        griffinImage.setSize(griffinImage.getWidth() * .5f, griffinImage.getHeight() * .5f);

        elephantImage.setOrigin(Align.center);
        elephantImage.setSize(elephantImage.getWidth() * .5f, elephantImage.getHeight() * .5f);

        antiTankImage.setOrigin(Align.center);
        antiTankImage.setSize(antiTankImage.getWidth() * .5f, antiTankImage.getHeight() * .5f);

        smallFightersImage.setOrigin(Align.center);
        smallFightersImage.setSize(smallFightersImage.getWidth() * .5f, smallFightersImage.getHeight() *
                .5f);

        lasherImage.setOrigin(Align.center);
        lasherImage.setSize(lasherImage.getWidth() * .5f, lasherImage.getHeight() *
                .5f);

        if (result.localSoldierDestroyed > 0) {
            itemGainMap.put(soldierImage, result.localSoldierDestroyed);
        }

        if (result.localArcherDestroyed > 0) {
            itemGainMap.put(arcerImage, result.localArcherDestroyed);
        }

        if (result.localMageDestroyed > 0) {
            itemGainMap.put(mageImage, result.localMageDestroyed);
        }

        if (result.localTankDestroyed > 0) {
            itemGainMap.put(tankImage, result.localTankDestroyed);
        }

        if (result.localHorsemanDestroyed > 0) {
            itemGainMap.put(elephantImage, result.localHorsemanDestroyed);
        }

        if (result.localElephantDestroyed > 0) {
            itemGainMap.put(griffinImage, result.localElephantDestroyed);
        }

        if (result.localLasherDestroyed > 0) {
            itemGainMap.put(lasherImage, result.localLasherDestroyed);
        }

        if (result.localAntiTankDestroyed > 0) {
            itemGainMap.put(antiTankImage, result.localAntiTankDestroyed);
        }

        if (result.localSmallFightersDestroyed > 0) {
            itemGainMap.put(smallFightersImage, result.localSmallFightersDestroyed);
        }

        if (itemGainMap.size() > 0) {
            hadLostWarriors = true;
        }

        // The caption is computed from the finished map, so subclasses can choose text based on
        // whether it is empty.
        FightingEndingItems troopsLost = new FightingEndingItems(itemGainMap, getTroopsLostString(itemGainMap));
        endingItemsQueue.add(troopsLost);
    }

    protected String getTroopsLostString(LinkedHashMap<Actor, Long> itemGainMap) {
        // The base class shows no caption; EndingFightLose overrides this.
        return "";
    }

    protected abstract Actor getBackground();

    protected abstract void getSpecialEffects();
}
