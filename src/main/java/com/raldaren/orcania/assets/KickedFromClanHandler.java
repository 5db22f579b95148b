/*
 * Handles a chat-socket payload about a player removed from the clan. If the affected player is
 * the local user, it shows a red message, leaves the current room, clears the cached clan, war and
 * enemy fields in D and Perets, resets the stored and in-memory "ncjrn" flag and posts
 * ClanAcceptedEvent; otherwise it posts the chat line and reloads members through
 * KickedRefreshCallback.
 */
package com.raldaren.orcania.assets;

import com.badlogic.gdx.graphics.Color;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.colors.ColorLookup;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Perets;

import com.raldaren.orcania.events.sound.ClanAcceptedEvent;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.storage.PreferencesStore;

import org.json.JSONException;
import org.json.JSONObject;

class KickedFromClanHandler extends ActionTask {
	final ChatSocketManager	parent;

	KickedFromClanHandler(ChatSocketManager parent)
	{
		this.parent = parent;
	}

	@Override
	public void run(Object... arg0)
	{
		JSONObject json = (JSONObject) arg0[0];
		try
		{
			// Only affectedId is read on the local-user path; the chat fields are read only in the
			// other branch.
			if (json.getString("affectedId").equals(Perets.getUserId()))
			{
				TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().KICKED_FROM_CLAN, Color.RED);

				ChatSocketManager.getInstance().leaveCurrentRoom();
				D.setPlayerClan(null, false);
				Perets.currClanData = null;
				Perets.currClanWarData = null;
				Perets.currEnemyClanData = null;
				Perets.cachedClanMembersList = null;
				Perets.cachedEnemyClanMembersList = null;
				// The flag is cleared both in preferences and in the live notification map so the
				// two agree.
				PreferencesStore.putBoolean("ncjrn", false);
				Perets.staticNewNotificationAvailable.put("ncjrn", false);
				EventBus.postOnMainThread(new ClanAcceptedEvent());
			}
			else
			{
				String sender = json.getString("sender");
				String msg = json.getString("msg");
				long timeStamp = json.getLong("timeStamp");
				int msgType = json.getInt("msg_type");

				if (parent.currentRoomId != null && parent.currentRoomId.startsWith(ChatSocketManager.clanRoomPrefix))
				{
					Perets.staticNewNotificationAvailable.put("nccm", true);
				}

				parent.postEvent(sender, msg, timeStamp, ColorLookup.getColor(msgType));

				parent.loadClanMembers(new KickedRefreshCallback(this));
			}

		} catch (JSONException e)
		{
			Logger.logError("SocketIO", "Failed to get ID "
					+ e);
		}
	}

}
