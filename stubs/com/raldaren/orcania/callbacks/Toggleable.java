package com.raldaren.orcania.callbacks;

import com.google.android.gms.common.api.GoogleApiClient;
import com.raldaren.orcania.platform.GameHelper;

/**
 * Stand-in for the Play Games sign-in helper (BaseGameUtils GameHelper): nobody signs in here, so
 * the player is never signed in and a user-initiated sign-in is answered as a player who declines it
 * (signInCancelled); the game then goes on as a guest.
 */
public class Toggleable
{
	public GoogleApiClient apiClient;
	public boolean signInCancelled;
	private GameHelper listener;

	public void setAutoConnect(boolean autoConnect)
	{
	}

	public void setListener(GameHelper listener)
	{
		this.listener = listener;
	}

	public void setEnabled(boolean enabled)
	{
	}

	public GoogleApiClient getApiClient()
	{
		// Null unless a caller sets apiClient, where the BaseGameUtils GameHelper throws
		// IllegalStateException when it has no client.
		return apiClient;
	}

	public boolean isSignedIn()
	{
		return false;
	}

	public boolean isConnecting()
	{
		return false;
	}

	public boolean hasSignInError()
	{
		return false;
	}

	public void beginUserInitiatedSignIn()
	{
		signInCancelled = true;
		if (listener != null) listener.onSignInFailed();
	}

	public void handleSignInFailed()
	{
	}
}
