/*
 * Builds a clickable tile for a warrior training building, with the warrior icon and the free-slot
 * count near the top and the food price near the bottom. The price is the number of free slots
 * times the level's training price. A click asks `LocalPerets.buyWarrior` to buy for this building
 * through a `LoadingActionListener`. Its completion and failure callbacks are empty, so this
 * button does nothing further with the result.
 */
package com.raldaren.orcania.NewGUI.EvoStar.MainScreen.BuildingInfo;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.PeretsResult;

public class CreateWarriorsButton extends ActorBaseContainer
{

	/**
	 * Source of all the figures shown. They are read once in the constructor and are not refreshed
	 * afterwards.
	 */
	private BuildingID buildingID;

	public CreateWarriorsButton(final BuildingID buildingID)
	{
		super(new Image(Assets.Textures.createWarriorsButtonBackground));
		this.buildingID = buildingID;
		createSoliderAmount();
		createPrice();

		// The click plays the standard GUI action and sound, then sends the purchase request.
		ClickableFactory.setClick(this, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
		{
			@Override
			public void after()
			{
				LocalPerets.buyWarrior(buildingID, new LoadingActionListener<PeretsResult>(new IPeretsActionCompleteListener<PeretsResult>()
				{

					@Override
					public void onComplete(PeretsResult result)
					{

					}

					@Override
					public void onFail(PeretsError e)
					{

					}
				}));
			}
		});
	}

	/**
	 * For example, 3 free slots at a training price of 50 show 150 next to a food icon scaled to
	 * 60%. The table is as tall as the label and is centred at the bottom, 5 px above the edge.
	 */
	private void createPrice()
	{
		Table table = new Table();
		Image foodIcon = new Image(AtlasManager.getCurrencyRegion(Currency.food));
		Label number = new Label(NumberFormatter.format(Long.valueOf(buildingID.getBuilding().getAsTile().getAsWarriorTrainingBuilding().getFreeSlotsAmount()
				* buildingID.getBuilding().getLevelData().trainingPrice)), new LabelStyle(Assets.Textures.infoFont, Color.WHITE));

		number.setAlignment(Align.right);
		number.setSize(number.getPrefWidth(), number.getPrefHeight());
		table.align(Align.bottomRight);

		table.add(number).width(number.getPrefWidth()).align(Align.right);
		table.add(foodIcon).width(foodIcon.getWidth() * 0.6f).height(foodIcon.getHeight() * 0.6f);

		table.setSize(table.getPrefWidth(), number.getPrefHeight());
		table.setPosition(getWidth() / 2, 5, Align.bottom);

		addActor(table);
	}

	/**
	 * Shows the warrior icon and the number of free training slots
	 */
	private void createSoliderAmount()
	{
		// The icon is scaled to 30% and bottom-aligned with the count. The table is centred
		// horizontally, with its top 5 px below the button's top edge.
		Table table = new Table();
		Image warrierIcon = new Image(UnitType.getTexture(buildingID.getBuilding().getWarriorType()));
		Label number = new Label(buildingID.getAsWarriorTrainingBuilding().getFreeSlotsAmount() + "", new LabelStyle(Assets.Textures.infoFont, Color.WHITE));

		number.setSize(number.getPrefWidth(), number.getPrefHeight());

		table.add(warrierIcon).width(warrierIcon.getWidth() * 0.3f).height(warrierIcon.getHeight() * 0.3f).align(Align.bottom);
		table.add(number).align(Align.bottom);

		table.setSize(table.getPrefWidth(), number.getPrefHeight());
		table.setPosition(getWidth() / 2, getHeight() - 5, Align.top);
		addActor(table);
	}
}
