/*
 * Plain constants for the four outcomes of the platform sign-in.
 */
package com.raldaren.orcania.Enums;

/**
 * Result of the platform sign-in.
 */
public enum PlatformLoginStatus {
	AlreadyLoggedIn,
	LoggedIn,
	Canceled,
	Failed
}
