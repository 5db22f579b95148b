/*
 * Handles an incoming chat message from the socket by reading its fields from the JSON payload in
 * args[0]. It raises the clan-chat notification flag when the current room is a clan room, posts
 * the message to the chat in a colour chosen by its type, then reloads the clan. The reload chains
 * to ChatNotificationCallback, which syncs clan flags and finally publishes fresh clan data. A
 * missing or mistyped field throws JSONException before anything is posted, and the exception is
 * only logged.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.colors.ColorLookup;
import com.raldaren.orcania.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class ChatMessageHandler extends ActionTask {
    final ChatSocketManager socket;

    ChatMessageHandler(ChatSocketManager chatSocketManager) {
        this.socket = chatSocketManager;
    }

    @Override
    public void run(Object... args) {
        // The first argument must be a JSONObject; this cast sits outside the try, so a wrong type
        // is not caught here.
        JSONObject data = (JSONObject) args[0];

        try {
            long timeStamp = data.getLong("timeStamp");
            final String sender_id = data.getString("sender");
            final String message = data.getString("msg");
            final int messageType = data.getInt("msg_type");
            String senderId = data.getString("sender_id");

            String roomId = socket.currentRoomId;
            // A null room id skips the flag instead of failing.
            if (roomId != null && roomId.startsWith(ChatSocketManager.clanRoomPrefix)) {
                Perets.staticNewNotificationAvailable.put("nccm", true);

            }
            socket.postEvent(sender_id, message, timeStamp, ColorLookup.getColor(messageType));

            socket.loadClan(new ChatNotificationCallback(this));
        } catch (JSONException e) {
            Logger.logError("SocketIO", "Failed to get ID " + e);
        }
    }
}
