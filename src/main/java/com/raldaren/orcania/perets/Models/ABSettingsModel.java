/*
 * The flags default to false and BUILDING_GEM_TO_SECONDS defaults to 110 unless overwritten.
 */
package com.raldaren.orcania.perets.Models;

public class ABSettingsModel
{
	public boolean	showNewShop				= false;
	public boolean	showSpecialOffer		= false;
	public boolean	showSkipTutorial		= false;
	public Integer	BUILDING_GEM_TO_SECONDS	= 110;
}
