/*
 * Counts down until the next invite reward can be collected.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Timers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Perets;

public class RewardsTimer extends SpartaniaAbstractCountDownTimer {
    @Override
    protected BitmapFont getTimerFont() {
        return Assets.textures.timerFont;
    }

    @Override
    public long getTimerTime() {
        // Last collection plus the reward interval minus now: collected at 1000 with interval 5000
        // and now at 4000 leaves 2000. The result goes negative once the reward is due, which the
        // base timer treats as finished.
        return Perets.gameData().profile.lastFacebookInvitesRewardCollected + GameConstants.getConstsData().FACEBOOK_INVITES_PRIZE_FREQUENCY - Perets.now();
    }
}
