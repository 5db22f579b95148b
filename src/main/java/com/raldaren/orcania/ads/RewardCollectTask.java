/*
 * Runs on the render thread after a rewarded video completes, hiding the loading indicator and
 * opening the reward popup with the flag stored by the latest request.
 */
package com.raldaren.orcania.ads;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.Controls.Helpers.AdRewardCollectOracle;
import com.raldaren.orcania.assets.ActionTask;

class RewardCollectTask extends ActionTask {
    final ChartboostListener listener;

    RewardCollectTask(ChartboostListener chartboostListener) {
        this.listener = chartboostListener;
    }

    @Override
    public void run() {
        super.run();
        GameHolder.instance.hideLoading();
        AdRewardCollectOracle.showPopup(listener.manager.rewardRequested);
    }
}
