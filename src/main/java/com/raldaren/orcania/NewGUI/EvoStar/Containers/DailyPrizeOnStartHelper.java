/*
 * Builds and claims the daily prize. The displayed actor and the claim both use the same streak
 * multiplier from calculateStreakLevelAndMultiplier. onClickAction reads the prize list for the
 * current day index and sums diamonds, coins and XP. It scales those sums by the multiplier and
 * draws one collectible per non-zero chest slot from the current trophy group. The result goes
 * into an already-opened ChestSlotData, which is handed to OpenChestContainer and then recorded
 * through D before the popup closes.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ChestState;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Models.PrizeModel;
import com.raldaren.orcania.perets.Models.User.Profile.ChestPrizeModel;
import com.raldaren.orcania.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.orcania.perets.Models.User.Profile.CollectibleIndexAmount;
import com.raldaren.orcania.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.orcania.perets.Perets;

import java.util.ArrayList;
import java.util.HashMap;

public class DailyPrizeOnStartHelper {

    /**
     * Worked example: a streak of 12 gives 12/5 = 2, so 2.0; a streak of 23 gives 4, capped to 3,
     * so 2.5, which is the highest value returned.
     */
    private static float calculateStreakLevelAndMultiplier()
    {
        int currentMulty = D.getDailyPrizeStrick()/5; // every 5 days of strict you get +0.5 multiplier

        if(currentMulty > 3) currentMulty = 3; // cap the bonus at 1.5 ( 3 * 0.5 )

        return 1f + 0.5f * currentMulty; // 1.0 when there is no streak bonus
    }

    private static DailyPrizeActor getActor(){

        // Passes the same multiplier that onClickAction later applies to the rewards, so the actor
        // is built from the values the claim will grant.
        return new DailyPrizeActor(D.getCurrentDailyPrizeIndex(), D.getCurrentDailyPrizeIndex(), D.realData().dailyPrizeModel.getHourPassedDailyPrizeCollection(), calculateStreakLevelAndMultiplier(), 1f, LocalizationManager.getCurrentData().TODAYS_PRIZE,0f,0f,false);
    }

    /**
     * Wraps the prize actor in a 100x100 group; clicking the actor claims the prize directly and
     * forwards afterMethod, which may be null.
     */
    public static Group getDailyPrizeActor(final AfterMethod afterMethod){
        final Group group = new Group();
        group.setSize(100f, 100f);
        final DailyPrizeActor actor = getActor();
        actor.setOrigin(Align.center);

        ClickableFactory.setClick(actor , ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs ,new AfterMethod() {
            @Override
            public void after() {
                DailyPrizeOnStartHelper.onClickAction(actor, afterMethod);
            }
        } );

        group.addActor(actor);
        return group;
    }

    /**
     * Claims with no follow-up callback, which makes onClickAction use the OpenChestContainer
     * constructor without one.
     */
    public static void onClickAction(Actor actor){
      onClickAction(actor, null);
    }

    public static void onClickAction(Actor actor, AfterMethod afterMethod){

        // If taking the daily prize then create new CHEST !
        int dayindex = D.getCurrentDailyPrizeIndex();
        // Only prize types 0, 1 and 2 are summed; any other type is ignored by the switch.
        long diamonds = 0, coins = 0, xp = 0;
        for (int i = 0; i < GameConstants.getConstsData().CHEST_DAILY_PRIZE_LIST_BY_DAY.get(dayindex).prizeModels.size(); i++) {
            PrizeModel tempPrizeModel = GameConstants.getConstsData().CHEST_DAILY_PRIZE_LIST_BY_DAY.get(dayindex).prizeModels.get(i);
            switch (tempPrizeModel.prizeType) {
                case 0:
                    diamonds += tempPrizeModel.prizeAmount;
                    break;
                case 1:
                    coins += tempPrizeModel.prizeAmount;
                    break;
                case 2:
                    xp += tempPrizeModel.prizeAmount;
                    break;
            }
        }

        // Set Collectibles
        ArrayList<CollectiblesDataModel> cdm;

        // Computed again at claim time, so a streak change since the actor was built is reflected
        // in the rewards.
        float streakMultiplier = calculateStreakLevelAndMultiplier();

        // The cast truncates, e.g. 15 coins at 1.5 gives 22.5, stored as 22.
        long fixexdCoins = (long) (coins * streakMultiplier);
        long fixexdDiamonds = (long) (diamonds * streakMultiplier);
        long fixexdXP = (long) (xp * streakMultiplier);

        int chest_t = GameConstants.getConstsData().CHEST_DAILY_PRIZE_LIST_BY_DAY.get(dayindex).chestType;

        HashMap<Integer , CollectibleIndexAmount> collectibles = new HashMap<Integer , CollectibleIndexAmount>();

        // Candidates come from the current trophy group; each picked entry is removed below, so no
        // two slots draw the same one from this list.
        cdm = Perets.StaticCollectiblesListData.result.getListOfType(CalcHelper.currentTrophyGroup());

        for (int i = 0; i < Perets.StaticChestsListData.result.data.get(chest_t).totalPrizes.size(); i++) {

            // Slots whose amount is 0 get no collectible, and once the candidate list is empty the
            // remaining slots get none either; map keys are slot indexes.
            if (cdm.size() > 0 && Perets.StaticChestsListData.result.data.get(chest_t).totalPrizes.get(i) > 0) {

                int index = CalcHelper.pickRandomIndex(cdm);
                // The stored serial is the one on the entry found by getBySerial for the picked
                // candidate.
                int serial = Perets.StaticCollectiblesListData.result.getBySerial(cdm.get(index).serialNumber).serialNumber;
                cdm.remove(index);
                collectibles.put(i, new CollectibleIndexAmount(serial, Perets.StaticChestsListData.result.data.get(chest_t).totalPrizes.get(i)));
            }
        }

        // Create chest slot data
        ChestSlotData cslSlotData = new ChestSlotData(chest_t, ChestState.OPENED, 0L, new ChestPrizeModel(fixexdCoins, fixexdDiamonds, fixexdXP,collectibles));

        // The chest is opened before the claim is recorded and before the popup is closed.
        if(afterMethod != null){
            new OpenChestContainer(cslSlotData,-1, afterMethod);
        }else{
            new OpenChestContainer(cslSlotData,-1);
        }

        // Records the claimed chest through D; this happens after OpenChestContainer is
        // constructed.
        D.setDailyPrizeTaken(cslSlotData);


        // Close popup
        PopupHelper.closePopup();
    }
}
