/*
 * Handles a chat-socket payload for a member leaving the clan. The chat line is posted in every
 * case; if the leaver is the local user the handler then leaves the room, clears the cached clan,
 * war and enemy state and the "ncjrn" flag and posts ClanAcceptedEvent, otherwise it reloads
 * members with MemberLeftRefreshCallback.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.colors.ColorLookup;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Perets;

import com.raldaren.orcania.events.sound.ClanAcceptedEvent;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.storage.PreferencesStore;

import org.json.JSONException;
import org.json.JSONObject;

class MemberLeftHandler extends ActionTask {
	final ChatSocketManager	parent;

	MemberLeftHandler(ChatSocketManager parent)
	{
		this.parent = parent;
	}

	@Override
	public void run(Object... arg0)
	{
		JSONObject json = (JSONObject) arg0[0];
		try
		{
			// All five fields are read first, so a missing key logs an error before any flag, chat
			// post or state change.
			long timeStamp = json.getLong("timeStamp");
			String sender = json.getString("sender");
			int msg_type = json.getInt("msg_type");
			String msg = json.getString("msg");

			String sender_id = json.getString("sender_id");

			if (parent.currentRoomId != null && parent.currentRoomId.startsWith(ChatSocketManager.clanRoomPrefix))
			{
				Perets.staticNewNotificationAvailable.put("nccm", true);
			}

			parent.postEvent(sender, msg, timeStamp, ColorLookup.getColor(msg_type));

			// Unlike the kick handler, the leaver is identified by sender_id, and the chat line
			// has already been posted.
			if (sender_id.equals(Perets.getUserId()))
			{

				ChatSocketManager.getInstance().leaveCurrentRoom();
				D.setPlayerClan(null, false);
				Perets.currClanData = null;
				Perets.currClanWarData = null;
				Perets.currEnemyClanData = null;
				Perets.cachedClanMembersList = null;
				Perets.cachedEnemyClanMembersList = null;
				PreferencesStore.putBoolean("ncjrn", false);
				Perets.staticNewNotificationAvailable.put("ncjrn", false);
				EventBus.postOnMainThread(new ClanAcceptedEvent());
			}
			else
			{
				parent.loadClanMembers(new MemberLeftRefreshCallback(this));
			}
		} catch (JSONException e)
		{
			Logger.logError("SocketIO", "Failed to get ID " + e);
		}
	}
}
