/*
 * Routes screen changes: the loading screen directly, replay and battle screens through a tip
 * screen first. Each route reports the new ScreenType to analytics through reportScreenChange,
 * clears transient events on the EventBus, sets the loader offset on GameHolder and sets the
 * screen from a runnable run on the render thread. The static currentScreen is shared by both
 * routes, so each report ends the previous screen's report before starting the next.
 */
package com.raldaren.orcania.app.popup;

import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.perets.Models.Inbox.ReplayModel;
import com.raldaren.orcania.perets.Results.StartLevelResult;

/** This class sets the current screen that should be displayed across the game */
public class ScreenHelper {

    /** Tag of the current class */
    @SuppressWarnings("unused")
    private static String tag = ScreenHelper.class.getSimpleName();
    
    /**
     * Null until the first change, so the first report only starts a screen and ends none.
     */
    private static ScreenType currentScreen = null;
    
    /** Show the given screen after reporting the change and clearing transient events */
    private static void switchScreen(ScreenType screenType, Runnable runnable, boolean showLoaderWhileTransition) {
        reportScreenChange(screenType);
        EventBus.clearTransient();
        GameHolder.instance.setLoaderOffset(showLoaderWhileTransition);

        Gdx.app.postRunnable(runnable);
    }
    
    /** Show the loading screen */
    public static void showLoadingScreen() {
        switchScreen(ScreenType.Loading, new LoadingScreenRunnable(), false);
    }
    
    public static void showReplayScreen(ReplayModel replayModel) {
        runOnScreenTransition(new ReplayRunnable(replayModel));
    }

    public static void showBattleScreen(StartLevelResult startLevelResults) {
        runOnScreenTransition(new StartLevelRunnable(startLevelResults));
    }
        
    /**
     * The target runnable is not run here; TipScreenRunnable shows a TipScreen that holds it.
     */
    public static void runOnScreenTransition(Runnable runnable) {
        Gdx.app.postRunnable(new TipScreenRunnable(runnable));
    }

    static void reportScreenChange(ScreenType screenType) {
        GameHolder holder = GameHolder.instance;
        
        if (currentScreen != null) {
            holder.getAnalyticsManager().reportScreenEnd(currentScreen);
        }
        
        currentScreen = screenType;
        holder.getAnalyticsManager().reportScreenStart(currentScreen);
    }
}
