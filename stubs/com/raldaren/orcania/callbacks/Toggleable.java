package com.raldaren.orcania.callbacks;

import com.google.android.gms.common.api.GoogleApiClient;
import com.raldaren.orcania.platform.GameHelper;

/**
 * Stand-in for the Play Games sign-in helper (BaseGameUtils GameHelper): no Play Games here, so
 * the player is never signed in and a user-initiated sign-in fails as offline.
 */
public class Toggleable
{
	public GoogleApiClient apiClient;
	public boolean signInCancelled;
	private boolean signInError;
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
		return signInError;
	}

	public void beginUserInitiatedSignIn()
	{
		signInError = true;
		if (listener != null) listener.onSignInFailed();
	}

	public void handleSignInFailed()
	{
	}
}
