/*
 * Handles a chat message pushed through the socket. Messages whose senderID equals the current
 * user ID are ignored. Any other message increments the unread counter, sets a clan or general
 * notification flag depending on the current room, and is posted to the owner's chat view.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Perets;

import org.json.JSONObject;

class ChatMessageHandler2 extends ActionTask {
    final ChatSocketManager owner;

    ChatMessageHandler2(ChatSocketManager owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object... args) {
        JSONObject data = (JSONObject)args[0];

        try {

            String s = data.has("senderID") ? data.getString("senderID") : "";
            if (!s.equals(Perets.getUserId())) {
                long millis = data.getLong("timeStamp");
                String sender = data.getString("sender");
                String msg = data.getString("msg");
                StateManager.newChatMessages++;
                // The room prefix picks the notification key: a clan room sets nccm and any other
                // room sets ngcm.
                if (owner.currentRoomId.startsWith(ChatSocketManager.clanRoomPrefix)) {
                    Perets.staticNewNotificationAvailable.put("nccm",true);
                } else {
                    Perets.staticNewNotificationAvailable.put("ngcm",true);
                }
                owner.postEvent(sender, msg, millis);
            }
        }
        catch (Exception e) {
            // The timeStamp, sender and msg reads throw before the counter or flags change. A
            // payload missing any of them therefore records nothing.
            Logger.logError("SocketIO", "Failed to get ID " +  e);
        }
    }
}
