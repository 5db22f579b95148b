/*
 * googleSignIn always returns the same instance.
 */
package com.raldaren.orcania.host;

/**
 * Plain stand-in for the device's Google account sign-in, as the Android start hands it to
 * LoginManager2 (activity.services.googleSignIn()): nobody is signed in.
 */
public class PlayServices {
	public static class GoogleSignIn {
		public boolean isSignedIn() { return false; }
		public String getEmail() { return null; }
		public String getId() { return null; }
	}

	private final GoogleSignIn googleSignIn = new GoogleSignIn();

	public GoogleSignIn googleSignIn() {
		return googleSignIn;
	}
}
