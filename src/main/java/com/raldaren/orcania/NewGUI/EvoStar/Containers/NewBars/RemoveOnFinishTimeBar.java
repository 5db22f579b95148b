package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.orcania.events.EventBus;

/**
 * Time bar that once the time is finished, this bar will be removed from screen
 */
public abstract class RemoveOnFinishTimeBar extends UpgradeTimeBar {

    protected RemoveOnFinishTimeBar (TextureRegion background, TextureRegion fill, TextureRegion cap, long startTime, long endTime) {
        super(background, fill, cap,startTime,endTime);
    }

    /**
     * After every update, a finished bar removes itself and passes a new upgradeTimeBarFinished to
     * the event bus on the main thread.
     */
    @Override
    protected void updateBar() {
        super.updateBar();
        if (isEnded()) {
            remove();
            EventBus.postOnMainThread(new upgradeTimeBarFinished());
        }
    }
}
