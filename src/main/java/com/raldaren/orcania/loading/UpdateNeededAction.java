/*
 * Callback given to the update-needed dialog built by LoadingErrorHandler; after opens the store
 * page, Google Play on Android and desktop and the App Store elsewhere, making the same choice
 * StoreLinkListener makes.
 */
package com.raldaren.orcania.loading;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.config.GameConstants;

class UpdateNeededAction implements AfterMethod
{
    final LoadingErrorHandler parent;

    UpdateNeededAction (LoadingErrorHandler parent)
    {
        this.parent = parent;
    }

    @Override
    public void after ()
    {
        // Any type other than Android or Desktop, including iOS, takes the App Store branch.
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
