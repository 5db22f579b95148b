/*
 * Plain constants for the interaction steps sent to analytics.
 */
package com.raldaren.orcania.Enums;

/**
 * Steps of an interaction, reported to analytics.
 */
public enum InteractionState {
	GotInteraction,
	Show,
	Accept,
	IgnoreByTutorial,
	IgnoreByOneOfAType,
	InvalidModel
}
