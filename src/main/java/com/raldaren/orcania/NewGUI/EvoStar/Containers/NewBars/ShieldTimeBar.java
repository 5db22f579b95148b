/*
 * A shield countdown whose fill shrinks as the shield runs out. Its time window ends at the
 * shield's enabled time and starts one shield timeout earlier, and on finishing it removes itself
 * as RemoveOnFinishTimeBar does.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Perets;

/**
 * Shield time bar
 */
public class ShieldTimeBar extends RemoveOnFinishTimeBar {

    public ShieldTimeBar() {
        // For example, with an end of 5000 and a timeout of 3600, the bar covers 1400 to 5000.
        super(
                Assets.Textures.barBackground,
                Assets.Textures.barFill,
                Assets.Textures.shieldBarCap,
                Perets.gameData().shieldEnabledTime - GameConstants.getConstsData().USER_SHIELD_TIMEOUT_SECONDS, //calculating the start time
                Perets.gameData().shieldEnabledTime //calculating the end time
        );

    }

    /**
     * Inverts the elapsed share, so when 25% of the window has passed, the bar shows 75% left.
     */
    @Override
    protected int getBarPercentage() {
        return 100 - super.getBarPercentage();
    }
}
