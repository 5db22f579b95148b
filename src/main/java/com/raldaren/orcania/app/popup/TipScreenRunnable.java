/*
 * Shows a TipScreen that holds the wrapped runnable, first reporting the Tip screen to analytics,
 * clearing transient events and setting the loader offset to false, the same steps
 * ScreenHelper.switchScreen takes.
 */
package com.raldaren.orcania.app.popup;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.tip.TipScreen;
import com.raldaren.orcania.events.EventBus;

final class TipScreenRunnable implements Runnable {
    
    final Runnable runnable;
    
    TipScreenRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
            ScreenHelper.reportScreenChange(ScreenType.Tip);
            EventBus.clearTransient();
            GameHolder.instance.setLoaderOffset(false);
            GameHolder.instance.setScreen(new TipScreen(runnable));

    }
    
    
}
