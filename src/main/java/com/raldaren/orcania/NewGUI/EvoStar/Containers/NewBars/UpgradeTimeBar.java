/*
 * A time bar that fills from a start time to an end time using the game clock Perets.now(). act
 * calls updateBar on every frame. The fill percentage and the remaining time text are worked out
 * from the stored window each time, so updateValues takes effect on the next frame.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.orcania.Enums.BarType;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TimeUtil;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Perets;

/**
 * Time bar counting down to an end time
 */
public class UpgradeTimeBar extends BaseBar {
    /**
     * startTime and endTime are in the same units as Perets.now(), since both are compared
     * directly with it.
     */
    private long startTime;
    private long endTime;

    public UpgradeTimeBar(long startTime, long endTime) {
        this(
                Assets.Textures.timeBarBackground,
                Assets.Textures.timeBarFill,
                Assets.Textures.timeBarCap,
                startTime,
                endTime);
    }

    protected UpgradeTimeBar(TextureRegion background, TextureRegion fill, TextureRegion cap, long startTime, long endTime) {
        super(background, fill, cap, BarType.TIME_BAR);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void act(float delta) {
        // Calls updateBar on every frame, so the fill and the text follow the clock with no
        // outside calls.
        super.act(delta);
        updateBar();
    }

    @Override
    protected int getBarPercentage() {
        int $ = 100;
        if (!isEnded()) {
            // With a start of 1000, an end of 2000 and a now of 1250, this gives 0.25, so the bar
            // shows 25%. Values above 1 are capped at 1.
            Double percentage = ((double) Perets.now() - startTime) / ((double) endTime - startTime);
            if (percentage > 1) {
                percentage = 1D;
            }
            $ = (int)(percentage.floatValue() * 100);
        }
        return $;
    }

    @Override
    protected String getBarString() {
        String $;
        if (isEnded()) {
            // Once the bar has ended, TimeUtil gets -1 rather than a negative remaining time.
            $ = TimeUtil.remainingTime(-1L);
        } else {
            $ = TimeUtil.remainingTime(endTime - Perets.now());
        }
        return $;
    }

    protected boolean isEnded() {
        // Counts as ended from the moment now reaches endTime, so the percentage is 100 and the
        // remaining time is not computed.
        return Perets.now() >= endTime;
    }

    @Override
    public void showOnlyTime() {
        super.showOnlyTime();
    }

    /**
     * Only stores the new window, and the next act call redraws the bar with it.
     */
    public void updateValues(Long startTime, Long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
