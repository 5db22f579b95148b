/*
 * Static entry points the HUD uses to sign in to the game platform and to open the achievements,
 * leaderboard, ranking and settings screens. LoginToPlatform chains platform sign-in into a server
 * login keyed by the device id, and resets the game once a token arrives. Each callback's work is
 * posted with Gdx.app.postRunnable, so it runs on the render thread and not on the thread that
 * reported the result. showAchievements and showLeaderBoard open platform screens only when signed
 * in; otherwise they post a popup whose OK action starts LoginToPlatform.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud;

import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.orcania.NewGUI.EvoStar.RankingPopup.PlayerRankingPopup;
import com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup.SettingsContainer;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.Token;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.platform.PlatformLoginEvents;

public class MainHUDHelper {
	
	public static final String TAG = "MainHUDHelper";
	public static void LoginToPlatform() {
		GameHolder.instance.getGamePlatformService().signIn(new PlatformLoginEvents() {
			@Override
			public void onComplete() {
				Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
					@Override
					public void run() {
						
						// Runs only after platform sign-in succeeds; the server login then uses
						// the device id, not any platform account data.
						GameHolder.instance.getLoginService().login(GameHolder.instance.getDeviceIdProvider().getDeviceId(), new LoadingActionListener<Token>(new IPeretsActionCompleteListener<Token>() {
							@Override
							public void onComplete(Token result) {
								Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
									@Override
									public void run() {
										// The game is reset only after the server login has
										// returned a token, so the new session starts from that
										// login.
										GameHolder.instance.resetGame();
									}
								}));
							}
							@Override
							public void onFail(final PeretsError error) {
								Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
									@Override
									public void run() {
										// A failed server login is only logged; the user gets no
										// message and nothing is retried.
										Logger.logMessage(TAG, "Error: "+error);
									}
								}));
							}
						}, true));
						
					}
				}));
			}

			@Override
			public void onFail(final String errorMessage) {
				Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
					@Override
					public void run() {
						// A failed platform sign-in is likewise only logged, and the server login
						// is never attempted.
						Logger.logMessage(TAG, "Error: "+errorMessage);
					}
				}));
			}

			@Override
			public void onCanceled() {
				Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
					@Override
					public void run() {
						// Cancelling sign-in does not stop the game; it refreshes from the server
						// and keeps the current session.
						GameHolder.instance.refreshFromServer();
					}
				}));
			}

		});
	}
	public static void showAchievements() {


		// The sign-in check decides between the platform's own screen and the sign-in prompt.
		if (GameHolder.instance.getGamePlatformService().isSignedIn()) {
			GameHolder.instance.getGamePlatformService().showAchievements();
		} else {
			// OK on this prompt only starts LoginToPlatform; success ends in resetGame, so
			// achievements are not reopened afterwards.
			PopupHelper.postPopup(new ApprovalBoxSpartania() {

				@Override
				protected ActionRunnable actionOk() {
					return new ActionRunnable(new ActionTask() {

						@Override
						public void run() {
							MainHUDHelper.LoginToPlatform();
						}
					});
				}

				@Override
				protected String getDescriptionString() {
					return LocalizationManager.getCurrentData().MUST_SIGN_IN;
				}

				@Override
				protected String getTitleString() {
					return LocalizationManager.getCurrentData().ERROR_TITLE;
				}
			}, true);
		}
	}
	
	public static void showLeaderBoard() {


		if (GameHolder.instance.getGamePlatformService().isSignedIn()) {
			GameHolder.instance.getGamePlatformService().showLeaderboards();
		} else {
			// Same prompt as in showAchievements, leading to the same sign-in chain.
			PopupHelper.postPopup(new ApprovalBoxSpartania() {

				@Override
				protected ActionRunnable actionOk() {
					return new ActionRunnable(new ActionTask() {

						@Override
						public void run() {
							MainHUDHelper.LoginToPlatform();
						}
					});
				}

				@Override
				protected String getDescriptionString() {
					return LocalizationManager.getCurrentData().MUST_SIGN_IN;
				}

				@Override
				protected String getTitleString() {
					return LocalizationManager.getCurrentData().ERROR_TITLE;
				}
			}, true);
		}
	}
	
	public static void showRanking() {
		// Unlike achievements and leaderboards, ranking and settings open with no sign-in check.
		PopupHelper.showPopup(new PlayerRankingPopup());
	}
	
	public static void showSettings() {
		PopupHelper.showPopup(new SettingsContainer());
	}
}
