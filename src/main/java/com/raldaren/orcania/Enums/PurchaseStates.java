/*
 * Two constants recording whether a purchase succeeded or failed.
 */
package com.raldaren.orcania.Enums;

/**
 * Result of a purchase.
 */
public enum PurchaseStates {
	Success,
	Fail
}
