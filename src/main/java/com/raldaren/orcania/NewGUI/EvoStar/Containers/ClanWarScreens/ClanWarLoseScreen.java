/*
 * Defeat screen: the draw screen's chest layout and single OK button, using the lose chest level
 * from game constants, a red title and the localized defeat text.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens;

import com.badlogic.gdx.graphics.Color;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.ClanWar.WarPrizeToCollect;
import com.raldaren.orcania.perets.Results.ClanModel;

public class ClanWarLoseScreen extends ClanWarDrawScreen
{

	public ClanWarLoseScreen(AfterMethod afterMethod, WarPrizeToCollect loot, ClanModel enemyClan)
	{
		super(afterMethod, loot, enemyClan);
	}

	@Override
	protected Integer getChestLevel()
	{
		// This is read on every chest build, so the constant's current value applies each time the
		// chest is rebuilt.
		return GameConstants.getConstsData().CLAN_WAR_LOSE_CHEST_INDEX;
	}

	@Override
	protected Color getTitleColor()
	{
		return Color.RED;
	}
	
	@Override
	protected String getTitleText()
	{
		return LocalizationManager.getCurrentData().DEFEAT;
	}
}
