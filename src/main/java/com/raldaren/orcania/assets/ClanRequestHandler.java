/*
 * Reacts to a socket event about a clan join request, acting only when the payload's clan_id
 * matches the player's clan and the player is a super user. It then shows a yellow on-screen
 * message, posts a ClanAcceptedEvent, and records the ncjrn flag. Finally it reloads clan members
 * so that ClanRequestRefreshCallback can publish the updated requesters. Events for other clans,
 * or received by ordinary members, change nothing.
 */
package com.raldaren.orcania.assets;

import com.badlogic.gdx.graphics.Color;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanAcceptedEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.storage.PreferencesStore;

import org.json.JSONException;
import org.json.JSONObject;

class ClanRequestHandler extends ActionTask {
    final ChatSocketManager socket;

    ClanRequestHandler(ChatSocketManager chatSocketManager) {
        this.socket = chatSocketManager;
    }

    @Override
    public void run(Object... args) {
        JSONObject data = (JSONObject) args[0];
        try {
            String clanId = data.getString("clan_id");
            if (Perets.gameData().clan.clanId.equals(clanId)) {
                if (Perets.currClanData.isSuperUser()) {
                    TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().CLAN_REQ, Color.YELLOW);
                    EventBus.postOnMainThread(new ClanAcceptedEvent("ncjrn"));
                    // The flag is written both to the preferences store and to the in-memory
                    // notification map.
                    PreferencesStore.putBoolean("ncjrn", true);
                    Perets.staticNewNotificationAvailable.put("ncjrn", true);
                    socket.loadClanMembers(new ClanRequestRefreshCallback(this));
                }
            }
        } catch (JSONException e) {
            Logger.logError("SocketIO", "Failed to get ID " + e);
        }
    }
}
