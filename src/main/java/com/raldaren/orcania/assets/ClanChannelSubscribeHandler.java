/*
 * On a socket subscription event carrying an id, joins the clan chat room (clanRoomPrefix plus the
 * clan ID), but only when the user has a clan whose membership was accepted.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Perets;

import org.json.JSONException;
import org.json.JSONObject;

class ClanChannelSubscribeHandler extends ActionTask {
    final ChatSocketManager owner;

    ClanChannelSubscribeHandler(ChatSocketManager owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object... args) {
        JSONObject data = (JSONObject)args[0];
        try {
            // The value is read only to validate the payload; a missing id throws and skips the
            // join.
            data.getString("id");
            if (Perets.gameData().userHasClan() && Perets.gameData().clan.wasAccepted)
                owner.joinRoom(ChatSocketManager.clanRoomPrefix + Perets.gameData().clan.clanId);
        }
        catch (JSONException e) {
            Logger.logError("SocketIO", "Failed to get ID " +  e);
        }
    }
}
