/*
 * Completion listener for a Perets request that returns a private message. A non-null message
 * flagged as having data is stored in the shared game data and announced on the main thread, but
 * only while the screen has a fight state. Failures are ignored.
 */
package com.raldaren.orcania.aa.battle;

import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Models.User.PrivateMessageModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PrivateMessageEvent;

class PrivateMessageListener implements IPeretsActionCompleteListener {
	final FightingScreen screen;

	PrivateMessageListener(FightingScreen screen) {
		this.screen = screen;
	}

	public void handleMessage(PrivateMessageModel privateMessage) {
		// hasData is a boxed Boolean, so null is checked before comparing.
		if (privateMessage != null && privateMessage.hasData != null && privateMessage.hasData == true) {
			if (screen.getFightState() != null) {
				Perets.gameData().privateMessage = privateMessage;
				EventBus.postOnMainThread(new PrivateMessageEvent());
			}
		}
	}

	@Override
	public void onComplete(Object p_data) {
		handleMessage((PrivateMessageModel) p_data);
	}

	@Override
	public void onFail(PeretsError error) {
	}
}
