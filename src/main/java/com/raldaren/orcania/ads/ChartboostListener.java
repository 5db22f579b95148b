/*
 * Receives Chartboost rewarded-video callbacks: a completed video hands reward collection to the
 * game loop, while a dismissed or failed one hides the loading indicator, and a failed load also
 * shows a short localized notice.
 */
package com.raldaren.orcania.ads;

import com.badlogic.gdx.Gdx;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError.CBImpressionError;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.localization.LocalizationManager;

class ChartboostListener extends ChartboostDelegate {
    final AdsManager manager;

    ChartboostListener(AdsManager admanager) {
        this.manager = admanager;
    }

    @Override
    public void didCompleteRewardedVideo(String location, int reward) {
        super.didCompleteRewardedVideo(location, reward);
        // postRunnable runs the task on the libGDX render thread, the same thread that builds the
        // rest of the scene.
        Gdx.app.postRunnable(new ActionRunnable(new RewardCollectTask(this)));
    }

    @Override
    public void didDismissRewardedVideo(String location) {
        super.didDismissRewardedVideo(location);
        GameHolder.instance.hideLoading();
    }

    @Override
    public void didFailToLoadRewardedVideo(String location, CBImpressionError error) {
        super.didFailToLoadRewardedVideo(location, error);

        GameHolder.instance.hideLoading();
        //set   ads   not   available   message
        TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().NO_ADS + ", " + LocalizationManager.getCurrentData().TRY_LATER + "!");
    }
}
