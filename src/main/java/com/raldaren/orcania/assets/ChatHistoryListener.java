/*
 * Replays loaded chat history into the chat view. onComplete passes the JsonArrayResult to
 * onHistoryLoaded, which walks the entries in order and keeps only chat, clan and clan-war action
 * types. Each kept entry's res is parsed into JSON and posted to the owning ChatSocketManager
 * through postEvent. A parse error is logged and ends processing of the remaining entries, and a
 * failed request is logged with the error message.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.colors.ColorLookup;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.JsonArrayResult;
import com.raldaren.orcania.perets.Results.PeretsError;

import org.json.JSONException;
import org.json.JSONObject;

class ChatHistoryListener implements IPeretsActionCompleteListener<JsonArrayResult> {
    final ChatSocketManager owner;

    ChatHistoryListener(ChatSocketManager owner) {
        this.owner = owner;
    }

    public void onHistoryLoaded(JsonArrayResult result) {
        try {
            for (int i = 0; i < result.result.size(); i++) {
                // Only these ten action names are shown; an entry with any other name is skipped
                // without being parsed.
                if (
                        result.result.get(i).actionName.equals("incomeMessage") ||
                                result.result.get(i).actionName.equals("acceptMemberToClan") || result.result.get(i).actionName.equals("memberLeaveClan")
                                || result.result.get(i).actionName.equals("editClan") || result.result.get(i).actionName.equals("promoteClanUser") || result.result.get(i).actionName.equals("demoteClanUser")
                                || result.result.get(i).actionName.equals("kickClanMember")
                                || result.result.get(i).actionName.equals("ClanWarBattleEnded") || result.result.get(i).actionName.equals("ClanWarStarted") || result.result.get(i).actionName.equals("ClanWarFinished")) {
                    // Extract the message fields from data
                    JSONObject data = new JSONObject(result.result.get(i).res.toString());
                    // Missing fields fall back to defaults: time 0, an empty sender and empty
                    // text.
                    long p_millis = 0;
                    if (data.has("timeStamp")) {
                        p_millis = data.getLong("timeStamp");
                    }

                    String p_sender = "";
                    if (data.has("sender")) {
                        p_sender = data.getString("sender");
                    }

                    String msg = "";
                    if (data.has("msg")) {
                        msg = data.getString("msg");
                    }

                    // An entry without msg is not posted at all, even when it has a sender or
                    // timeStamp.
                    if (data.has("msg")) {

                        if (data.has("msg_type")) {
                            int color_type = data.getInt("msg_type");
                            // The fourth argument is true only for the first array entry (i == 0).
                            // A msg_type is mapped to a colour through ColorLookup; without one,
                            // the other overload is called with false.
                            owner.postEvent(p_sender, msg, p_millis, (i == 0), ColorLookup.getColor(color_type));
                        } else {
                            owner.postEvent(p_sender, msg, p_millis, (i == 0), false);
                        }
                    }
                }
            }
        }
        catch (JSONException e) {
            // The catch sits outside the loop, so one malformed entry stops every entry after it
            // from being posted.
            Logger.logError("SocketIO", "Failed to get ID " +  e);
        }
    }

    @Override
    public void onComplete(JsonArrayResult result) {
        onHistoryLoaded(result);
    }

    @Override
    public void onFail(PeretsError error) {
        Logger.logError("SocketIO", "Failed to get chat history: " + error.getMessage());
    }
}
