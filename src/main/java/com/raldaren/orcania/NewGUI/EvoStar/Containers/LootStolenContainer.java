/*
 * Builds one horizontal row of battle loot: a caption, then an icon and amount pair for each
 * resource that applies. The group takes the table's preferred size and centres the table inside
 * itself, so a parent can lay this out as one fixed-size actor.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.perets.Models.Inbox.MessageModel;

/**
 * a group for showing the resources and trophies taken in a battle
 * Is a group containing a Table
 * Sets the Table with the required data and manages adding it to the table and final positioning.
 *
 */
public class LootStolenContainer extends Group
{
	private final Table table = new Table();

	public LootStolenContainer(String resourcesContainerText,MessageModel battleResults)
	{

		Label label = new Label(resourcesContainerText,new LabelStyle(GameHolder.instance.resourceManager.defaultFont, Color.WHITE));
		// The caption cell is the label's width plus 25, which leaves a gap before the first icon.
		table.add(label).width(label.getWidth()+25);

		// Gold and food only show when the stolen amount is positive, so a zero amount adds no
		// cells.
		if(battleResults.localGoldStolen > 0)
		{
			addResource(AtlasManager.getCurrencyRegion(Currency.gold), NumberFormatter.format(battleResults.localGoldStolen));
		}
		if(battleResults.localFoodStolen > 0)
		{
			addResource(AtlasManager.getCurrencyRegion(Currency.food), NumberFormatter.format(battleResults.localFoodStolen));
		}

		
		if(battleResults.localGotTrophies != null)
		{
			// Trophies show whenever a value exists, even zero, and the sign is flipped: a value
			// of 12 shows as "-12" and -5 shows as "5".
			addResource(GameHolder.instance.resourceManager.trophyIcon, new Long(-1L * battleResults.localGotTrophies.longValue()).toString());
		}
		
		// The size must be taken after every cell is added, because the preferred size grows with
		// each resource.
		setSize(table.getPrefWidth(), table.getPrefHeight());
		table.setPosition(getWidth() / 2, getHeight() / 2,Align.center);
		addActor(table);
	}

	/**
	 * Adds two cells: the icon at its natural size, then a left-aligned amount label 25 pixels
	 * wider than its text.
	 */
	private void addResource(TextureRegion resourceGraphic,String resourceAmount)
	{
		Image img = new Image(resourceGraphic);		
		table.add(img).width(img.getWidth()).height(img.getHeight());
		Label lb = new Label(resourceAmount,new LabelStyle(GameHolder.instance.resourceManager.defaultFont, Color.WHITE));
		table.add(lb).align(Align.left).width(lb.getWidth()+25);
	}
	
}
