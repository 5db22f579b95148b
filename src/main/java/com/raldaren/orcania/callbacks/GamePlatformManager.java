/*
 * Connects the game's GameHelper and NetworkService calls to Google Play Games: submitting trophy
 * scores, unlocking achievements, opening the native achievement and leaderboard screens, and
 * signing in. signIn stores the caller's PlatformLoginEvents. If the player is not already signed
 * in, it runs a SignInDelayTask, which posts a SignInSucceededTask to the main looper, where
 * beginUserInitiatedSignIn is called. Results come back through onSignInSucceeded and
 * onSignInFailed, which post SignInCompleteTask or SignInErrorTask to the libGDX render thread to
 * notify that callback. The package-private gameHelper and signInCallback fields are the state
 * those task classes read.
 */
package com.raldaren.orcania.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.games.Games;
import com.raldaren.orcania.AndroidStarter;
import com.raldaren.orcania.R;
import com.raldaren.orcania.platform.GameHelper;
import com.raldaren.orcania.platform.NetworkService;
import com.raldaren.orcania.platform.PlatformLoginEvents;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.logging.Logger;

public class GamePlatformManager implements GameHelper, NetworkService
{

	private final AndroidStarter activity;
	final Toggleable gameHelper;
	public String logTag = "GamePlatformManager";

	// ===============================================
	// GamePlatformManager Constructors
	// ===============================================

	public GamePlatformManager(AndroidStarter activity, Toggleable gameHelper)
	{

		this.activity = activity;
		this.gameHelper = gameHelper;
		// Auto-connect is turned off here, and this object becomes the helper's listener for
		// sign-in results.
		this.gameHelper.setAutoConnect(false);
		this.gameHelper.setListener(this);

	}

	private String getTrophiesLeaderboardId()
	{
		return this.activity.getString(R.string.leaderboard_trophies);
	}

	@Override
	public void submitScore(long score)
	{
		try
		{
			// The score goes to the trophies leaderboard only when signed in; otherwise it is
			// dropped without any log entry, unlike in unlockAchievement.
			if(this.isSignedIn()) Games.Leaderboards.submitScore(this.gameHelper.getApiClient(), getTrophiesLeaderboardId(), score);

		}

		catch(Exception e)
		{
			Logger.reportError(logTag, "submitScore", e);
		}

	}

	// ===============================================
	// Login
	// ===============================================

	@Override
	public void signIn(final PlatformLoginEvents _signInCb)
	{
		// Each call replaces the stored callback, including the signIn(null) made by
		// showLeaderboards, so an earlier caller's callback is then no longer notified.
		signInCallback = _signInCb;
		// The user was already logged in, so there's no need to login
		if(this.gameHelper.isSignedIn())
		{
			if(signInCallback != null) signInCallback.onComplete();
		}
		// The user is not logged in so we need to login
		else
		{
			try
			{
				Handler hand = new Handler(Looper.getMainLooper());
				// Because run() is called directly, SignInDelayTask executes on the calling
				// thread; its only work is posting the actual sign-in to the main-looper handler.
				new Thread(new ActionRunnable(new SignInDelayTask(this, hand))).run();
			}
			catch(Throwable e)
			{
				Logger.logError(logTag, "gameHelper.beginUserInitiatedSignIn() :: " + e.getMessage());
				if(signInCallback != null) signInCallback.onFail(e.getMessage());
			}
		}
	}

	@Override
	public void unlockAchievement(String achiementId)
	{
		try
		{
			if(this.isSignedIn())
			{
				Games.Achievements.unlock(this.gameHelper.getApiClient(), achiementId);
			}
			else
			{
				Logger.logMessage(logTag, "unlockAchievement: not logged in");
			}

		}

		catch(Exception e)
		{
			Logger.reportError(logTag, "unlockAchievement", e);
		}

	}

	// ===============================================
	// Events and Callbacks
	// ===============================================

	@Override
	public boolean isSignedIn()
	{
		return this.gameHelper.isSignedIn();
	}

	@Override
	public void signOut()
	{
		// The helper is switched off on the UI thread.
		this.activity.runOnUiThread(new CallbackRunnable(this.gameHelper));
	}

	@Override
	public boolean isAvailable()
	{
		// Play Games is always there on Android; only iOS callers ask.
		return true;
	}

	@Override
	public void notifySignInFailed()
	{
		// Run on the render thread
		Gdx.app.postRunnable(new ActionRunnable(new SignInFailedTask(this)));
	}

	// ===============================================
	// Native dialogs
	// ===============================================

	@Override
	public void showAchievements()
	{

		try
		{

			this.activity.startActivityForResult(Games.Achievements.getAchievementsIntent(this.gameHelper.getApiClient()), 21);

		}

		catch(Exception e)
		{
			Logger.reportError(logTag, "showNativeAchievements", e);
		}

	}

	@Override
	public void showLeaderboards()
	{

		try
		{

			if(this.gameHelper.isSignedIn())
			{
				this.activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(this.gameHelper.getApiClient(), getTrophiesLeaderboardId()),
						100);
			}
			else
			{
				if(!this.gameHelper.isConnecting())
				{
					// Starts a sign-in with no callback when none is in progress; nothing here
					// opens the leaderboard after it succeeds, so the player has to ask for it
					// again.
					signIn(null);
				}
			}

		}

		catch(Exception e)
		{
			Logger.reportError(logTag, "showNativeLeaderboard", e);
		}

	}

	@Override
	public String getServerAuthCode()
	{
		return "";
	}

	@Override
	public String getPlayerId()
	{
		return Games.Players.getCurrentPlayerId(gameHelper.apiClient);
	}

	/**
	 * The posted tasks read this field when they run and call it without a null check, so it must
	 * stay non-null until they have run.
	 */
	PlatformLoginEvents signInCallback;

	@Override
	public void onSignInFailed()
	{
		if(signInCallback != null) Gdx.app.postRunnable(new ActionRunnable(new SignInErrorTask(this)));
	}

	@Override
	public void onSignInSucceeded()
	{
		try
		{
			if(signInCallback != null) Gdx.app.postRunnable(new ActionRunnable(new SignInCompleteTask(this)));
		}
		catch(Exception e)
		{
			Logger.reportError(logTag, "onSignInSucceeded", e);
		}
	}
}
