/*
 * Plain constants for the login kinds, named for analytics reports.
 */
package com.raldaren.orcania.Enums;

/**
 * Login kinds reported to analytics.
 */
public enum LoginType {
	Google,
	Apple,
	Device
}
