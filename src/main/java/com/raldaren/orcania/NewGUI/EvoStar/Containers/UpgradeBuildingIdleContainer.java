/*
 * Shows the controls for a building that is not upgrading: a gem-priced instant-build button, the
 * upgrade time and a coin-priced upgrade button, laid out in one table row. The constructor builds
 * the upgrade button first, because the time container takes its position from it, then the
 * instant button, then the time container, and only then the table that holds all three. Clicking
 * either button sends a request through LocalPerets wrapped in a LoadingActionListener, and
 * failures are shown as a temporary message on the render thread. update() refreshes both prices
 * and the time from the building's current level data.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.CollectiblesBonusHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TimeUtil;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.User.Profile.SpentGemsLog;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.PeretsResult;
import com.raldaren.orcania.perets.Results.UseCurrencyResult;

public class UpgradeBuildingIdleContainer extends Group {
    /**
     * Only read through getBuilding(); the constructor dereferences it without a null check, so it
     * must be non-null here even though update() tests it.
     */
    final BuildingID buildingId;

    InstantBuildButton instantBuildButton;

    private Table table;

    private PriceItemUpgradeContainer upgradeButton;

    private ActorBaseContainer upgradeTime;

    private Label timeForUpgrade;

    /**
     * The call order matters: addTimeContainer reads upgradeButton's position, and
     * createTableContainer adds instantBuildButton, upgradeTime and upgradeButton, so all three
     * must exist first.
     */
    public UpgradeBuildingIdleContainer(BuildingID buildingId) {
        this.buildingId = buildingId;

        setUpgradeButton();

        setInstantBuildButton();

        addTimeContainer();

        createTableContainer();
    }

    private void addTimeContainer() {

        upgradeTime = new ActorBaseContainer(200, 50);

        timeForUpgrade = new Label("00m 00s", new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));

        // Level data stores seconds, so this scales to milliseconds before the bonus helper runs,
        // e.g. 90 seconds becomes 90000.
        long waitMillis = buildingId.getBuilding().getLevelData().nextLevelWaitingSeconds * 1000L;
        
        timeForUpgrade.setText(TimeUtil.remainingTime(CollectiblesBonusHelper.getBuildingSecondsToBuildWithBonus(waitMillis)));

        // Centers the time box vertically on the upgrade button and puts it 10 pixels to its left;
        // the next line sets X again to the same left-of-button value.
        upgradeTime.setPosition(((upgradeButton.getX() - (upgradeTime.getWidth() + 10))), (upgradeButton.getY() + upgradeButton.getHeight() / 2), Align.center);

        upgradeTime.setX(upgradeButton.getX() - (upgradeTime.getWidth() + 10));

        Image timerIcon = new Image(GameHolder.instance.resourceManager.timerIcon);

        timerIcon.setOrigin(Align.center);

        timerIcon.setScale(0.7f);

        HorizontalGroup timerAndTextHorizontalTable = new HorizontalGroup();

        // Sized from the icon's unscaled width plus the label's current width, so the box does not
        // follow later text changes.
        timerAndTextHorizontalTable.setSize(timerIcon.getWidth() + timeForUpgrade.getWidth(), timerIcon.getHeight());

        timerAndTextHorizontalTable.addActor(timerIcon);

        timerAndTextHorizontalTable.addActor(timeForUpgrade);

        // Centers the icon and text 10 pixels left of the time box's middle.
        timerAndTextHorizontalTable.setPosition(upgradeTime.getWidth() / 2 - 10, upgradeTime.getHeight() / 2, Align.center);

        upgradeTime.addActor(timerAndTextHorizontalTable);
    }

    private void createTableContainer() {
        table = new Table();

        // The instant button joins the table only when one of the two display flags is set;
        // otherwise it is built but never added to the stage.
        if (GameConstants.getConstsData().SHOW_INSTANT_MESSAGE_IF_ENOUGH_GEMS || GameConstants.getConstsData().SHOW_INSTANT_MESSAGE_ALWAYS) {
            table.add(instantBuildButton).padRight(10);
        }

        table.add(upgradeTime);

        // The negative left padding pulls the upgrade button 30 pixels over the time box.
        table.add(upgradeButton).padLeft(-30);

        table.setPosition(0, table.getPrefHeight() / 2);

        addActor(table);
    }

    private Image getScaledContainer() {
        Image image = new Image(GameHolder.instance.resourceManager.panelBackground);

        image.setOrigin(Align.center);

        image.setScale(0.9f);

        return image;
    }

    private void setInstantBuildButton() {
        // Price at construction time, shown as a whole number of gems; the click handler reads the
        // cost again.
        final Double price = CalcHelper.buildingGemCost(buildingId);

        instantBuildButton = new InstantBuildButton();

        instantBuildButton.setScale(0.8f);

        instantBuildButton.updatePrice(Long.toString(price.longValue()));

        ClickableFactory.setClick(instantBuildButton,
                ActionsFactory.EvoActions.basicGUI,
                Sounds.guiSound1,
                new AfterMethod() {
                    @Override
                    public void after() {

                        // Read again at click time so the spending log matches the cost when the
                        // player acted, not when the container was built.
                        final Double priceToReport = CalcHelper.buildingGemCost(buildingId);

                        LocalPerets.buildInstantly(buildingId, new LoadingActionListener<UseCurrencyResult>(new IPeretsActionCompleteListener<UseCurrencyResult>() {
                            @Override
                            public void onComplete(UseCurrencyResult result) {

                                // Logs spending only for a positive cost; an Attack camp logs
                                // under the ATK category and any other camp type under DEF.
                                if (priceToReport != null && priceToReport.longValue() > 0) {
                                    D.gemsOutComeReportLog(priceToReport.longValue(), (buildingId.getBuilding().getCamp().getType().equals(PeretsCamp.PeretsCampType.Attack)) ? SpentGemsLog.buildingATKInstant : SpentGemsLog.buildingDEFInstant);
                                }

                                // Posted to the main thread because this callback may arrive off
                                // the render thread.
                                EventBus.postOnMainThread(new StarsEffectEvent());

                            }

                            @Override
                            public void onFail(final PeretsError error) {

                                // postRunnable moves the message onto the libGDX render thread,
                                // which is the thread that may touch scene2d actors.
                                Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
                                    @Override
                                    public void run() {
                                        super.run();

                                        TempTextMessageHelper.showMessage(error.getMessage());
                                    }
                                }));
                            }
                        }));

                    }
                });
        // Per-frame visibility applies only in "if enough gems" mode; with the "always" flag set,
        // the button stays visible.
        if (GameConstants.getConstsData().SHOW_INSTANT_MESSAGE_IF_ENOUGH_GEMS && !GameConstants.getConstsData().SHOW_INSTANT_MESSAGE_ALWAYS) {

            instantBuildButton.addAction(Actions.forever(new Action() {
                @Override
                public boolean act(float delta) {

                    // Compares the player's gems with a freshly computed cost each frame, e.g. 40
                    // gems against a cost of 50 hides the button, and 50 or more shows it.
                    if (Perets.LoggedInUser.spartania.resources.gems < CalcHelper.buildingGemCost(buildingId).longValue()) {
                        instantBuildButton.setVisible(false);
                    } else {
                        instantBuildButton.setVisible(true);
                    }

                    // Returning false keeps the action unfinished, so the check runs again on
                    // every frame.
                    return false;
                }
            }));
        }
    }

    private void setUpgradeButton() {
        // Coin price of the next level, formatted for display by NumberFormatter.
        double price = buildingId.getBuilding().getLevelData().nextLevelPrice;

        upgradeButton = new PriceItemUpgradeContainer();

        upgradeButton.setScale(0.8f);

        upgradeButton.updatePrice(NumberFormatter.format(price));

        // The name joins a fixed prefix with the building type, which lets other code look up this
        // button per building.
        upgradeButton.setName("UPGRADE_BUILDING_BTN_PREFIX" + buildingId.getBuilding().getBuildingType().toString());

        ClickableFactory.setClick(upgradeButton,
                ActionsFactory.EvoActions.basicGUI,
                Sounds.guiSound1,
                new AfterMethod() {
                    @Override
                    public void after() {

                        // When the camp already has a blocking process, no request is sent and the
                        // popup takes over.
                        if (buildingId.getBuilding().getCamp().isBlockingProcessInProgress()){
                            FinishAndStartAnotherUpgradePopup.handleBlockingProgress(buildingId);
                        }
                        else{
                            // Nothing runs on success; the screen relies on later update() calls
                            // to show the new state.
                            LocalPerets.upgradeBuilding(buildingId.getBuilding(), new LoadingActionListener<>(new IPeretsActionCompleteListener<PeretsResult>(){
                                public void onComplete(PeretsResult result)
                                {

                                }

                                @Override
                                public void onFail(final PeretsError error) {

                                    Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
                                        @Override
                                        public void run() {
                                            super.run();

                                            // 475: another blocking process is already in progress
                                            if (error.getStatusCode() == 475) {
                                                FinishAndStartAnotherUpgradePopup.handleBlockingProgress(buildingId);
                                            } else {
                                                TempTextMessageHelper.showMessage(error.getMessage());
                                            }
                                       }
                                    }));
                                }
                            }));
                        }

                    }

                });
    }

    /**
     * Hides or shows only the upgrade button and its time; the instant button keeps its own
     * visibility.
     */
    public void setUpgradeVisible(boolean visible) {
        upgradeButton.setVisible(visible);
        upgradeTime.setVisible(visible);
    }

     public void update() {
         // Skips the refresh for a null id or an empty building slot, which have no level data to
         // read.
         if(buildingId != null && !buildingId.getBuilding().getBuildingType().equals(BuildingType.empty)){
                upgradeButton.updatePrice("" + NumberFormatter.format(buildingId
                        .getBuilding().getLevelData().nextLevelPrice));
                
                // The "" prefix only turns the value into a String; the gem cost is recomputed and
                // shown without formatting.
                instantBuildButton.updatePrice("" + Long.toString(CalcHelper.buildingGemCost(buildingId).longValue()));

                long waitMillis = buildingId.getBuilding().getLevelData().nextLevelWaitingSeconds * 1000L;

                timeForUpgrade.setText(TimeUtil.remainingTime(CollectiblesBonusHelper.getBuildingSecondsToBuildWithBonus(waitMillis)));
         }
   }

}
