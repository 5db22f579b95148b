/*
 * Plain constants for the stores, with each name used as text.
 */
package com.raldaren.orcania.Enums;

/**
 * Store that handles a purchase. The lowercase names go into the purchase URLs.
 */
public enum PurchaseProvider {
	internal,
	google,
	apple,
	amazon
}
