/*
 * Stores a successful OpponentsListResult in StateManager.cachedTopFriends, forwards it to an
 * optional LoadingActionListener, then posts a SoundEvent on the main thread.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.SoundEvent;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Results.OpponentsListResult;
import com.raldaren.orcania.perets.Results.PeretsError;

final class CachedTopFriendsListener implements IPeretsActionCompleteListener<OpponentsListResult> {
	final LoadingActionListener listener;
	CachedTopFriendsListener(LoadingActionListener listener) { this.listener = listener; }
	public void onComplete(OpponentsListResult answers) {
		// A null result keeps the earlier cached list, but the listener call and the SoundEvent
		// still happen.
		if (answers != null) {
			StateManager.cachedTopFriends = answers;
		}
		if (this.listener != null) {
			this.listener.onComplete(answers);
		}
		// Posted after the listener returns, and on success only, because onFail posts nothing.
		EventBus.postOnMainThread(new SoundEvent());
	}

	public void onFail(PeretsError error) {
		if (this.listener != null) {
			this.listener.onFail(error);
		}
	}
}
