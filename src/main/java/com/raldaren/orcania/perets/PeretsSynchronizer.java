/*
 * Sends pending local game changes to the server and applies what the server sends back. While
 * shouldSyncData is set, render starts a sync once enough time has passed since lastDataSync.
 * startSync and stopSync toggle that flag; pause sends one last sync and stops; resume either
 * restarts syncing or resets the game. sync takes new update strings from D only after the
 * previous batch was accepted, so a failed batch is sent again on the next attempt, and
 * currentlySynching prevents overlapping requests. Failures go to handleError, which shows a reset
 * popup for other codes or once retries run out.
 */
package com.raldaren.orcania.perets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.FocusContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.PopupUtils;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;
import com.raldaren.orcania.events.sound.SyncBlockedEvent;
import com.raldaren.orcania.loading.LoadingScreen;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.SyncResult;

/**
 * A utility class that will handle all the data synchronizing needs of Perets In addition, it manages the time for this server
 * 
 */
public class PeretsSynchronizer {

	private static final int DEVICE_TIME_CHANGED_ERROR_CODE = 600;
	private static final String TAG = "PeretsSynchronizer";

	public static void UpdateTimeEventsIfNeeded() {
		PeretsTimeUpdatesHelper.PeriodicUpdate();
	}

	public static void deviceTimeChanged() {

	}

	/**
	 * Codes -1, 0 and 600 stay silent until retryCounter passes RETRY_POLICY; then the method
	 * calls itself with 500 to reach the popup branch. Callers increment retryCounter after this
	 * call, so with RETRY_POLICY 3 the counter is checked as 0, 1, 2, 3 and 4, and the fifth
	 * failure in a row shows the popup.
	 */
	static void handleError(PeretsError error) {
		AnalyticsManager.reportEvent("SyncEventFaliure", error != null ? error.getStatusCode() : -100);
		switch (error.getStatusCode()) {
			case -1:
			case DEVICE_TIME_CHANGED_ERROR_CODE:
			case 0:
				if (retryCounter > GameConstants.getConstsData().RETRY_POLICY)
					handleError(new PeretsError(500, ""));

				break;
			default:
				// The popup is posted to the render thread because sync callbacks may arrive on
				// another thread.
				Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
					@Override
					public void run() {
						// stop sync
						stopSync();

						EventBus.postOnMainThread(new SyncBlockedEvent());

						// show a no connection message that resets the game
						try {


							ApprovalBoxSpartania messageBox = new ApprovalBoxSpartania() {
								@Override
								protected String getTitleString() {
									return LocalizationManager.getCurrentData().NO_CONNECTION;
								}

								@Override
								protected String getDescriptionString() {
									return LocalizationManager.getCurrentData().CHECK_CONNECTION;
								}

								@Override
								protected ActionRunnable actionOk() {
									return new ActionRunnable(new ActionTask() {
										@Override
										public void run() {
											GameHolder.instance.resetGame();
										}
									});
								}
							};
							Group group = new Group();
							group.setSize(messageBox.getWidth(), messageBox.getHeight());
							group.addActor(messageBox);
							FocusContainer focusContainer = PopupUtils.surroundWithFocus(group, false);
							GameHolder.instance.messageStage.addActor(focusContainer);
						}
						catch (Exception e) {
							GameHolder.instance.resetGame();
						}
					}
				}));

				break;
		}
		Logger.logError(TAG, "Sync error: Code: " + error.getStatusCode() + ";");
	}

	public static void pause() {
		if (shouldSyncData) {
			// Errors are ignored here, so a failed final sync shows no popup; stopSync runs right
			// after the request is sent, not when it finishes.
			sync(true, null);
			stopSync();
		}
	}

	public static void render(float delta) {
		// Perets.now() is compared against seconds times 1000, so with SECONDS_TO_SYNC_DATA 30 a
		// sync starts once 30000 ms have passed. While a request is in flight, sync returns at
		// once, and render keeps trying each frame until lastDataSync moves forward.
		if (shouldSyncData && Perets.now() - lastDataSync >= GameConstants.getConstsData().SECONDS_TO_SYNC_DATA * 1000.0f) {
			sync();
		}
	}

	private static boolean shouldSyncData = false;

	public static void resume() {
		// if sync was shut down more than X minutes then reset the game
		if (lastDataSync < (Perets.now() - GameConstants.getConstsData().TIME_TO_RESTART_GAME_AFTER_PAUSE_MINUTES * 1000.0 * 60.0)) {
			GameHolder.instance.resetGame();
		}
		else if (!(GameHolder.instance.getScreen() instanceof LoadingScreen)) {
			startSync(); // if not in loading screen continue the sync
		}
	}

	public static void startSync() {
		shouldSyncData = true;
	}

	public static void stopSync() {
		shouldSyncData = false;
	}

	/**
	 * Clearing drops the unsent batch, drains D so those changes are never sent, and clears
	 * currentlySynching so a new sync can start even if a request is still out.
	 */
	public static void stopSync(boolean clearUpdates) {
		stopSync();
		if (clearUpdates) {
			updates = null;
			currentProgress = null;
			currentlySynching = false;
			D.getDataUpdatesAndReset(); // clear updates
		}
	}

	public static long lastDataSync = Perets.now();

	static int retryCounter = 0;

	static boolean currentlySynching = false;
	static String updates, currentProgress;

	private static void sync() {
		sync(false, null);
	}

	private static void sync(final boolean ignoreException, final AfterMethod afterSync) {
		if (!currentlySynching) {
			currentlySynching = true;
			// An updates string of two characters or fewer counts as empty and is refilled from D;
			// progress is refilled when it is shorter than two characters.
			if (updates == null || updates.length() <= 2)
				updates = D.getDataUpdatesAndReset();

			if (currentProgress == null || currentProgress.length() < 2)
				currentProgress = D.getProgressUpdatesAndReset();
			try {
				LocalPerets.syncCharacterIfNeeded(updates, currentProgress, new LoadingActionListener<SyncResult>(new IPeretsActionCompleteListener<SyncResult>() {
					@Override
					public void onComplete(SyncResult result) {
						// Clearing the batch lets the next sync take fresh data from D, and the
						// retry count starts over after a success.
						currentlySynching = false;
						currentProgress = null;
						updates = null;
						retryCounter = 0;

						// only add facebook friends count if higher
						if (Perets.gameData() != null && result != null && result.facebookFriendsAccepted != null
								&& result.facebookFriendsAccepted > Perets.gameData().facebookInvitesAccepted) {
							Perets.gameData().facebookInvitesAccepted = result.facebookFriendsAccepted;
						}

						// update my local rank with the servers ranking
						if (Perets.gameData() != null && result != null && result.rank != null) {
							Perets.gameData().rank = result.rank;
							Perets.gameData().realRank = result.rank;
						}
						// update local new trophies and fire an event when they changed
						if (Perets.gameData() != null && Perets.gameData().resources != null && result != null && result.newTrophies != null) {
							// The event fires only when the trophies really changed, to avoid
							// needless refreshes.
							if(!Perets.gameData().resources.newTrophies.equals(result.newTrophies)){
								Perets.gameData().resources.newTrophies = result.newTrophies;
								EventBus.postOnMainThread(new ResourcesChangedEvent());
							}
						}

						if (Perets.gameData() != null && result != null && result.shieldEnabledTime != null) {
							Perets.gameData().shieldEnabledTime = result.shieldEnabledTime;
						}
						
						if (Perets.gameData() != null && result != null && result.chatMessages != null) {
						}

						// The interval counts from the end of the last sync, not from its start.
						lastDataSync = Perets.now();
						if (afterSync != null) {
							afterSync.after();
						}
					}

					@Override
					public void onFail(PeretsError error) {
						// The batch is kept for a resend, and lastDataSync is updated so the retry
						// waits a full interval.
						lastDataSync = Perets.now();
						currentlySynching = false;

						// report the error unless errors are ignored
						if (!ignoreException) {
							handleError(error);
							retryCounter++;
						}
					}
				},false,false));
			}
			catch (Exception e) {
				// An exception thrown while starting the request is handled like a failure with
				// code -1.
				lastDataSync = Perets.now();
				currentlySynching = false;

				// report the error unless errors are ignored
				if (!ignoreException) {
					handleError(new PeretsError(-1, "Exception happened"));
					retryCounter++;
				}
				Logger.logException(TAG, e);
			}
		}
	}

	/**
	 * Skips the timer, but does nothing if a sync is already in flight; afterSync runs only on
	 * success.
	 */
	public static void syncImmediately() {
		sync(false, null);
	}
	
	public static void syncImmediately(AfterMethod afterSync) {
		sync(false, afterSync);
	}

}
