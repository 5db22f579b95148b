/*
 * Plain constants used as animation keys; a constant's position carries no meaning in the shown
 * code.
 */
package com.raldaren.orcania.Enums;

/**
 * Animation keys; the animation sets map each one to a Spine animation name.
 */
public enum SpineAnimations {
	basicStance,
	attack1Animation,
	attack2Animation,
	attack3Animation,
	walkAnimation,
	runAnimation,
	shootArrowAnimation,
	dieAnimation,
	victoryAnimation,
	tutorialAnimation,
	tutorialAnimation2,
	angryTalking,
	buildingTalking,
	building,
	chestOpen,
	chestGlow,
	chestClosed,
	chestClosedJumping
}
