/*
 * Builds a clickable button that finishes a building's current progress for free once an ad
 * succeeds. The constructor places a top-aligned FINISH title and a bottom WATCH_AD label over a
 * background image, then attaches the click handler. A click asks the instant-action service to
 * perform FinishBuildingNow. A true result leads to LocalPerets.finishNow with a zero price, which
 * on success runs the caller's AfterMethod and posts an upgrade sound. A false result or a failure
 * shows a temporary ad-failed message instead.
 */
package com.raldaren.orcania.NewGUI.EvoStar.MainScreen.BuildingInfo;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.instantactions.InstantActionType;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.UseCurrencyResult;

public class FinishNowWithAd extends ActorBaseContainer {

    BuildingID buildingID;
    AfterMethod afterMethod;

    /**
     * afterMethod may be null; unlike FinishNowButton, nothing here reads the building's progress
     * at construction, so it needs no progress to be built.
     */
    public FinishNowWithAd(BuildingID buildingID, AfterMethod afterMethod) {
     super(new Image(Assets.instance.watchAdBackground));
     this.buildingID = buildingID;
     this.afterMethod = afterMethod;
     createTitle();
     createLabel();
     addClick();
     // Uses the same actor name as FinishNowButton, so a lookup by name cannot tell the two
     // buttons apart.
     setName("FinishNow");
    }

    private void addClick() {
        ClickableFactory.setClick(this , ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
            @Override
            public void after() {
                // The service result arrives later through the wrapped listener, so all building
                // checks happen inside the callbacks and not at click time.
                GameHolder.instance.getInstantActionService().performInstantAction(InstantActionType.FinishBuildingNow, new LoadingActionListener<Boolean>(new IPeretsActionCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Boolean object) {
                        if(object){
                            // Progress is checked again when the result arrives, and only progress
                            // still marked inProgress is finished.
                            if(buildingID.getBuilding().getCurrentProgress() != null && buildingID.getBuilding().getCurrentProgress().inProgress) {
                                // After a watched ad the building is finished for free
                                Long price = 0L;
                                LocalPerets.finishNow(buildingID,price,new LoadingActionListener<>(new IPeretsActionCompleteListener<UseCurrencyResult>() {
                                    @Override
                                    public void onComplete(UseCurrencyResult object) {

                                        // On success the caller's callback runs before the sound;
                                        // a failed finishNow does nothing.
                                        if(afterMethod != null) afterMethod.after();

                                        EventBus.postOnMainThread(new PlaySoundEvent(Sounds.upgradeStat));
                                    }

                                    @Override
                                    public void onFail(PeretsError peretsError) {
                                    }
                                }));
                            }
                        }
                        else {
                            // A false result shows the ad-failed message in the default colour,
                            // whereas onFail below shows the same text in red.
                            TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().AD_FAILED_TO_LOAD);
                        }
                    }

                    @Override
                    public void onFail(PeretsError peretsError) {
                        TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().AD_FAILED_TO_LOAD , Color.RED);
                    }
                }));


            }
        });
    }

    private void createLabel() {
        Label label = new Label(LocalizationManager.getCurrentData().WATCH_AD, new Label.LabelStyle(Assets.instance.smallFont, Color.WHITE));
        label.setAlignment(Align.center);

        HorizontalGroup group = new HorizontalGroup();
        group.addActor(label);
        group.setFillParent(true);
        group.align(Align.bottom);
        // Bottom alignment plus the 5-unit y offset keep the label just above the lower edge of
        // the background.
        group.pack();
        group.setY(5);
        this.addActor(group);
    }

    private void createTitle() {
        Label title = new Label(LocalizationManager.getCurrentData().FINISH, new Label.LabelStyle(Assets.instance.font, Color.WHITE));
        title.setFillParent(true);
        title.setAlignment(Align.top);
        title.setY(-5);
        this.addActor(title);
    }


}
