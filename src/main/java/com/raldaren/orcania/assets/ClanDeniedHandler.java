/*
 * Reacts to a socket notice that a clan denied the user's join request. If clan_id matches the
 * user's current clan, it shows a yellow localized message naming the clan. It then nulls the
 * user's clan and all six cached clan and clan-war fields in Perets, and posts a ClanAcceptedEvent
 * on the main thread.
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

class ClanDeniedHandler extends ActionTask {
    final ChatSocketManager owner;

    ClanDeniedHandler(ChatSocketManager owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object... args) {
        JSONObject data = (JSONObject)args[0];

        try {
            String userClanIdRequester = data.getString("clan_id");
            if (Perets.gameData().clan.clanId.equals(userClanIdRequester)) {
                // The message is built before clan is set to null because it reads the clan's
                // name.
                TempTextMessageHelper.showMessage(LocalizationManager.format(LocalizationManager.getCurrentData().DENIED_CLAN, Perets.gameData().clan.name), Color.YELLOW);
                Perets.gameData().clan = null;
                Perets.currClanData = null;
                Perets.cachedClanMembersList = null;
                Perets.cachedClanRequesters = null;
                Perets.cachedEnemyClanMembersList = null;
                Perets.currClanWarData = null;
                Perets.currEnemyClanData = null;
                // This posts the same event type as an acceptance; its listeners see the cleared
                // fields.
                EventBus.postOnMainThread(new ClanAcceptedEvent());
            }
        }
        catch (JSONException e) {
            Logger.logError("SocketIO", "Failed to get ID " +  e);
        }
    }
}
