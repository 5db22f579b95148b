/*
 * Offers a gem purchase when a building upgrade cannot start because another upgrade in the same
 * camp blocks it and gold may be short. handleBlockingProgress builds a MissingReqsToStartUpgrade
 * from the blocked building, then shows an anonymous subclass that supplies the gem price and both
 * building names. Pressing the button closes the popup and takes gems. It then gives the missing
 * gold, finishes the blocking upgrade now and starts the blocked one. Each later step runs only
 * inside the success callback of the step before. The outcome goes to the listener held by the
 * base popup.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TakeResourceHelper;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Models.MissingReqsToStartUpgrade;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Models.User.Buildings.ProgressData.ProgressType;
import com.raldaren.orcania.perets.Models.User.Profile.ResourcesUses;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.PeretsResult;
import com.raldaren.orcania.perets.Results.UseCurrencyResult;

abstract public class FinishAndStartAnotherUpgradePopup extends MissingResourcePopup
{
    /**
     * Only the second constructor sets this, yet getButtonAction reads it, so a popup built
     * through the first constructor needs its own button action, as the one in FinishUpgradePopup
     * has.
     */
    MissingReqsToStartUpgrade reqs;

    public FinishAndStartAnotherUpgradePopup(ResourcesEnum forResource, Long amount,
            ResourcesUses reason, final IPeretsActionCompleteListener listener)
    {
        super(forResource, amount, reason, listener);
    }

    public FinishAndStartAnotherUpgradePopup(final MissingReqsToStartUpgrade upgrade,
            ResourcesUses reason, final IPeretsActionCompleteListener listener)
    {
        // The gold shortfall becomes the resource and amount handed to the base popup, while the
        // requirements model is kept for pricing and the button action.
        super(ResourcesEnum.gold, upgrade.missingResourceAmountToStart, reason, listener);
        reqs = upgrade;
    }

    /**
     * Picks the camp's blocking building with the least time left and prices finishing it now in
     * gems. The finish time minus Perets.now() is in milliseconds, and dividing by 1000 gives
     * seconds: a finish 120,000 ms away passes 120 to CalcHelper.secondsToGems. The gold shortfall
     * is what getMissingAmount reports for the blocked building's next level price.
     */
    public static MissingReqsToStartUpgrade GetMissingReqsToStartUpgrade (BuildingID blockedBuilding)
    {
        // get closest finishing building
        final PeretsBuilding leastTimeBlockingProgress = blockedBuilding.getBuilding().getCamp()
                .getLeastTimeBlockingProgress();

        // compute the elapsed time left - covert it into gems
        final Long gemsToFinish = CalcHelper.secondsToGems((leastTimeBlockingProgress.getCurrentProgress()
                .getFinishTime() - Perets.now()) / 1000).longValue();

        // Compute the difference between needed gold and user gold
        final Long nextLevelPrice = blockedBuilding.getBuilding().getLevelData().nextLevelPrice;

        final Long missingAmount = Perets.LoggedInUser.spartania.resources.getMissingAmount(nextLevelPrice, ResourcesEnum.gold);

        // The blocking building's ID, the blocked building's ID, the gem cost to finish and the
        // gold shortfall are packed into one model, which the popup reads for prices, names and
        // the button action.
        return new MissingReqsToStartUpgrade(leastTimeBlockingProgress.getBuildingID(), blockedBuilding, ProgressType.Upgrading, gemsToFinish, missingAmount);
    }

    /**
     * Entry point for a blocked upgrade: it computes the requirements, wraps them in a popup whose
     * listener ignores both outcomes, and posts it.
     */
    public static void handleBlockingProgress (BuildingID blockedId)
    {
        final MissingReqsToStartUpgrade upgrade = GetMissingReqsToStartUpgrade (blockedId);

        final FinishAndStartAnotherUpgradePopup popup = new FinishAndStartAnotherUpgradePopup(upgrade,ResourcesUses.getGoldUseByBuilding(blockedId),new IPeretsActionCompleteListener() {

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
                // Ignores item and amount, so the shown price is always the model's total from
                // getTotalGemsToTake.
                return upgrade.getTotalGemsToTake();
            }

            // Both names come from the model's building IDs and feed getDescriptionString.
            @Override
            protected String getDesiredUpgrade()
            {
                return upgrade.desiredUpgrade.getBuilding().getName();
            }

            @Override
            protected String getInProgressUpgrade()
            {
                return upgrade.currentUpgrade.getBuilding().getName();
            }
        };

        PopupHelper.postPopup(popup,true);
    }

    @Override
    protected AfterMethod getButtonAction(final Long priceInGems,final Long amount,final ResourcesEnum item)
    {
        return new AfterMethod(){

            @Override
            public void after()
            {
                // remove myself
                PopupHelper.closePopupOfType(FinishAndStartAnotherUpgradePopup.this.getClass());

                // take gems
                TakeResourceHelper.Take(reqs.gemsToCompleteMissingResource(), ResourcesEnum.gems,reason, new IPeretsActionCompleteListener() {

                    @Override
                    public void onComplete(final Object result)
                    {
                        // Gdx.app.postRunnable runs the follow-up on the libGDX render thread,
                        // because the resource callback may arrive on another thread.
                        Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

                            @Override
                            public void run()
                            {
                                super.run();

                                // reward gold
                                TakeResourceHelper.Give(reqs.missingResourceAmountToStart, ResourcesEnum.gold);

                                // If the blocking building no longer has a current progress, the
                                // gold is still given, but neither finish-now nor the new upgrade
                                // runs, and the listener gets no call.
                                if(reqs.currentUpgrade.getBuilding().getCurrentProgress() != null)
                                {
                                    // gems price to finish the upgrade
                                    final long finishNowPrice = reqs.currentUpgrade
                                            .getBuilding()
                                            .getCurrentProgress()
                                            .getFinishNowCrystalsPrice();

                                    // The finish-now cost is the progress's own crystals price
                                    // read at this moment, not the gem figure computed when the
                                    // popup opened.
                                    LocalPerets.finishNow(reqs.currentUpgrade, finishNowPrice, new LoadingActionListener<UseCurrencyResult>(new IPeretsActionCompleteListener<UseCurrencyResult>() {

                                        @Override
                                        public void onComplete(UseCurrencyResult data)
                                        {
                                            // start the upgrade process
                                            LocalPerets.upgradeBuilding(reqs.desiredUpgrade.getBuilding(), new LoadingActionListener<PeretsResult>(new IPeretsActionCompleteListener<PeretsResult>() {

                                                // Only after the blocking upgrade is finished is the
                                                // desired one started; its success or error is
                                                // forwarded to the popup's listener when one is set.
                                                @Override
                                                public void onComplete(PeretsResult data)
                                                {
                                                    if(FinishAndStartAnotherUpgradePopup.this.listener != null)
                                                    {
                                                        FinishAndStartAnotherUpgradePopup.this.listener.onComplete(null);
                                                    }
                                                }

                                                @Override
                                                public void onFail(PeretsError error)
                                                {
                                                    if(FinishAndStartAnotherUpgradePopup.this.listener != null)
                                                    {
                                                        FinishAndStartAnotherUpgradePopup.this.listener.onFail(error);
                                                    }
                                                }
                                            }));
                                        }

                                        @Override
                                        public void onFail(PeretsError error)
                                        {

                                        }
                                    }));
                                }
                            }
                        }));
                    }

                    @Override
                    public void onFail(PeretsError error)
                    {
                        // If taking gems fails, no gold is given and the error is passed to the
                        // listener, also on the render thread.
                        Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

                            @Override
                            public void run()
                            {
                                super.run();

                                if(FinishAndStartAnotherUpgradePopup.this.listener != null)
                                {
                                    FinishAndStartAnotherUpgradePopup.this.listener.onFail(error);
                                }
                            }
                        }));
                    }
                });
            }

        };
    }

    @Override
    protected String getTitleString()
    {
        // Both title and description are filled through format from the current localization
        // data.
        return LocalizationManager.format(LocalizationManager.getCurrentData().SPEND, LocalizationManager.getCurrentData().AMBROSIA_NAME);
    }

    @Override
    protected String getDescriptionString()
    {
        // BUY_RESOURCES is formatted with the in-progress name first and the desired name second,
        // so the localized text's placeholders follow that order.
        return LocalizationManager.format(LocalizationManager.getCurrentData().BUY_RESOURCES, getInProgressUpgrade(),getDesiredUpgrade());

    }

    /**
     * Subclasses supply both names; FinishUpgradePopup returns an empty desired name because its
     * own description leaves it out.
     */
    abstract protected String getInProgressUpgrade ();
    abstract protected String getDesiredUpgrade ();
}
