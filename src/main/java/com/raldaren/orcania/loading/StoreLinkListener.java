/*
 * On touch release, pulses the loading screen's logo and opens the game's store page: the Google
 * Play page on Android and desktop, and the App Store page on any other platform.
 */
package com.raldaren.orcania.loading;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.raldaren.orcania.config.GameConstants;

class StoreLinkListener extends ActorGestureListener
{
    final LoadingScreen owner;

    StoreLinkListener (LoadingScreen owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void touchUp (InputEvent event, float x, float y, int pointer, int button)
    {
        super.touchUp(event, x, y, pointer, button);
        // The logo grows by 10 in width and height over 0.2 seconds, then shrinks back by the same
        // amount over another 0.2 seconds, 0.4 seconds in all.
        owner.logo.addAction(Actions.sequence(Actions.sizeBy(10, 10, 0.2f), Actions.sizeBy(-10, -10, 0.2f)));

        // Desktop shares the Android branch, so only other types such as iOS reach the App Store
        // link.
        if (Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.Desktop)
        {
            Net net = Gdx.net;
            GameConstants.getConstsData();
            net.openURI("https://play.google.com/store/apps/details?id=com.example.game");
        }
        else
        {
            Net net = Gdx.net;
            GameConstants.getConstsData();
            net.openURI("https://itunes.apple.com/us/app/example-game/id0000000000?ls=1&mt=8");
        }
    }
}
