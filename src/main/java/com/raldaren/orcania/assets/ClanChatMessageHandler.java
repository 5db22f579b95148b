/*
 * Handles a clan chat message from the socket much like the general chat handler, except that it
 * reloads only the clan member list. ClanMembersRefreshCallback then publishes the clan data. The
 * payload in args[0] must carry every field read, or a JSONException skips both the notification
 * and the post and is logged.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.colors.ColorLookup;
import com.raldaren.orcania.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class ClanChatMessageHandler extends ActionTask {
    final ChatSocketManager socket;

    ClanChatMessageHandler(ChatSocketManager chatSocketManager) {
        this.socket = chatSocketManager;
    }

    @Override
    public void run(Object... args) {
        JSONObject data = (JSONObject) args[0];

        try {
            String sender_id = data.getString("sender_id");
            long timeStamp = data.getLong("timeStamp");
            final String sender_name = data.getString("sender");
            final int messageType = data.getInt("msg_type");
            final String message = data.getString("msg");

            // The flag is raised only while a clan room is the current room.
            if (socket.currentRoomId.startsWith(ChatSocketManager.clanRoomPrefix)) {
                Perets.staticNewNotificationAvailable.put("nccm", true);
            }
            // The sender field, not sender_id, is shown as the message author.
            socket.postEvent(sender_name, message, timeStamp, ColorLookup.getColor(messageType));

            socket.loadClanMembers(new ClanMembersRefreshCallback(this));
        } catch (JSONException e) {
            Logger.logError("SocketIO", "Failed to get ID " + e);
        }
    }
}
