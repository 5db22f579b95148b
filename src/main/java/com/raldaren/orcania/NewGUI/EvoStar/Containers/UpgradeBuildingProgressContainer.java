/*
 * Shows a running building process as a titled progress bar with a "finish now" button beside it.
 * The constructor builds the bar first, because createFinishNow positions it, and then builds the
 * table that needs both. Calling update() periodically picks the bar title for the process type,
 * shows or hides the finish-now button with its price, and feeds the bar start and end times
 * derived from the building's current progress.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.UpgradeTimeBar;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Models.User.Buildings.ProgressData.ProgressType;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.UseCurrencyResult;

public class UpgradeBuildingProgressContainer extends Group {
    final BuildingID buildingId;

    private UpgradeTimeBar timeBar;

    private PriceItemFinishNowContainer finishNowContainer;

    private Label barTitle;

    public UpgradeBuildingProgressContainer(BuildingID buildingId) {
        this.buildingId = buildingId;

        createTimeBar();
        createFinishNow();

        createTableContainer();
    }

    private void createFinishNow() {
        finishNowContainer = new UpgradeBuildingFinishNowButton(buildingId);

        // This position is later replaced when createTableContainer moves the bar into its own
        // holder group.
        timeBar.setPosition(finishNowContainer.getWidth() / 2, (getHeight() + timeBar.getHeight() / 2) + 10, Align.center);

        addActor(finishNowContainer);

        ClickableFactory.setClick(finishNowContainer,
                ActionsFactory.EvoActions.basicGUI,
                Sounds.guiSound1,
                new AfterMethod() {
                    @Override
                    public void after() {
                        // The crystal price is read at click time from the current progress; with
                        // no progress, the click does nothing.
                        if (buildingId.getBuilding().getCurrentProgress() != null) {
                            LocalPerets.finishNow(buildingId, buildingId.getBuilding().getCurrentProgress().getFinishNowCrystalsPrice(), new LoadingActionListener<UseCurrencyResult>(new IPeretsActionCompleteListener<UseCurrencyResult>() {
                                @Override
                                public void onComplete(UseCurrencyResult result) {

                                }

                                @Override
                                public void onFail(PeretsError error) {

                                }
                            }));
                        }
                    }

                });

        finishNowContainer.setName("BTN_FINISH_BUILDING_UPGRADE_PREFIX" +
                buildingId.getBuilding().getBuildingType().toString());

    }

    private void createTableContainer() {
        Table table = new Table();

        Group timeContainer = new Group();
        // The holder uses the bar's scaled size so the table reserves the space the bar actually
        // takes.
        timeContainer.setSize(timeBar.getWidth() * timeBar.getScaleX(), timeBar.getHeight() * timeBar.getScaleY());
        timeBar.setPosition(timeContainer.getWidth() / 2, timeContainer.getHeight() / 2, Align.center);
        timeContainer.addActor(timeBar);
        // Padding of half the button width plus 20 pixels keeps the bar clear of the finish-now
        // button.
        table.add(timeContainer).padRight(finishNowContainer.getWidth() / 2 + 20);
        table.add(finishNowContainer);

        // The group takes the table's preferred size so parents can lay this container out by its
        // real bounds.
        setSize(table.getPrefWidth(), table.getPrefHeight());

        table.setPosition(table.getPrefWidth() / 2, table.getPrefHeight() / 2);

        addActor(table);
    }

    private void createTimeBar() {
        int nextLevel = buildingId.getBuilding().getPresentationLevel() + 1;

        barTitle = new Label(LocalizationManager.format(LocalizationManager.getCurrentData().UPGRADE_LVL_PRESENTATION, nextLevel), new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));

        // Defaults to 0 for both start and finish when no process is running; update() supplies
        // real values later.
        Long finishAt = 0l;
        double startedAt = 0;
        if (buildingId.getBuilding().getCurrentProgress() != null && buildingId.getBuilding().getCurrentProgress().inProgress) {
            finishAt = buildingId.getBuilding().getCurrentProgress().finishAt;
            startedAt = buildingId.getBuilding().getCurrentProgress().startedAt;
        }
        timeBar = new UpgradeTimeBar((long) startedAt, finishAt);

        barTitle.setAlignment(Align.top);
        barTitle.setFillParent(true);
        barTitle.setY(timeBar.getHeight() / 2 + 5);

        timeBar.addActor(barTitle);
    }

    private void updateLevel() {

        if (buildingId.getBuilding().isInProgress()) {
            // Upgrading shows the next level and Training shows the warrior type and count; any
            // other progress type keeps the previous title.
            if (buildingId.getBuilding().getCurrentProgress().progressType == ProgressType.Upgrading) {
                int nextLevel = buildingId.getBuilding().getPresentationLevel() + 1;
                barTitle.setText(LocalizationManager.format(LocalizationManager.getCurrentData().UPGRADE_LVL, nextLevel));
            } else if (buildingId.getBuilding().getCurrentProgress().progressType == ProgressType.Training) {
                barTitle.setText(LocalizationManager.format(LocalizationManager.getCurrentData().TRAINING_UNITS, buildingId.getAsWarriorTrainingBuilding().getWarriorType(), buildingId.getAsWarriorTrainingBuilding().getAmountTraining()));
            }
        }
    }

    private void updatePrice() {
         // Without an active process the button is hidden, so no crystal price is read.
         if (buildingId.getBuilding().isInProgress()) {
             finishNowContainer.setVisible(true);
             finishNowContainer.updatePrice(NumberFormatter.format(buildingId.getBuilding().getCurrentProgress().getFinishNowCrystalsPrice()));
         } else {
             finishNowContainer.setVisible(false);
         }
    }

    private void updateTimeValues() {
        if (buildingId.getBuilding().isInProgress()) {
            Long finishAt = buildingId.getBuilding().getCurrentProgress().finishAt;
            // The start time is rebuilt from the finish time minus the total duration, e.g.
            // finishAt 1000000 ms and 300 s total gives a start of 700000 ms.
            Long startAt = finishAt -
                    Double.valueOf((double) buildingId.getBuilding().getCurrentProgress().getTotalProgressTimeSeconds()).longValue()  * 1000;
            timeBar.updateValues(startAt, finishAt);
        }

    }

    /**
     * Runs title, price and then bar times; each step checks for an active process on its own.
     */
    public void update() {
        updateLevel();
        updatePrice();
        updateTimeValues();
    }

}
