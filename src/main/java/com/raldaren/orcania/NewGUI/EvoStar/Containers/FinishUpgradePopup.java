/*
 * Offers to finish, for gems, the upgrade in a camp that has the least time left, without starting
 * any other upgrade. finishBlockingProgress prices it from the remaining seconds and posts an
 * anonymous popup. That popup overrides the button action to call finish-now directly, so the
 * parent's gem-taking chain and its requirements model are not used.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PeretsError;

abstract public class FinishUpgradePopup extends FinishAndStartAnotherUpgradePopup
{
    public FinishUpgradePopup(ResourcesEnum forResource, Long amount, final IPeretsActionCompleteListener listener)
    {
        super(forResource, amount, null, listener);
    }

    /**
     * The price is the remaining time converted to gems: 45,000 ms until the finish time becomes
     * 45 seconds passed to CalcHelper.secondsToGems.
     */
    public static void finishBlockingProgress (PeretsCamp camp)
    {
        // get closest finishing building
        final PeretsBuilding leastTimeBlockingProgress = camp
                .getLeastTimeBlockingProgress();

        // compute the elapsed time left - covert it into gems
        final Long finishNowPrice = CalcHelper.secondsToGems((leastTimeBlockingProgress.getCurrentProgress()
                .getFinishTime() - Perets.now()) / 1000).longValue();

        FinishUpgradePopup popup = new FinishUpgradePopup(ResourcesEnum.gems,finishNowPrice,new IPeretsActionCompleteListener() {

            @Override
            public void onComplete(Object result)
            {
            }

            @Override
            public void onFail(PeretsError error)
            {
            }
        }) {

            @Override
            protected Long priceInGems(ResourcesEnum item,Long amount)
            {
                // The shown gem price is the precomputed finish-now price, whatever item and
                // amount are passed.
                return finishNowPrice;
            }

            @Override
            protected String getDesiredUpgrade()
            {
                // Left empty because this class's description names only the in-progress building.
                return "";
            }

            @Override
            protected String getInProgressUpgrade()
            {
                return leastTimeBlockingProgress.getName();
            }

            @Override
            protected AfterMethod getButtonAction(Long priceInGems,Long amount,ResourcesEnum item)
            {
                return new AfterMethod() {

                    @Override
                    public void after()
                    {
                        // Finishes the blocking building with the price handed to the button
                        // action and no listener, then closes the popup without waiting for the
                        // result.
                        LocalPerets.finishNow(leastTimeBlockingProgress.getBuildingID(), priceInGems, null);
                        PopupHelper.closePopup();
                    }
                };
            }
        };

        PopupHelper.postPopup(popup,true);
    }

    @Override
    protected String getDescriptionString()
    {
        // Replaces the parent's two-name text with COMPLETE_BUILDING and only the in-progress
        // name; the title is still the parent's.
        return LocalizationManager.format(LocalizationManager.getCurrentData().COMPLETE_BUILDING, getInProgressUpgrade());
    }
}
