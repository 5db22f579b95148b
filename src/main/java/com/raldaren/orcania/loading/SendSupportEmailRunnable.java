/*
 * Task that opens a mail draft to the support address through libGDX's openURI, for a user who has
 * been blocked. The subject names the player. The body asks for a description of the issue and
 * adds the device id, user id, platform, device name and OS version, read from GameHolder, Perets
 * and Gdx.app.
 */
package com.raldaren.orcania.loading;

import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.assets.ActionTask;

class SendSupportEmailRunnable extends ActionTask {
    final UserBlockedHandler parent;

    SendSupportEmailRunnable(UserBlockedHandler parent) {
        super();
        this.parent = parent;
    }

    @Override public void run() {
        // Perets.LoggedInUser and the game data are read directly, so both must be loaded when
        // this runs.
        String emailContent = "In English, please describe your issue below:\n %0D%0AThe user has been blocked.\n %0D%0A\n %0D%0A\n %0D%0A\n %0D%0APlease do not delete the text below this line \n %0D%0A================================================= \n %0D%0AD_ID: " + GameHolder.instance.getDeviceIdProvider().getDeviceId()
            + " \n %0D%0AUSER: " + Perets.LoggedInUser._id + " \n %0D%0AGAME VERSION: " + com.raldaren.orcania.config.GameConstants.defaultScale + " \n %0D%0APLATFORM: " + Gdx.app.getType() + " \n %0D%0ADEVICE: " + GameHolder.instance.getDeviceIdProvider().getDeviceName() + " \n %0D%0AOS VERSION: "
            + Gdx.app.getVersion() + " \n %0D%0A=================================================";
        Gdx.net.openURI("mailto:contact@support.example?subject=Support Request by " + Perets.gameData().name + "&body=" + emailContent);
    }
}
