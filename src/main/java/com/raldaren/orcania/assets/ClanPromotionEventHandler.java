/*
 * Handles the "promoteClanUser" socket event. It shows the promotion line in chat in a colour
 * chosen by msg_type. When the promoted user is the player, it also shows a green notice and
 * reloads clan members; otherwise it reloads the clan. Either way a refresh event follows.
 */
package com.raldaren.orcania.assets;

import com.badlogic.gdx.graphics.Color;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.colors.ColorLookup;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Perets;

import org.json.JSONException;
import org.json.JSONObject;

class ClanPromotionEventHandler extends ActionTask
{

    private final ChatSocketManager parent;

    ClanPromotionEventHandler(final ChatSocketManager theParent)
    {
        parent = theParent;
    }

    @Override
    public void run(Object... in)
    {
        JSONObject json = (JSONObject) in[0];
        try
        {
            // A missing field makes getString, getLong or getInt throw JSONException, so nothing
            // is shown or reloaded and only an error is logged.
            String userId = json.getString("userId");
            String userName = json.getString("userName");
            long timeStamp = json.getLong("timeStamp");
            String sender = json.getString("sender");
            String msg = json.getString("msg");
            int msgType = json.getInt("msg_type");

            // Marks a new clan chat notification only while the joined room is a clan room.
            if (parent.currentRoomId != null && parent.currentRoomId.startsWith(ChatSocketManager.clanRoomPrefix)) {
                Perets.staticNewNotificationAvailable.put("nccm", true);
            }
            Color color = ColorLookup.getColor(msgType);
            parent.postEvent(sender, msg, timeStamp, color);

            if (userId.equals(Perets.getUserId())) {
                // A userName of "X" gives the PROMOTED_BY text followed by "X!".
                String promotedMsg =  LocalizationManager.getCurrentData().PROMOTED_BY + userName + "!";
                TempTextMessageHelper.showMessage(promotedMsg, Color.GREEN);
                parent.loadClanMembers(new PromotionRefreshCallback(this));
            } else {
                parent.loadClan(new ClanMembersRefreshCallback2(this));
            }
        } catch (JSONException e)
        {
            Logger.logError("SocketIO", "Failed to get ID " + e);
        }
    }
}
