/*
 * Loads one planet's assets while the screen is shown. The constructor registers for event bus
 * events, and the first render starts an AssetsLoader for the planet index. An error event posts a
 * flag reset to the render thread, so the next render starts loading again. A ready event for this
 * planet loads its action set, clears transient events, unregisters, and posts a task that sets
 * the loader offset. isReady needs the action set, the music and the planet assets all loaded.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PlanetAssetsErrorEvent;
import com.raldaren.orcania.events.sound.PlanetAssetsProgressEvent;
import com.raldaren.orcania.events.sound.PlanetAssetsReadyEvent;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.AssetsLoader;
import com.raldaren.orcania.perets.Results.StartLevelResult;

import java.util.ArrayList;

public class LoadAssetsScreen extends BaseScreen
{
    private static final String TAG = LoadAssetsScreen.class.getName();
    /**
     * Planet index used for loading, for isReady, and to filter ready events.
     */
    private Integer planexIndex;
    private StartLevelResult levelInfo;
    boolean isMultiplayer;

    /**
     * Screen that loads the assets of a planet
     *
     */
    public LoadAssetsScreen(Game game , final String screenName, Integer planetId, StartLevelResult levelInfo , boolean isMultiplayer)
    {
        super(game,screenName);
        // Registered before loading starts, so no progress, error or ready event is missed.
        EventBus.register(this);
        this.planexIndex = planetId;
        this.levelInfo = levelInfo;
        this.isMultiplayer = isMultiplayer;
    }

    public void LoadAssets(){

        new AssetsLoader(planexIndex).LoadAssets();
    }

    @Override
    public void dispose()
    {
        super.dispose();
    }

    public boolean isReady(int displayedId){
        return GameHolder.instance.actionRunner.hasSet(displayedId) && GameHolder.instance.sessionManager.areMusicLoaded() && new AssetsLoader(planexIndex).isLoaded(planexIndex);
    }

    @Override
    public boolean keyBackPressed() {
        // The back key is swallowed: no popup is closed and false is returned.
        return false;
    }

    @Subscribe
    public void onPlanetAssetsProgressEvent( PlanetAssetsProgressEvent event )
    {
        Logger.logMessage(TAG, "Got progress update: " + event.amount);
    }

    @Subscribe
    public void onPlanetAssetsErrorEvent( PlanetAssetsErrorEvent event )
    {
        Logger.logMessage(TAG, "Got error update");
        // Allow the next rendered frame to start loading again.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                isInProgressDownload = false;
            }
        });
    }

    @Subscribe
    public void onPlanetAssetsReadyEvent( PlanetAssetsReadyEvent event )
    {
        // Ready events for other planets are ignored, and the screen stays registered.
        if(event.value != planexIndex){
            Logger.logMessage(TAG, "onPlanetAssetsReadyEvent: Irrelevant event....");
            return;
        }
        GameHolder.instance.actionRunner.loadSet(planexIndex);
        EventBus.clearTransient();
        // After unregistering, later asset events no longer reach this screen.
        EventBus.unregister(this);
        Runnable runnable = new ActionRunnable(new ActionTask() {
            @Override
            public void run() {
                super.run();
                if(isMultiplayer){
                }
                GameHolder.instance.setLoaderOffset(true);
            }
        });
        Gdx.app.postRunnable( runnable );

    }

    /**
     * Stops render from starting a new loader each frame; the error handler sets it back to false
     * to retry.
     */
    public boolean isInProgressDownload = false;


    @Override
    public void render(float delta)
    {
        super.render(delta);
        if(!isInProgressDownload){
            isInProgressDownload = true;
            new AssetsLoader(planexIndex).LoadAssets();
        }
    }

    @Override
    public void secondTick()
    {
    }

    @Override
    public void show()
    {
        // Only the main stage gets input; super.show is not called, so no analytics event is
        // posted.
        GameHolder.instance.setInputProcessors(getStage());
    }

    @Override
    public ArrayList<Stage> getRelevantStages() {
        return null;
    }

}
