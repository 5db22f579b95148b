/*
 * Keeps one opponent slot for battle selection: the current opponent model plus win state,
 * timestamps, map position and a challenge flag. nextEnemy replaces the model in place through
 * Perets, picking the stronger-opponents query or the bot query by the current model's isRealEnemy
 * flag, and reports through the given listener. setWon stamps the win time, and toShow uses it, so
 * the slot stays hidden until nextEnemy clears isWon.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.OpponentsListResult;
import com.raldaren.orcania.perets.Results.PeretsError;

public class EnemyWrapper {

	/**
	 * Swapped out by each successful nextEnemy; the constructor writes isRealEnemy and
	 * spartania.isChallenge into the model it is given, so the caller's object changes too.
	 */
	OpponentIdentificationModel opponentIdentificationModel;

	boolean isWon;
	/**
	 * Zero until the first setWon, and kept across nextEnemy, so a new bot waits out the cooldown
	 * from the previous win.
	 */
	private long timeWon;

	private long timeCreated;

	private EnemyMapLocation currPositionIndexOnMap;

	private boolean isChallange;

	public EnemyWrapper(OpponentIdentificationModel enemy, boolean isRealEnemy) {
		this(enemy, isRealEnemy, false);
	}

	public EnemyWrapper(OpponentIdentificationModel enemy, boolean isRealEnemy, boolean isChallenge) {
		this.opponentIdentificationModel = enemy;
		this.opponentIdentificationModel.isRealEnemy = isRealEnemy;
		this.isWon = false;
		this.timeWon = 0;
		this.isChallange = isChallenge;
		this.opponentIdentificationModel.spartania.isChallenge = isChallenge;
	}

	/**
	 * Takes the first bot from the result and marks it a bot; callback may be null and gets the
	 * whole result on success.
	 */
	final void getFakeOpponent(final LoadingActionListener<Object> callback) {
		Perets.getBotOpponents(new LoadingActionListener<OpponentsListResult>(new IPeretsActionCompleteListener<OpponentsListResult>() {

			@Override
			public void onComplete(OpponentsListResult result) {

				if (result.getOpponents() != null && !result.getOpponents().isEmpty() && result.getOpponents().get(0) != null) {
					opponentIdentificationModel = result.getOpponents().get(0);
					opponentIdentificationModel.isRealEnemy = false;
					isWon = false;
				} else {
					// On an empty result only onFail reaches the callback.
					if (callback != null) {
						callback.onFail(new PeretsError(2, LocalizationManager.getCurrentData().NO_OPPONENTS));
					}
					return;
				}

				if (callback != null) {
					callback.onComplete(result);
				}
			}

			@Override
			public void onFail(PeretsError error) {
				if (callback != null) {
					// The listener gets a null error here, not the one received.
					callback.onFail(null);
				}
			}
		}), 1, opponentIdentificationModel.isRealEnemy);
	}

	/**
	 * callback is used without a null check, so it must not be null; success passes null, not the
	 * result.
	 */
	private void getRealEnemy(final LoadingActionListener<Object> callback) {
		
		Perets.getStrongerOpponents(new LoadingActionListener<OpponentsListResult>(new IPeretsActionCompleteListener<OpponentsListResult>() {
			@Override
			public void onComplete(OpponentsListResult result) {
				if (result.getOpponents() != null && !result.getOpponents().isEmpty() && result.getOpponents().get(0) != null) {

					opponentIdentificationModel = result.getOpponents().get(0);
					opponentIdentificationModel.isRealEnemy = true;
					isWon = false;
					callback.onComplete(null);
				} else {
					// No real opponent available: fall back to a bot, still treated as a real enemy slot
					getFakeOpponent(new LoadingActionListener<Object>(new IPeretsActionCompleteListener<Object>() {
						@Override
						public void onComplete(Object data) {
							// getFakeOpponent has just set this false on the new bot; setting it
							// back keeps later nextEnemy calls on the stronger-opponents path.
							opponentIdentificationModel.isRealEnemy = true;
							callback.onComplete(null);
						}

						@Override
						public void onFail(PeretsError error) {
							callback.onFail(error);
						}
					}));
				}

			}

			@Override
			public void onFail(PeretsError error) {
				callback.onFail(null);
			}
		}), 1, null);
	}

	public boolean didWon() {
		return isWon;
	}

	public EnemyMapLocation getCurrPositionIndexOnMap() {
		return currPositionIndexOnMap;
	}

	public boolean getIsChallenge() {
		return this.isChallange;
	}

	public OpponentIdentificationModel getOpponentIdentificationModel() {
		return opponentIdentificationModel;
	}

	public long getTimeCreated() {
		return this.timeCreated;
	}

	public long getTimeWon() {
		return timeWon;
	}

	public void nextEnemy(LoadingActionListener<Object> callback) {
		if (opponentIdentificationModel.isRealEnemy) {
			getRealEnemy(callback);
		} else {
			getFakeOpponent(callback);
		}
	}

	public void setEnemyMapPosition(EnemyMapLocation enemyMapLocation) {
		this.currPositionIndexOnMap = enemyMapLocation;
	}

	public void setTimeCreatedNow() {
		this.timeCreated = Perets.now();
	}

	public void setWon() {
		this.isWon = true;
		this.timeWon = Perets.now();
	}

	public boolean toShow() {
		// With TIME_FOR_NEW_BOT_MINUTES 5 and timeWon 1,000,000, an unwon bot appears once now
		// passes 1,300,000; a real enemy shows whenever not won.
		return !didWon() && (timeWon + 60000 * GameConstants.getConstsData().TIME_FOR_NEW_BOT_MINUTES < Perets.now() || getOpponentIdentificationModel().isRealEnemy);
	}

}
