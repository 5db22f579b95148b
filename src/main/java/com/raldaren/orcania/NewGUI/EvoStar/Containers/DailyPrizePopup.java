/*
 * Builds the daily-prize popup: five day tiles, a consecutive-days bonus section with a progress
 * bar and four multiplier bullets, a title and a countdown to the next collection. The constructor
 * first updates the streak in D, then caches the current day index, the hours since the last
 * collection and the streak multiplier, which every builder method reads. Clicking the current
 * day's tile either shows the wait time or collects the prize; collecting stores a chest result
 * through D and rebuilds the streak section, the tiles and the timer. It also registers on
 * EventBus so that a finished DailyPrizeTimer can rebuild the tiles and streak section.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.ChestState;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.DailyPrizeBar;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.DailyPrizeTimerEndedEvent;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.utils.theme.ThemeSettings;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Models.PrizeModel;
import com.raldaren.orcania.perets.Models.User.Profile.ChestPrizeModel;
import com.raldaren.orcania.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.orcania.perets.Models.User.Profile.CollectibleIndexAmount;
import com.raldaren.orcania.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.app.popup.PopupHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class DailyPrizePopup extends BigPopup {
    /**
     * One tile per day; createPrizes fills all five and recreatePrizes removes them before
     * rebuilding.
     */
    private Group[] prizes = new Group[5];
    /**
     * Four streak bullets, for multipliers x1.0, x1.5, x2.0 and x2.5, kept so recreateStrickBonus
     * can remove them.
     */
    private Actor[] strickBonusBullets = new Actor[4];
    private PrizeContainer prizeSum;
    private int currDailyPrizeIndex;
    /**
     * Carries state between successive addPrizeDay calls: set while building the current day's
     * tile so the following tile is labelled as the next day.
     */
    boolean wasCurrent = false;
    double hoursSinceCollected;
    /**
     * Multiplier derived from currentStreakLevel and applied to coin, ruby and mana totals on
     * collection.
     */
    private float currBonusMultiplier;
    private int currentStreakLevel;
    private Group markGroup;
    private Group timer;
    private Label streakTitle;

    public DailyPrizePopup() {
        super();

        // The close button is placed from this popup's width and height, so it relies on super()
        // having already sized the popup.
        addExitButton(this);

        // The streak must be updated before the index, hours and multiplier below are read,
        // because they all come from D's daily prize data.
        D.updateDailyPrizeStreak();
        currDailyPrizeIndex = D.getCurrentDailyPrizeIndex();
        hoursSinceCollected = D.realData().dailyPrizeModel.getHourPassedDailyPrizeCollection();
        // Runs before createPrizes because each DailyPrizeActor receives currBonusMultiplier when
        // it is constructed.
        calculateStreakLevelAndMultiplier();
        createPrizes();
        creatCollectStrickBonus();
        addSecondaryTitle();
        addTimerToNextCollect();

        // Registered last so onDailyPrizeTimerFinished cannot fire before timer, markGroup and the
        // bullet array exist.
        EventBus.register(this);
    }

    /**
     * A space of 1 or less gives fontSmall; any larger space gives fontLarge. The label is packed
     * so callers can centre it using its width.
     */
    private Label TextLabel(String text, Color color, float space) {
        LabelStyle lblStyle = new LabelStyle();
        if (space <= 1) {

            lblStyle.font = GameHolder.instance.resourceManager.fontSmall;
        }
        else if (space <= 4) {
            lblStyle.font = GameHolder.instance.resourceManager.fontLarge;
        }
        else {
            lblStyle.font = GameHolder.instance.resourceManager.fontLarge;
        }
        lblStyle.fontColor = color;

        Label lbl = new Label(text, lblStyle);
        lbl.pack();
        return lbl;
    }

    private static void addExitButton(final Group group) {

        Image closeButton = new Image(GameHolder.instance.resourceManager.closeButton);
        ClickableFactory.setClick(closeButton, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
            @Override
            public void after() {
                PopupHelper.closePopup();
            }
        });
        closeButton.setPosition(group.getWidth() - 30, group.getHeight() - 40, Align.center);
        closeButton.setName("CLOSE_POPUP_BTN");
        group.addActor(closeButton);
    }

    /*
     * Picks the day label: current day, the day after the current one, or the day number.
     */
    private Group addPrizeDay(float x, float y, int i, int dayNumber) {

        boolean tempCurrent = wasCurrent;
        wasCurrent = false;
        // When the current day is the last tile (index 4), the wrap-around marks day 0 as the next
        // day; otherwise wasCurrent carries the mark to the tile after the current one.
        if (currDailyPrizeIndex == prizes.length - 1) {
            if (dayNumber == 0) {
                tempCurrent = true;
            }
        }
        else if (dayNumber == currDailyPrizeIndex) {
            wasCurrent = true;
        }
        // Position is i times x, so tile n sits at n·x. The current day gets LAST_DAY while fewer
        // than 24 hours have passed and CURR_DAY afterwards; other tiles get NEXT_DAY or DAY_NUM
        // formatted with i.
        return addPrizeDay(
            i * x,
            y,
            dayNumber == currDailyPrizeIndex ? 24 - hoursSinceCollected > 0 ? LocalizationManager.getCurrentData().LAST_DAY : LocalizationManager
                .getCurrentData().CURR_DAY : (tempCurrent ? LocalizationManager.getCurrentData().NEXT_DAY : LocalizationManager.format(
                LocalizationManager.getCurrentData().DAY_NUM, i)), dayNumber);
    }

    private Group addPrizeDay(float x, float y, String dayLabel, float mulitplier, int dayNumber) {
        DailyPrizeActor day = new DailyPrizeActor(dayNumber, currDailyPrizeIndex, hoursSinceCollected, currBonusMultiplier, mulitplier, dayLabel, x, y);
        addActor(day);
        return day;
    }

    private Group addPrizeDay(float x, float y, String dayLabel, int dayNumber) {
        // Uses a per-day multiplier of 1; the streak multiplier reaches the actor separately as
        // currBonusMultiplier.
        return addPrizeDay(x, y, dayLabel, 1, dayNumber);
    }

    private void addSecondaryTitle() {
        LabelStyle labelStyle = new LabelStyle(GameHolder.instance.resourceManager.fontTitle, Color.WHITE);
        String text = LocalizationManager.getCurrentData().VISIT_DAILY;
        Label label = new Label(text, labelStyle);
        label.pack();
        label.setPosition(this.getWidth() * 0.5f - label.getWidth() * 0.5f, this.getHeight() * 0.77f);
        this.addActor(label);

    }

    final void addTimerToNextCollect() {
        this.timer = new Group();
        // A space of 1 selects the small font.
        Label timerLable = TextLabel(LocalizationManager.getCurrentData().DAILY_PRIZE_IN, Color.WHITE, 1);

        DailyPrizeTimer timer = new DailyPrizeTimer();
        // The group is as wide as the caption and tall enough to stack the caption, a 5-pixel gap
        // and the countdown.
        this.timer.setSize(timerLable.getWidth(), timerLable.getHeight() + timer.getHeight() + 5);
        timer.setPosition(this.timer.getWidth(), 0, Align.bottomRight);
        timerLable.setPosition(0, this.timer.getHeight(), Align.topLeft);
        this.timer.addActor(timer);
        this.timer.addActor(timerLable);
        this.timer.setPosition(this.getWidth() * 0.68f, this.getHeight() * 0.8f);
        this.addActor(this.timer);

    }

    private void calculateStreakLevelAndMultiplier() {
        // Integer division gives one level per 5 streak days: a streak of 12 gives level 2.
        currentStreakLevel = D.getDailyPrizeStrick() / 5; // every
                                                          // 5
                                                          // days
                                                          // - 1
                                                          // star
        currentStreakLevel = currentStreakLevel <= 3 ? currentStreakLevel : 3;
        currBonusMultiplier = 1f + 0.5f * currentStreakLevel;
    }

    final void collectDailyPrize() {
        // Re-read here because the day may have advanced since the popup was built.
        currDailyPrizeIndex = D.getCurrentDailyPrizeIndex();
        hoursSinceCollected = D.realData().dailyPrizeModel.getHourPassedDailyPrizeCollection();
        long coins = 0;
        long rubies = 0;
        long manaPoints = 0;
        for (int i = 0; i < GameConstants.getConstsData().CHEST_DAILY_PRIZE_LIST_BY_DAY.get(currDailyPrizeIndex).prizeModels.size(); i++) {

            PrizeModel prizeModel = GameConstants.getConstsData().CHEST_DAILY_PRIZE_LIST_BY_DAY.get(currDailyPrizeIndex).prizeModels.get(i);
            // Type 0 adds to rubies, type 1 to coins and type 2 to mana; any other type is
            // ignored.
            switch (prizeModel.prizeType) {
                case 0:
                    rubies += prizeModel.prizeAmount;
                    break;
                case 1:
                    coins += prizeModel.prizeAmount;
                    break;
                case 2:
                    manaPoints += prizeModel.prizeAmount;
                    break;
            }
        }

        // The float product is truncated back to long: with a 1.5 multiplier, 101 coins become
        // 151.
        coins *= currBonusMultiplier;
        rubies *= currBonusMultiplier;
        manaPoints *= currBonusMultiplier;

        int chestType = GameConstants.getConstsData().CHEST_DAILY_PRIZE_LIST_BY_DAY.get(currDailyPrizeIndex).chestType;
        HashMap<Integer, CollectibleIndexAmount> collectibles = new HashMap<Integer, CollectibleIndexAmount>();
        // Candidates come from the current trophy group. Each pick is removed, so no collectible
        // repeats within one chest, and picking stops once the list is empty.
        ArrayList<CollectiblesDataModel> collectiblestoChooseFrom = Perets.StaticCollectiblesListData.result.getListOfType(CalcHelper.currentTrophyGroup());
        for (int i = 0; i < Perets.StaticChestsListData.result.data.get(chestType).totalPrizes.size(); i++) {
            // Only chest slots with a positive prize amount get a collectible, keyed by the slot
            // index i.
            if (collectiblestoChooseFrom.size() > 0 && Perets.StaticChestsListData.result.data.get(chestType).totalPrizes.get(i) > 0) {
                int pickRandomIndex = CalcHelper.pickRandomIndex(collectiblestoChooseFrom);
                int chosenIndex = Perets.StaticCollectiblesListData.result.getBySerial(collectiblestoChooseFrom.get(pickRandomIndex).serialNumber).serialNumber;
                collectiblestoChooseFrom.remove(pickRandomIndex);
                collectibles.put(i,
                    new CollectibleIndexAmount(chosenIndex, Perets.StaticChestsListData.result.data.get(chestType).totalPrizes.get(i)));
            }
        }

        ChestPrizeModel winningChestPrizes = new ChestPrizeModel(coins, rubies, manaPoints, collectibles);
        // The chest is recorded as already OPENED, and D.setDailyPrizeTaken stores it as the
        // collected daily prize.
        ChestSlotData chestData = new ChestSlotData(chestType, ChestState.OPENED, 0, winningChestPrizes);
        OpenChestContainer openChest = new OpenChestContainer(chestData, -1);
        D.setDailyPrizeTaken(chestData);

    }

    private void creatCollectStrickBonus() {
        float startX = this.getWidth() * 0.188f;
        float sumX = startX;
        float startY = this.getHeight() * 0.17f;

        streakTitle = TextLabel(LocalizationManager.getCurrentData().CONSECUTIVE_BONUS, Colors.SKY_BLUE, 2);
        // The title is centred and placed 0.14 of the popup height above the bar's base Y.
        streakTitle.setPosition(this.getWidth() * 0.5f - streakTitle.getWidth() * 0.5f, this.getHeight() * 0.14f + startY);
        addActor(streakTitle);

        // Recomputed so a rebuild after collection shows the level that matches the new streak.
        calculateStreakLevelAndMultiplier();
        int currStrickCount = D.getDailyPrizeStrick();
        markGroup = new Group();

        Label markBackLabel;

        // The bar is capped at 15 days, three levels of 5, matching the level cap of 3.
        int streakCount = currStrickCount >= 15 ? 15 : currStrickCount;
        DailyPrizeBar bar = new DailyPrizeBar(15, streakCount);
        bar.setPosition(this.getWidth() * 0.5f - bar.getWidth() * 0.5f, startY * 1.05f);

        // The remainder gives days left to the next level: a streak of 7 gives 3, and a streak of
        // 10 gives 5.
        int daysToNextStreak = (5 - D.getDailyPrizeStrick() % 5);

        // Once the bar is full the caption switches to MAX_BONUS instead of the day countdown.
        if (bar.isFullest()) {
            markBackLabel = TextLabel(LocalizationManager.getCurrentData().MAX_BONUS, Color.WHITE, 1);
        }
        else {
            String text = LocalizationManager.format(LocalizationManager.getCurrentData().NEXT_BONUS, daysToNextStreak);
            markBackLabel = TextLabel(text, Color.WHITE, 1);
        }
        markBackLabel.setPosition(this.getWidth() * 0.5f - markBackLabel.getWidth() * 0.5f, startY * 0.67f);
        markGroup.addActor(markBackLabel);
        markGroup.addActor(bar);

        addActor(markGroup);
        for (int i = 1; i <= 4; i++) {
            // The bullets are spaced 0.195 of the popup width apart, starting 0.188 of the width
            // in, with bullet index 0 to 3.
            strickBonusBullets[i - 1] = makeStreakBullet(sumX + (i - 1) * this.getWidth() * 0.195f, startY, i - 1);
        }
    }

    private void createPrizes() {
        float startX = this.getWidth() * 0.15f;
        float sumX = startX;
        float startY = this.getHeight() * 0.50f;
        for (int i = 0; i < 5; i++) {
            // The tile index i is passed as dayNumber and i + 1 as the position multiplier and day
            // number shown.
            prizes[i] = addPrizeDay(sumX, startY, i + 1, i);

            // Only the current day's tile is clickable; recreatePrizes rebuilds the tiles, so the
            // listener moves to the new current day.
            if (i == currDailyPrizeIndex) {
                prizes[i].addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);

                        // Read again at click time because the popup may have stayed open since it
                        // was built.
                        hoursSinceCollected = D.realData().dailyPrizeModel.getHourPassedDailyPrizeCollection();
                        if (hoursSinceCollected < 24) {

                            // The wait is shown with one decimal: after 20.3 hours the message
                            // shows 3.7.
                            String str = LocalizationManager.format(LocalizationManager.getCurrentData().DAILY_COLLECTED,
                                String.format("%.1f", 24 - hoursSinceCollected));
                            TempTextMessageHelper.showMessage(str);
                        }
                        else {// actually collect
                            collectDailyPrize();
                            EventBus.post(new PlaySoundEvent(Sounds.goldCollect));

                            // The streak section is rebuilt before the tiles, then a fresh
                            // countdown is added.
                            recreateStrickBonus();
                            recreatePrizes();

                            addTimerToNextCollect();
                        }

                    }
                });
            }
        }

    }

    private Actor makeStreakBullet(float x, float y, int index) {
        TextureRegion greenBullet = GameHolder.instance.resourceManager.streakBulletOn;
        TextureRegion grayBullet = GameHolder.instance.resourceManager.streakBulletOff;

        float factor = 0.7f;
        Image greenImg = new Image(greenBullet);
        greenImg.setScale(factor);
        Image grayImg = new Image(grayBullet); // gray img
        // The overlay turns green for every level up to the current one and takes the theme's idle
        // colour above it.
        grayImg.setColor( (index > currentStreakLevel) ? (ThemeSettings.isLightTheme()?Colors.CREAM:Colors.BASE) : Color.GREEN);
        grayImg.setPosition(greenImg.getWidth() / 5, greenImg.getHeight() / 5);

        Group imgContainer = new Group();
        imgContainer.addActor(greenImg);
        imgContainer.addActor(grayImg);
        imgContainer.setScale(0.75f, 0.75f);
        imgContainer.setY(5);

        // Index 0 to 3 gives x1.0, x1.5, x2.0 and x2.5, the same values as the streak multipliers
        // for levels 0 to 3.
        double currentMultiplier = (1.0 + 0.5 * index);
        // Only the bullet matching the current level has a green caption.
        Label textLabel = TextLabel(" X " + currentMultiplier, index != currentStreakLevel ? Color.WHITE : Color.GREEN, 1);
        textLabel.setPosition(15, 65);
        textLabel.setScale(1);

        ActorCenterTextContainer finActor = new ActorCenterTextContainer(imgContainer, textLabel);
        finActor.setPosition(x, y);
        addActor(finActor);
        return finActor;

    }

   
    
    final void recreatePrizes() {
        currDailyPrizeIndex = D.getCurrentDailyPrizeIndex();
        hoursSinceCollected = D.realData().dailyPrizeModel.getHourPassedDailyPrizeCollection();
        for (int i = 0; i < prizes.length; i++) {
            // All five tiles are detached before createPrizes overwrites the array; otherwise the
            // old tiles would stay on screen.
            prizes[i].remove();
        }
        if (prizeSum != null) {
            prizeSum.remove();
            prizeSum = null;
        }
        createPrizes();
    }

    final void recreateStrickBonus() {

        // Old actors must be removed before creatCollectStrickBonus replaces the markGroup,
        // streakTitle and bullet references.
        removeActor(markGroup);
        removeActor(streakTitle);

        for (int i = 0; i < strickBonusBullets.length; i++) {
            strickBonusBullets[i].remove();
        }

        creatCollectStrickBonus();
    }

    @Override
    protected String getTitleString() {

        return LocalizationManager.getCurrentData().DAILY_BONUS;
    }

    @Subscribe
    public void onDailyPrizeTimerFinished(DailyPrizeTimerEndedEvent event) {
        timer.remove();
        recreatePrizes();
        recreateStrickBonus();
    }

}
