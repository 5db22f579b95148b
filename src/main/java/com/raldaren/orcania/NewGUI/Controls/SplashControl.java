package com.raldaren.orcania.NewGUI.Controls;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.settings.GameOptions;

/**
 * Splash screen that shows a logo image, plays an intro sound, then fades out and removes itself.
 */
public class SplashControl extends WidgetGroup
{
    private static final String TAG = "SplashControl";
    private Sound splashSound;
    private Texture splash;
    private GameOptions prefs;

    public SplashControl(Stage stage)
    {
        //Create a full white pixel pixmap
        Pixmap pixmap = new Pixmap(1,1,Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.WHITE);
        pixmap.fill();

        //Load the raldaren audio
        splashSound = Gdx.audio.newSound(Gdx.files.internal("Audio/ExportedSFXStar/RaldarenIntro.mp3"));

        // Create the splash image (The raldaren logo)
        splash = new Texture("data/GUI/raldarenSplash.jpg");
        splash.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Image splashImage = new Image(splash);

        // Set the splash image in the right type of size.
        if(Gdx.app.getType().equals(Application.ApplicationType.iOS))
        {
            this.setSize(stage.getWidth(), stage.getHeight());
            float prefHeight = splashImage.getPrefHeight();
            float width = splashImage.getPrefWidth();
            // On iOS the width is scaled by stage height over image height so the image fills the
            // full height, then it is centred; a 1000 high, 800 wide image on a 500 high stage
            // gets width 400.
            splashImage.setSize(stage.getHeight() / prefHeight * width, stage.getHeight());
            splashImage.setPosition(stage.getWidth() / 2, stage.getHeight() / 2, Align.center);
        }
        else
        {
            // On other platforms the image stretches to fill the parent.
            this.setFillParent(true);
            splashImage.setFillParent(true);
        }

        //Add the splash image actor
        this.addActor(splashImage);

        //Define the length that the splash should be on screen
        float duration = Gdx.app.getType() == Application.ApplicationType.iOS ? 3.9f : 2.4f;

        //Add the splash action that will be managed by the splash control
        this.addAction(Actions.sequence(Actions.delay(0.2f),
                new Action()
                {
                    @Override
                    public boolean act(float delta) {playSplashSound(); return true;}
                },
                Actions.delay(duration - 0.2f),
                Actions.fadeOut(0.4f),
                Actions.removeActor()));

        //Get the preferences
        prefs = new GameOptions();

        //Disposing of the full white pixmap
        pixmap.dispose();
    }

    /**
     * Disposes only the texture; the splash sound is not released here.
     */
    public void disposeSplash()
    {
        if(splash != null)
        {
            splash.dispose();
        }
    }

    public boolean playSplashSound()
    {
        boolean success = true;

        if(prefs.soundsOn)
        {
            Logger.logMessage(TAG,"playSplashSound");
            long id = splashSound.play();
            // The sound play call returns -1 when the sound could not start, and this step then
            // reports failure.
            if(id == -1) success = false;
        }

        return success;
    }
}
