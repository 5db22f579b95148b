/*
 * Handles a clan-war start message when the clan-war toggle is on. It posts the message to chat in
 * its typed colour and flags a clan notification. It then replaces the enemy clan data with a new
 * model holding only the emblem and flag indices, and marks the user's clan as at war with the
 * given warId. Last, it starts the refresh chain: war data, enemy members, own clan, then a
 * ClanWarStatusChangedEvent.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.colors.ColorLookup;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.ClanModel;
import com.raldaren.orcania.perets.Results.WarsDataModel;

import org.json.JSONObject;

class ClanWarMessageHandler extends ActionTask {
    final ChatSocketManager owner;

    ClanWarMessageHandler(ChatSocketManager owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object... args) {
        if (GameConstants.getConstsData().TOGGLE_CLAN_WAR) {
            JSONObject data = (JSONObject) args[0];
            try {
                String sender = data.getString("sender");
                String msg = data.getString("msg");
                long millis = data.getLong("timeStamp");
                int color_type = data.getInt("msg_type");
                Perets.staticNewNotificationAvailable.put("nccm", true);

                // The chat line is posted before the war fields are read. A payload missing warId
                // or an emblem field still shows the message, but the throw skips the state update
                // and the refresh chain.
                owner.postEvent(sender, msg, millis, ColorLookup.getColor(color_type));

                String warId = data.getString("warId");
                int enemyFlagColor = data.getInt("enemyFlagColor");
                int enemyEmblemIndex = data.getInt("enemyEmblemIndex");
                int enemyEmblemColor = data.getInt("enemyEmblemColor");

                Perets.currEnemyClanData = new ClanModel();
                Perets.currEnemyClanData.war = new WarsDataModel();
                // Requires currClanData and its war model to exist already. The war ID goes on the
                // user's clan, not on the new enemy model.
                Perets.currClanData.war.warId = warId;
                Perets.currEnemyClanData.emblemColorIndex = enemyEmblemColor;
                Perets.currEnemyClanData.emblemIndex = enemyEmblemIndex;
                Perets.currEnemyClanData.flagColorIndex = enemyFlagColor;
                Perets.currClanData.war.isInWar = true;

                owner.loadClanWarData(new ClanWarEnemyFetchCallback(this));
            } catch (Exception e) {
                Logger.logError("SocketIO", "Failed to get ID " + e);
            }
        }
    }
}
