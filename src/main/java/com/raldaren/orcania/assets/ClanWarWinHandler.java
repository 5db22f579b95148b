/*
 * Handles a clan-war battle result when the clan-war toggle is on. An optional msg is posted to
 * chat in its typed colour with an empty sender. If the wonPoints entry names the current user,
 * the amount becomes the current fight prize and war data is reloaded to announce it. War data is
 * then reloaded again for the general update.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.colors.ColorLookup;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Perets;

import org.json.JSONObject;

class ClanWarWinHandler extends ActionTask {
    final ChatSocketManager owner;

    ClanWarWinHandler(ChatSocketManager owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object... args) {
        if (GameConstants.getConstsData().TOGGLE_CLAN_WAR) {
            JSONObject data = (JSONObject) args[0];
            try {

                if (data.has("msg")) {
                    String msg = data.getString("msg");
                    long millis = data.getLong("timeStamp");
                    int color_type = data.getInt("msg_type");
                    Perets.staticNewNotificationAvailable.put("nccm", true);
                    owner.postEvent("", msg, millis, ColorLookup.getColor(color_type));
                }

                JSONObject points = data.getJSONObject("wonPoints");
                if (points.getString("userId").equals(Perets.getUserId())) {
                    Perets.ClanWar_CurrFightPrize = points.getLong("amount");
                    // For the winning user this triggers two separate war-data loads, one for each
                    // callback.
                    owner.loadClanWarData(new ClanWarPrizeCallback(this));
                }
                // Skipped when wonPoints or its userId is missing, since the read throws first.
                owner.loadClanWarData(new WarDataPushCallback(this));
            } catch (Exception e) {
                Logger.logError("SocketIO", "Failed to get ID " + e);
            }
        }
    }
}
