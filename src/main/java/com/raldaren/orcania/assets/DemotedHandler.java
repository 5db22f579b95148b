/*
 * Handles a chat-socket demotion payload: it posts the chat line through the parent
 * ChatSocketManager, then asks that manager to reload data with a callback that later posts the
 * refreshed clan state. A demoted local player gets a temporary message and a member reload; any
 * other demotion reloads the clan.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.colors.ColorLookup;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Perets;

import com.raldaren.orcania.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class DemotedHandler extends ActionTask {
	final ChatSocketManager	parent;

	DemotedHandler(ChatSocketManager parent)
	{
		this.parent = parent;
	}

	@Override
	public void run(Object... arg0)
	{
		JSONObject json = (JSONObject) arg0[0];
		// All six fields are read before any side effect, so a missing key only logs an error and
		// nothing is posted or reloaded.
		try
		{
			String userId = json.getString("userId");
			String userName = json.getString("userName");
			long timeStamp = json.getLong("timeStamp");
			String sender = json.getString("sender");
			String msg = json.getString("msg");
			int msgType = json.getInt("msg_type");

			// The clan-chat notification flag is raised only when the current room is a clan room.
			if (parent.currentRoomId != null && parent.currentRoomId.startsWith(ChatSocketManager.clanRoomPrefix))
			{
				Perets.staticNewNotificationAvailable.put("nccm", true);
			}

			parent.postEvent(sender, msg, timeStamp, ColorLookup.getColor(msgType));

			if (userId.equals(Perets.getUserId()))
			{
				TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().DEMOTED_BY
						+ userName + "!");
				parent.loadClanMembers(new DemotedRefreshCallback(this));
			}
			else
			{
				parent.loadClan(new DemotedClanRefreshCallback(this));
			}
		} catch (JSONException e)
		{
			Logger.logError("SocketIO", "Failed to get ID " + e);
		}
	}
}
