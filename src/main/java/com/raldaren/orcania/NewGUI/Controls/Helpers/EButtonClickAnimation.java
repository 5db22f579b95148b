/*
 * Effects ButtonClickAnimation.getAnimationListener can build; onDownSmaller is the only one.
 */
package com.raldaren.orcania.NewGUI.Controls.Helpers;

public enum EButtonClickAnimation
{
	onDownSmaller
}
