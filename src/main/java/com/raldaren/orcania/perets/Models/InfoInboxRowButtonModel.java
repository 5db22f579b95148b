/*
 * Describes one button in an inbox message row: its label, the kind of action it triggers, its
 * shape and colour, and an extra URL string.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;

public class InfoInboxRowButtonModel {

	public String buttonText;
	public ButtonType buttonType;
	public ButtonShape buttonShape;
	public ButtonColor buttonColor;
	public String extraURL;

	public enum ButtonType 
	{
		showTips,
		seasonProgress,
		website,
		likeUs,
		rateUs,
		support,
		gender,
		privacy,
		twitter,
		store,
		coinsStore,
		rankingTable,
		builders,
		dailyPrize,
		collectibles,
		wheelOfFortune,
		clans,
		none
	}
}
