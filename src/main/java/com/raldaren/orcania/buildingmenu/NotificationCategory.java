/*
 * Four fixed categories, whose ordinals follow declaration order with troops first.
 */
package com.raldaren.orcania.buildingmenu;

public enum NotificationCategory
{
	troops, defence, resources, specials;
}
