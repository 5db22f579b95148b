/*
 * Reacts to a socket notice that a clan accepted a join request. When the payload's clan_id
 * matches the user's current clan, it marks the membership accepted, shows a green localized
 * congratulation naming the clan and posts a ClanAcceptedEvent on the main thread.
 */
package com.raldaren.orcania.assets;

import com.badlogic.gdx.graphics.Color;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanAcceptedEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Perets;

import org.json.JSONException;
import org.json.JSONObject;

class ClanAcceptedHandler extends ActionTask {
    final ChatSocketManager owner;

    ClanAcceptedHandler(ChatSocketManager owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object... args) {
        JSONObject data = (JSONObject)args[0];

        try {
            String userClanIdRequester = data.getString("clan_id");
            // Notices for any other clan are ignored. Precondition: gameData().clan is non-null,
            // since its clanId is read directly.
            if (Perets.gameData().clan.clanId.equals(userClanIdRequester)) {
                // ClanChannelSubscribeHandler checks wasAccepted before joining the clan chat
                // room.
                Perets.gameData().clan.wasAccepted=true;
                TempTextMessageHelper.showMessage(LocalizationManager.format(LocalizationManager.getCurrentData().CONGRATS_CLAN, Perets.gameData().clan.name), Color.GREEN);
                EventBus.postOnMainThread(new ClanAcceptedEvent());
            }
        }
        catch (JSONException e) {
            Logger.logError("SocketIO", "Failed to get ID " +  e);
        }
    }
}
