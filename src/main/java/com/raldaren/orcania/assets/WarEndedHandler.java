/*
 * Handles the end of a clan war pushed over the chat socket, and does nothing while the clan-war
 * toggle is off. It raises the clan-chat flag, posts the chat line and stores any user prizes,
 * then, when the cached clan has a war history list, appends a PastWarModel from the payload,
 * clears enemy and war data, marks the clan out of war and posts ClanWarStatusChangedEvent.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.colors.ColorLookup;
import com.raldaren.orcania.perets.Models.ClanWar.WarPrizeToCollect;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PastWarModel;

import com.raldaren.orcania.events.sound.ClanWarStatusChangedEvent;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.config.GameConstants;

import org.json.JSONException;
import org.json.JSONObject;

class WarEndedHandler extends ActionTask {
	final ChatSocketManager	parent;

	WarEndedHandler(ChatSocketManager parent)
	{
		this.parent = parent;
	}

	@Override
	public void run(Object... arg0)
	{

		if (GameConstants.getConstsData().TOGGLE_CLAN_WAR)
		{
			JSONObject json = (JSONObject) arg0[0];
			try
			{
				String msg = json.getString("msg");
				long timeStamp = json.getLong("timeStamp");
				int msgType = json.getInt("msg_type");

				// Unlike the member handlers, the flag is raised whatever room is current.
				Perets.staticNewNotificationAvailable.put("nccm", true);

				parent.postEvent("", msg, timeStamp, ColorLookup.getColor(msgType));

				boolean hasWarPrizes = false;
				String userPrizes = json.getString("user_prizes");

				// An empty user_prizes string means no prizes; otherwise Gson parses it into
				// WarPrizeToCollect, replacing gameData().warPrizes.
				if (!userPrizes.equals(""))
				{
					Perets.gameData().warPrizes = GsonHelper.gson().fromJson(userPrizes, WarPrizeToCollect.class);
					hasWarPrizes = true;
				}

				// Without cached clan data, a war object and its history list, nothing is recorded
				// and no status event is posted, though prizes and chat were already applied.
				if (Perets.currClanData != null && Perets.currClanData.war != null && Perets.currClanData.war.past != null)
				{
					PastWarModel warModel = new PastWarModel();

					// A missing key here throws after prizes and the chat line were stored,
					// leaving history and war state unchanged.
					warModel.warId = json.getString("warId");
					warModel.isFrom = json.getBoolean("isFrom");
					warModel.clanPoints = json.getInt("clanPoints");
					warModel.enemyPoints = json.getInt("enemyPoints");
					warModel.startTime = json.getLong("startTime");
					warModel.enemyFlagColorIndex = json.getInt("enemyFlagColorIndex");
					warModel.enemyEmblemIndex = json.getInt("enemyEmblemIndex");
					warModel.enemyEmblemColorIndex = json.getInt("enemyEmblemColorIndex");

					Perets.currClanData.war.past.add(warModel);
					Perets.currEnemyClanData = null;
					Perets.currClanData.war.isInWar = false;
					Logger.logError("IS IN WAR", "Ended!");
					Perets.currClanWarData = null;
					EventBus.postOnMainThread(new ClanWarStatusChangedEvent(hasWarPrizes));
				}
			} catch (JSONException e)
			{
				Logger.logError("SocketIO", "Failed to get ID " + e);
			}
		}
	}

}
