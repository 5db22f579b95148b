/*
 * Builds a full-screen overlay that shows season rewards (chests, lucky coins and ambrosia) and
 * hands them out one tap at a time. The constructor sizes the group to 1280x720, builds a
 * background plus a content group holding the chest row, the coin row and the ambrosia count,
 * wires taps on both to onClick, then fades in and adds itself to tutorialStage. onClick uses
 * lastOpenedChestIndex and two collected flags as a small state machine: chests in display order,
 * then coins, then ambrosia, then a fade-out that clears tutorialStage. Regular season prizes are
 * always read; top-tier prizes count only when hasTopPrize is true. Amounts are read again from
 * Perets.gameData() on each use rather than stored here.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.Animations.NewCollectionAnimation;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.PopupUtils;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.aa.battle.ActorEffects;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.battle.buildings.ChestRewardGroup;
import com.raldaren.orcania.perets.Models.SeasonsPrizes.SeasonPrizeChest;
import com.raldaren.orcania.perets.Perets;

import java.util.ArrayList;

public class OpenSeasonPrizesContainer extends Group {

    private Image background;
    private Group content;
    private ArrayList<ChestRewardGroup> chests;
    /**
     * Index into chests of the chest now being opened, which equals the number of chests already
     * finished; hasChestsToOpen compares it with the live chest counts.
     */
    private int lastOpenedChestIndex = 0;
    /**
     * Set once collectAmbrosia has run, so the ambrosia step of onClick fires only once.
     */
    private boolean ambrosiaCollected = false;
    /**
     * Same one-shot guard for the lucky coin step.
     */
    private boolean coinsCollected = false;
    /**
     * Package-private switch that adds topTierSeasonPrizes chests, coins and ambrosia on top of
     * the regular season prizes.
     */
    boolean hasTopPrize;

    /**
     * Building the object also displays it: show() adds the focus-wrapped overlay straight to
     * tutorialStage, and it needs init() to have created background and content first.
     */
    public OpenSeasonPrizesContainer(boolean hasTopPrize) {
        this.hasTopPrize = hasTopPrize;
        this.setSize(1280, 720);
        init();
        show();
    }

    /**
     * content must be sized before the add calls, because each child is placed relative to
     * content's size; with 1280x720 that is about 426.7x240, and content is then centered at (640,
     * 288).
     */
    private void addActors() {
        content = new Group();
        content.setSize(getWidth() / 3, getHeight() / 3);
        addChests();
        addCoins();
        addAmbrosia();
        content.setPosition(getWidth() * 0.5f, getHeight() * 0.4f, Align.center);
        addActor(content);
    }

    /**
     * The icon row appears when either prize source has a positive amount, and the label shows
     * their sum; for example season 5 and top-tier 10 with hasTopPrize gives "15". It sits at 80%
     * width, 5% height of content, with z-index 5 so it stays above the coin row.
     */
    private void addAmbrosia() {
        long ambrosia = 0;
        if ((Perets.gameData().seasonPrizes.ambrosia != null && Perets.gameData().seasonPrizes.ambrosia >0) ||
                (hasTopPrize && Perets.gameData().topTierSeasonPrizes != null && Perets.gameData().topTierSeasonPrizes.ambrosia != null &&
                Perets.gameData().topTierSeasonPrizes.ambrosia > 0)) {
            HorizontalGroup horizontalGroup = new HorizontalGroup();
            Image ambroisa = new Image(Assets.instance.ambrosiaIcon);
            ambroisa.setOrigin(Align.center);
            ambroisa.setScale(1.2f);
            horizontalGroup.addActor(ambroisa);

            ambrosia = (Perets.gameData().seasonPrizes.ambrosia!=null ? Perets.gameData().seasonPrizes.ambrosia : 0) +
                    (hasTopPrize && Perets.gameData().topTierSeasonPrizes.ambrosia != null ? Perets.gameData().topTierSeasonPrizes.ambrosia : 0);
            horizontalGroup.addActor(new Label("" + ambrosia, new Label.LabelStyle(Assets.instance.defaultFont, Color.WHITE)));
            horizontalGroup.pack();
            horizontalGroup.setZIndex(5);
            horizontalGroup.setPosition(content.getWidth() * 0.8f, content.getHeight() * 0.05f, Align.center);
            content.addActor(horizontalGroup);
        }
    }

    /**
     * Made 12% larger than loaderStage and centered on this group, so it overhangs every edge; it
     * also serves as a tap target in addListeners.
     */
    private void addBackGround() {
        background = new Image(Assets.instance.overlayBackground);
        background.setSize(GameHolder.instance.loaderStage.getWidth() * 1.12f, GameHolder.instance.loaderStage.getHeight() * 1.12f);
        background.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(background);
    }

    /**
     * Regular chests come first, then top-tier ones, all in one row; the scale starts at 0.8 and
     * drops 0.1 per chest across both lists, so three chests get 0.8, 0.7 and 0.6.
     */
    private void addChests() {
        chests = new ArrayList<ChestRewardGroup>();
        float mScale = 0.8f;
        HorizontalGroup horizontalGroup = new HorizontalGroup();
        // Negative spacing makes neighbouring chests overlap by 100 units.
        horizontalGroup.space(-100f);
        if (Perets.gameData().seasonPrizes.chests != null && Perets.gameData().seasonPrizes.chests.size()> 0) {
            for (SeasonPrizeChest chest : Perets.gameData().seasonPrizes.chests) {
                ChestRewardGroup chestGroup = new ChestRewardGroup(ChestLevel.getBySerialNumber(chest.chestLevel), chest.chest, true);
                chestGroup.setScale(mScale);
                horizontalGroup.addActor(chestGroup);
                // The list order matches the row order, which is the order onClick opens them in
                // via lastOpenedChestIndex.
                chests.add(chestGroup);
                mScale -= 0.1f;
            }
        }

        if (hasTopPrize && Perets.gameData().topTierSeasonPrizes != null && Perets.gameData().topTierSeasonPrizes.chests != null && Perets.gameData().topTierSeasonPrizes.chests.size()>0) {
            for (SeasonPrizeChest chest : Perets.gameData().topTierSeasonPrizes.chests) {
                ChestRewardGroup chestGroup = new ChestRewardGroup(ChestLevel.getBySerialNumber(chest.chestLevel), chest.chest, true);
                chestGroup.setScale(mScale);
                horizontalGroup.addActor(chestGroup);
                chests.add(chestGroup);
                mScale -= 0.1f;
            }
        }

        // pack() gives the row its real size, so the center alignment puts it at content's
        // horizontal middle and 40% of its height.
        horizontalGroup.pack();
        horizontalGroup.setPosition(content.getWidth() / 2, content.getHeight() * 0.4f, Align.center);
        content.addActor(horizontalGroup);
    }

    /**
     * Same show condition as addAmbrosia, using luckyCoins; the row is centered at 20% of
     * content's width on its bottom edge, with z-index 4.
     */
    private void addCoins() {
        if ((Perets.gameData().seasonPrizes.luckyCoins!=null && Perets.gameData().seasonPrizes.luckyCoins>0) ||
                (hasTopPrize && Perets.gameData().topTierSeasonPrizes != null && Perets.gameData().topTierSeasonPrizes.luckyCoins !=null &&
                Perets.gameData().topTierSeasonPrizes.luckyCoins > 0)) {
            HorizontalGroup horizontalGroup = getCoinsGroup();
            horizontalGroup.setPosition(content.getWidth() * 0.2f, 0, Align.center);
            content.addActor(horizontalGroup);
            horizontalGroup.setZIndex(4);
        }
    }

    /**
     * Taps on either the dimmed background or the prize content advance the same sequence.
     */
    private void addListeners() {
        background.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                onClick();
            }
        });

        content.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                onClick();
            }
        });
    }

    /**
     * Needs the current screen to be a FightingScreen, as the cast fetches its gems bar as the
     * animation target. The one-shot Action returns true, so it runs on the container's first act
     * frame: it starts the fly animation with the summed amount, plays the start sound, removes
     * the container and posts the analytics event.
     */
    private void collectAmbrosia() {
        long seasonAmbrosia = Perets.gameData().seasonPrizes.ambrosia != null ? Perets.gameData().seasonPrizes.ambrosia : 0;
        long topAmbrosia = hasTopPrize && Perets.gameData().topTierSeasonPrizes.ambrosia != null ? Perets.gameData().topTierSeasonPrizes.ambrosia : 0;
        final GemsCollectingContainer ambrosiaCollectingContainer = new GemsCollectingContainer(seasonAmbrosia + topAmbrosia);
        ambrosiaCollectingContainer.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        ActorEffects.addLoopingAction(ambrosiaCollectingContainer);
        ActorEffects.addOnceAction(ambrosiaCollectingContainer);

        final NewCollectionAnimation animation = new NewCollectionAnimation(ambrosiaCollectingContainer, ((FightingScreen) GameHolder.instance.getScreen()).getFightState().getBars().gemsBar, NewCollectionAnimation.AnimationNumber.ROLL_SCALE_GEMS);
        ambrosiaCollectingContainer.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                long seasonAmbrosia = Perets.gameData().seasonPrizes.ambrosia != null ? Perets.gameData().seasonPrizes.ambrosia : 0;
                long topAmbrosia = hasTopPrize && Perets.gameData().topTierSeasonPrizes.ambrosia != null ? Perets.gameData().topTierSeasonPrizes.ambrosia : 0;
                animation.gemsCollectWhenNotInFightingScreen((seasonAmbrosia + topAmbrosia), getStage(), false);
                EventBus.postOnMainThread(new PlaySoundEvent(Sounds.collectJuiceStart));
                ambrosiaCollectingContainer.remove();
                EventBus.postOnMainThread(new AnalyticsEvent("GEMS_COLLECTED_EVENT"));
                return true;
            }
        });

        this.addActor(ambrosiaCollectingContainer);
    }

    /**
     * Mirrors collectAmbrosia for lucky coins, but the animation targets a new Actor that is not
     * on any stage, the amount is passed as a float, and no sound or analytics event is posted.
     */
    private void collectCoins() {
        long seasonCoins = Perets.gameData().seasonPrizes.luckyCoins != null ? Perets.gameData().seasonPrizes.luckyCoins : 0;
        long topCoins = hasTopPrize && Perets.gameData().topTierSeasonPrizes != null
                && Perets.gameData().topTierSeasonPrizes.luckyCoins != null ? Perets.gameData().topTierSeasonPrizes.luckyCoins : 0;
        final GemsCollectingContainer coinsCollectingContainer = new GemsCollectingContainer(seasonCoins + topCoins);
        coinsCollectingContainer.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        ActorEffects.addLoopingAction(coinsCollectingContainer);
        ActorEffects.addOnceAction(coinsCollectingContainer);

        final NewCollectionAnimation animation = new NewCollectionAnimation(coinsCollectingContainer, new Actor(), NewCollectionAnimation.AnimationNumber.LUCKY_COINS);
        coinsCollectingContainer.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                long seasonCoins = Perets.gameData().seasonPrizes.luckyCoins != null ? Perets.gameData().seasonPrizes.luckyCoins : 0;
                long topCoins = hasTopPrize && Perets.gameData().topTierSeasonPrizes != null
                        && Perets.gameData().topTierSeasonPrizes.luckyCoins != null ? Perets.gameData().topTierSeasonPrizes.luckyCoins : 0;
                animation.luckyCoinsCollectWhenNotOnPopup(
                        (seasonCoins + topCoins)
                                * 1f, getStage(), false);
                coinsCollectingContainer.remove();
                return true;
            }
        });

        this.addActor(coinsCollectingContainer);
    }

    /**
     * Adds one coin image per coin, so 3 coins give 3 images and 0 gives an empty group;
     * space(-25) repeats the same value each pass, making coins overlap.
     */
    private HorizontalGroup getCoinsGroup() {
        HorizontalGroup horizontalGroup = new HorizontalGroup();
        long coins = Perets.gameData().seasonPrizes.luckyCoins != null ? Perets.gameData().seasonPrizes.luckyCoins : 0;
        coins += (hasTopPrize && Perets.gameData().topTierSeasonPrizes != null
                && Perets.gameData().topTierSeasonPrizes.luckyCoins != null) ? Perets.gameData().topTierSeasonPrizes.luckyCoins :0;

        for (int i = 0; i < coins; i++) {
            horizontalGroup.addActor(getLuckyCoin(i));
            horizontalGroup.space(-25f);
        }
        horizontalGroup.pack();
        return horizontalGroup;
    }

    /**
     * Delay before plus delay after is 1.0 s, so with two 0.4 s moves every cycle lasts 1.8 s and
     * coins keep a fixed 0.2 s stagger; index 0 waits 0.5 s then 0.5 s, index 2 waits 0.9 s then
     * 0.1 s.
     */
    private Actor getLuckyCoin(int index) {
        Image coin = new Image(Assets.instance.luckyCoinIcon);
        coin.setOrigin(Align.center);
        coin.setScale(1.2f);
        // Each coin bounces with a delay based on its position in the row
        coin.addAction(Actions.forever(Actions.sequence(Actions.delay(0.5f+index*0.2f), Actions.moveBy(0f, 15f,0.4f),
                Actions.moveBy(0f, -15f,0.4f), Actions.delay(0.5f-index*0.2f))));
        return coin;
    }

    /**
     * Counts are recomputed from game data on each call; with 2 regular and 1 top-tier chest it
     * returns true for indexes 0 to 2 and false at 3.
     */
    private boolean hasChestsToOpen() {
        int regularChestsCount = Perets.gameData().seasonPrizes.chests != null && Perets.gameData().seasonPrizes.chests.size() >0 ? Perets.gameData().seasonPrizes.chests.size() : 0;
        // Top-tier chests are counted here only when hasTopPrize is true, matching addChests.
        int specialChestsCount = hasTopPrize && Perets.gameData().topTierSeasonPrizes != null && Perets.gameData().topTierSeasonPrizes.chests != null && Perets.gameData().topTierSeasonPrizes.chests.size() >0 ? Perets.gameData().topTierSeasonPrizes.chests.size() : 0;
        return lastOpenedChestIndex < (regularChestsCount + specialChestsCount);
    }

    /**
     * Background is added before content so it draws underneath; listeners come last because both
     * actors must exist.
     */
    private void init() {
        addBackGround();
        addActors();
        addListeners();
    }

    // Each tap opens the chests one after another, then collects coins, then ambrosia, then closes
    final void onClick() {
        // While a chest still has prizes each tap calls startOpening on it; once it has none, the
        // tap removes its shown prize, moves the index on and, if another chest remains, opens it
        // in the same tap.
        if (hasChestsToOpen()) {
            if (chests.get(lastOpenedChestIndex).hasMorePrizes()) {
                chests.get(lastOpenedChestIndex).startOpening();
            } else {
                chests.get(lastOpenedChestIndex).removeCurrentPrize();
                lastOpenedChestIndex++;
                if (hasChestsToOpen()) {
                    chests.get(lastOpenedChestIndex).startOpening();
                }
            }
        } else if (((Perets.gameData().seasonPrizes.luckyCoins!=null && Perets.gameData().seasonPrizes.luckyCoins>0) ||
                (hasTopPrize && Perets.gameData().topTierSeasonPrizes.luckyCoins !=null) && Perets.gameData().topTierSeasonPrizes.luckyCoins > 0) && !coinsCollected) {
            // The flag is set after the call, so later taps skip straight to the ambrosia or
            // closing branch.
            collectCoins();
            coinsCollected = true;
        } else if (((Perets.gameData().seasonPrizes.ambrosia!=null && Perets.gameData().seasonPrizes.ambrosia>0) ||
                (hasTopPrize && Perets.gameData().topTierSeasonPrizes.ambrosia != null) &&Perets.gameData().topTierSeasonPrizes.ambrosia > 0) && !ambrosiaCollected) {
            collectAmbrosia();
            ambrosiaCollected = true;
        } else {
            // Plays the GUI sound, fades this group out over 0.6 s, then clears the whole
            // tutorialStage, which removes this overlay along with anything else on that stage.
            addAction(Actions.sequence(new Action() {
                @Override
                public boolean act(float delta) {
                    EventBus.postOnMainThread(new PlaySoundEvent(Sounds.guiSound1));
                    return true;
                }
            }, Actions.fadeOut(0.6f), new Action() {
                @Override
                public boolean act(float delta) {
                    GameHolder.instance.tutorialStage.clear();
                    return true;
                }
            }));
        }
    }

    private void show() {
        // Alpha is forced to 0 before each fade-in, so content (0.3 s) appears slightly after the
        // background (0.2 s) even if they were visible before.
        background.addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(1f, 0.2f)));
        content.addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(1f, 0.3f)));
        GameHolder.instance.tutorialStage.addActor(PopupUtils.surroundWithFocus(this, false));
    }
}
