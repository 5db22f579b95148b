/*
 * Draw outcome screen that reuses the victory flow but replaces the prize strip with a single
 * chest. The chest is closed at first and rebuilt opened after the click. Its level comes from
 * getChestLevel, which subclasses override, and the only follow-up button is OK.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.fighting.unitart.ChestAnimationSet;
import com.raldaren.orcania.spine.view.ChestView;
import com.raldaren.orcania.perets.Models.ClanWar.WarPrizeToCollect;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.ClanModel;

public class ClanWarDrawScreen extends ClanWarVictoryScreen
{
	
	private ChestView chest;
	private Table chestContainer;
	private boolean isOpened = false;
	

	public ClanWarDrawScreen(AfterMethod afterMethod, WarPrizeToCollect loot, ClanModel enemyClan)
	{
		// The war passed up is the last one stored in game data, not a value from the caller.
		super(afterMethod, Perets.gameData().getLastClanWar(), loot, enemyClan);
	}
	
	
	@Override
	protected void afterClick()
	{
		// The closed chest is removed and a new one is built, because fillStripContainer reads
		// isOpened when it creates the ChestView.
		super.afterClick();
		
		stripContainer.removeActor(chestContainer);
		
		isOpened = true;
		fillStripContainer();
	}

	@Override
	protected void fillStripContainer()
	{
		// getChestLevel is read twice, once for the view and once for its animation set, both at
		// half scale.
		chest = new ChestView(ChestLevel.getBySerialNumber(getChestLevel()), 0.5f, new ChestAnimationSet(ChestLevel.getBySerialNumber(getChestLevel())).createActor(0.5f), isOpened);
		
		Group chestGroup = new Group();
		chest.setSize(chest.getWidth(), chest.getHeight());
		chestGroup.setSize(chest.getWidth(), chest.getHeight());
		chest.setPosition(chestGroup.getWidth() / 2, chestGroup.getHeight() / 2, Align.center);
		chestGroup.addActor(chest);
		
		chestContainer = new Table();
		chestContainer.add(chestGroup);
		chestContainer.pack();
		// The chest sits centred horizontally, at a third of the strip's height.
		chestContainer.setPosition(stripContainer.getWidth() / 2, stripContainer.getHeight() / 3f, Align.center);
		stripContainer.addActor(chestContainer);
	}

	protected Integer getChestLevel()
	{
		return GameConstants.getConstsData().CLAN_WAR_DRAW_CHEST_INDEX;
	}

	@Override
	protected Color getTitleColor()
	{
		return Color.ORANGE;
	}


	@Override
	protected String getTitleText()
	{
		return LocalizationManager.getCurrentData().DRAW;
	}

	@Override
	protected void setAfterPrizeButtons()
	{
		buttonsTable = new Table();
		
		buttonsTable.add(setOkButton());
		buttonsTable.pack();
		// The button row starts hidden, centred at 12% of the screen height.
		buttonsTable.setVisible(false);
		buttonsTable.setPosition(getWidth() / 2,getHeight()*0.12f,Align.center);
		addActor(buttonsTable);
		
	}
	
	
}
