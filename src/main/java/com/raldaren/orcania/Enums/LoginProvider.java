/*
 * Plain constants for the login providers, used by their names.
 */
package com.raldaren.orcania.Enums;

/**
 * Login providers. The lowercase names go into the login URL.
 */
public enum LoginProvider {
	google,
	apple,
	device
}
