/*
 * Enumerates seven tutorial step states; no behavior is attached here.
 */
package com.raldaren.orcania.perets.Tutorial.Helpers;

public enum EStepState
{
	NormalGuide,
	addTempText,
	addTip,
	PerformAction,
	WaitingForAction,
	WaitingForFullAction,
	WaitingForEvent,
}
