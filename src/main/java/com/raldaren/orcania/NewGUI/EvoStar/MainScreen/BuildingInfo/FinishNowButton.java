/*
 * Builds a clickable scene2d button that spends gems to finish a building's current progress at
 * once. The constructor stacks a top-aligned title and a bottom-right price row with a gem icon
 * over a background image. It then attaches the click handler and a repeating action that rewrites
 * the price label from the building's progress. A click reads the price at that moment and passes
 * it to LocalPerets.finishNow. On success it runs the caller's AfterMethod and posts an upgrade
 * sound on the main thread.
 */
package com.raldaren.orcania.NewGUI.EvoStar.MainScreen.BuildingInfo;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.UseCurrencyResult;

public class FinishNowButton extends ActorBaseContainer {

    /**
     * Holds the price text; the repeating action writes to it only once it is set.
     */
    Label  priceLbl;
    BuildingID buildingID;
    AfterMethod afterMethod;

    /**
     * The building must already have current progress, since createAmount reads its price without
     * a null check; afterMethod may be null.
     */
    public FinishNowButton(BuildingID buildingID, AfterMethod afterMethod) {
     super(new Image(Assets.instance.finishNowBackground));
     this.buildingID = buildingID;
     this.afterMethod = afterMethod;
     createTitle();
     createAmount();
     addClick();

        // Refresh the displayed price every two seconds
        addAction(Actions.forever(Actions.sequence(Actions.delay(2),new Action() {
    // Returning false keeps the sequence on this action, so after the first two-second delay it
    // runs every frame and the forever wrapper never starts the delay again.
    @Override
    public boolean act(float delta) {
        // When the building has no current progress the label keeps its last text instead of being
        // cleared.
        if(priceLbl != null && buildingID.getBuilding().getCurrentProgress() != null){
            Long price = buildingID.getBuilding().getCurrentProgress().getFinishNowCrystalsPrice();
            priceLbl.setText("" + price);
        }
        return false;
    }
})));


setName("FinishNow");

    }

    private void addClick() {
        ClickableFactory.setClick(this , ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
            @Override
            public void after() {

              // Only progress still marked inProgress is finished, and the price is read fresh at
              // click time rather than taken from the label text.
              if(buildingID.getBuilding().getCurrentProgress() != null && buildingID.getBuilding().getCurrentProgress().inProgress) {
                Long price = buildingID.getBuilding().getCurrentProgress().getFinishNowCrystalsPrice();
                LocalPerets.finishNow(buildingID,price,new LoadingActionListener<>(new IPeretsActionCompleteListener<UseCurrencyResult>() {
                    @Override
                    public void onComplete(UseCurrencyResult object) {

                        // The caller's callback runs before the sound is posted; a failed
                        // finishNow runs neither.
                        if(afterMethod != null) afterMethod.after();

                        EventBus.postOnMainThread(new PlaySoundEvent(Sounds.upgradeStat));
                    }

                    @Override
                    public void onFail(PeretsError peretsError) {
                    }
                }));
                }
            }
        });
    }

    private void createAmount() {
        Image currency = new Image(AtlasManager.getCurrencyRegion(Currency.gems));
        Long price = buildingID.getBuilding().getCurrentProgress().getFinishNowCrystalsPrice();
        priceLbl = new Label(""+price, new Label.LabelStyle(Assets.instance.font, Color.WHITE));
        priceLbl.setAlignment(Align.right);

        Table table = new Table();
        table.setFillParent(true);
        table.align(Align.bottomRight);
        // The column width is fixed at the preferred width of the first price text.
        table.add(priceLbl).width(priceLbl.getPrefWidth()).align(Align.right);
        table.add(currency).width(currency.getWidth()).height(currency.getHeight());
        // These offsets move the bottom-right row 25 units right and 10 units down from the
        // container's edges.
        table.setY(-10f);
        table.setX(25);

        this.addActor(table);
    }

    private void createTitle() {
        Label title = new Label(LocalizationManager.getCurrentData().FINISH, new Label.LabelStyle(Assets.instance.font, Color.WHITE));
        title.setFillParent(true);
        title.setAlignment(Align.top);
        title.setY(-5);
        this.addActor(title);
    }


    private FinishNowButton getMe()
    {
        return this;
    }
}
