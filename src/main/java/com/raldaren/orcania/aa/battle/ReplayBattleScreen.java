/*
 * Fighting screen that plays back a recorded battle. Render applies each recorded action once the
 * fight timer reaches its timestamp, spawning warriors or ending on a surrender, and then removes
 * it. Playback waits for the first applySpeed call and ends when no units and no actions remain.
 * The end dialog's texts depend on the recorded outcome, and a copy taken at construction feeds a
 * restart.
 */
package com.raldaren.orcania.aa.battle;

import com.badlogic.gdx.Game;
import com.raldaren.orcania.Enums.BattleActionType;
import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.entities.BattleEntity;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.sound.MusicEvent;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Models.BattleActionModel;
import com.raldaren.orcania.perets.Models.Inbox.ReplayModel;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.StartLevelResult;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;

public class ReplayBattleScreen extends FightingScreen {
	/**
	 * Timestamp of the last warrior spawn that played an enter sound; warriors sharing a timestamp
	 * play it only once.
	 */
	private Long lastTimestamp;

	private boolean started = false;
	private boolean playerWon = false;
	/**
	 * True when the first recorded action spawns a special unit type; passed to setTimerStarted
	 * when playback begins.
	 */
	private boolean warriorFlag = false;
	public ReplayModel replay;
	/**
	 * Taken before render starts removing actions; RestartReplayCallback passes it to a new replay
	 * screen.
	 */
	ReplayModel replayCopy;

	public ReplayBattleScreen(Game game, StartLevelResult result, ReplayModel replayModel) {
		super(game, result);

		this.playerWon = replayModel.didWin;
		replayModel.fillActionsArray();

		this.replay = replayModel;
		replayCopy = replayModel.copy();

		registerStageListener();
	}

	private void registerStageListener() {

		if (this.replay == null || this.replay.actionsArray == null || this.replay.actionsArray.size == 0)
			return;

		// Only the first action decides warriorFlag. An empty array leaves it unset.
		BattleActionModel actionModel = this.replay.actionsArray.get(0);

		if (actionModel != null && actionModel.action != null && BattleActionType.isWarriorType(actionModel.action)) {
			UnitType warriorType = BattleActionType.warriorTypeForType(actionModel.action);

			this.warriorFlag = warriorType != null && UnitType.isSpecial(warriorType);
		}
	}

	@Override
	public long addCollectedResource(ResourcesEnum type, PeretsBuilding buildingData, Long amount) {
		// do nothing in replay
		return amount;
	}

	/**
	 * Spawns the warrior a recorded action describes, or ends the battle for a surrender; other
	 * action types do nothing. timeFromReleaseWarrior is how many milliseconds the timer ran past
	 * the action's timestamp.
	 */
	public void applyAction(BattleActionModel action, Long timeFromReleaseWarrior) {

		if (BattleActionType.isWarriorType(action.action)) {

			UnitType warriorType = BattleActionType.warriorTypeForType(action.action);
			boolean warriorEnterSound = false;
			// The first warrior always plays its sound; later ones play it only when their
			// timestamp differs from the previous one, so two warriors at 3000 ms give one sound.
			if (lastTimestamp == null) {
				warriorEnterSound = true;
				lastTimestamp = action.actionTimesStamp;
			} else if (lastTimestamp.equals(action.actionTimesStamp)) {
				warriorEnterSound = false;
			} else {
				warriorEnterSound = true;
				lastTimestamp = action.actionTimesStamp;
			}
			boolean isFriendAssist = (action.isFriendAssist != null) ? action.isFriendAssist : false;
			int level = (action.presentationLevel != null) ? action.presentationLevel : 5;

			boolean isSpecial = (warriorType != null && UnitType.isSpecial(warriorType));

			getFightState().setTimerStarted(isSpecial);

			// Special units go through createWarrior with both start coordinates; others use
			// createWarriorSimple, which takes only the y start position.
			BattleEntity newWarrior = UnitType.isSpecial(warriorType) ? createWarrior(warriorType, level, false, null,false, isFriendAssist, action.yStartPosition, action.xStartPosition, timeFromReleaseWarrior, Long.valueOf(0)) : createWarriorSimple(warriorType, level, false, null, false, isFriendAssist, action.yStartPosition, timeFromReleaseWarrior);

			// Scale marks the outcome: 1.1 when the recorded player won, 0.9 otherwise.
			newWarrior.getActor().setScale(this.playerWon ? 1.1f : 0.9f);

			// female commanders play the enter sound at a higher pitch
			if (!UnitType.isCommander(warriorType)) {
				if (warriorEnterSound) {
					GameHolder.instance.sessionManager.playSoundOnce(UnitType.getEnterSound(warriorType), false);
				}
			} else {
				if (Perets.gameData().isMale()) {
					if (warriorEnterSound) {
						GameHolder.instance.sessionManager.playSoundOnce(UnitType.getEnterSound(warriorType), false);
					}
				} else {
					if (warriorEnterSound) {
						GameHolder.instance.sessionManager.playSoundLooped(UnitType.getEnterSound(warriorType), 1f, 1.7f, 0, false, false);
					}
				}
			}

			EventBus.postOnMainThread(new AnalyticsEvent(warriorType.toString() + "WARRIOR_DEPLOYED_SUFFIX"));
		} else if (action.action == BattleActionType.surrender) {
			finishBattle(true, true, false);
		}
	}

	public void showReplayDialog(String p_title, String p_description) {
		PopupHelper.postPopup(new RestartReplayApprovalBox(this, this, p_title, p_description), false);
	}

	@Override
	protected void finishBattle(boolean isEnemySerrendered, boolean iSurrendered, boolean p_isRetreat) {
		// Render keeps calling this each frame once units and actions are gone, so the flag makes
		// the dialog open only once.
		if (!isFinished) {
			isFinished = true;
			EventBus.postOnMainThread(new MusicEvent(false));

			getFightState().stopFightTimer();

			if (iSurrendered == true)
			{
				D.logReplayWatched(false);
				showReplayDialog(LocalizationManager.getCurrentData().ENEMY_SERRENDERED,LocalizationManager.getCurrentData().SURRENDER_DESC);
			} else if (isEnemySerrendered == true && playerWon == false) {
				D.logReplayWatched(false);
				showReplayDialog(LocalizationManager.getCurrentData().ENEMY_LOST,LocalizationManager.getCurrentData().LOST_DEST);
			} else if (isEnemySerrendered == false && playerWon == true) {
				D.logReplayWatched(false);
				showReplayDialog(LocalizationManager.getCurrentData().ENEMY_WON,LocalizationManager.getCurrentData().WON_DESC);
			} else {
				D.logReplayWatched(true);
				showReplayDialog("",LocalizationManager.getCurrentData().REPLAY_DESC);
			}
		}
	}

	public void applySpeed(float renderingSpeed) {
		// the first call starts playback, later calls only change speed and resume
		if (!started) {
			started = true;

			this.isBarbarianAttacking = true;

			this.renderingSpeed = renderingSpeed;
			getFightState().setTimerStarted(warriorFlag);
		} else {
			this.renderingSpeed = renderingSpeed;
			getFightState().startFightTimer();
			StateManager.isFightPaused = false;
		}
	}

	@Override
	public void render(float delta) {
		super.render(delta);

		if (started) {
			// Drains every action due this frame, so a long frame can apply several; only the head
			// is checked, so actions must be in timestamp order.
			while (this.replay.actionsArray.size > 0 && this.replay.actionsArray.first().actionTimesStamp <= getFightState().fightTimer.getElapsedMillis())
			{
				// Lateness in milliseconds: a timer at 5040 and a stamp of 5000 give 40.
				Long timePassed = getFightState().fightTimer.getElapsedMillis() - this.replay.actionsArray.first().actionTimesStamp;
				BattleActionModel action = this.replay.actionsArray.first();
				Logger.logObject("actionTimesStamp", action.actionTimesStamp);
				Logger.logObject("getFightingHUD().m_fightTimer.getTimeFromStart()", Long.valueOf(getFightState().fightTimer.getElapsedMillis()));
				applyAction(action, timePassed);
				this.replay.actionsArray.removeIndex(0);
			}

			// Ends only when units and pending actions are both gone, so a gap between spawns does
			// not end playback.
			if (!hasUnits()) {
				if (replay.actionsArray.size == 0) {
					finishBattle(true, false, false);
				}
			}
		}
	}
	@Override
	public boolean hasUnits() {
		return super.hasUnits();
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void showResultPopup() {
		PopupHelper.postPopup(new ExitReplayApprovalBox(this), false);
	}

	/**
	 * Pauses playback; the next applySpeed call or a resume callback clears the pause flag.
	 */
	public void checkPrivateMessages() {
		getFightState().stopFightTimer();
		StateManager.isFightPaused = true;
	}
}
