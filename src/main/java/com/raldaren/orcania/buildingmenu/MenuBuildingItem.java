/*
 * Builds one 285 by 400 card of the building menu, either for placing a new building on a tile or
 * for converting the selected tile's building. The constructor caches the conversion flag and
 * level first, because the level, cost, icon and requirement code read them. It then fills
 * contentTable top-down in call order: name, level, description, and either a cost row or red
 * requirement text. One requirement test picks the card background, the cost-or-requirement row
 * and the click path in AfterBuildAction.
 */
package com.raldaren.orcania.buildingmenu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ConvertionHelper;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.aa.ambient.flicker.BuildingEntityFactory;
import com.raldaren.orcania.aa.battle.ActiveReplayHolder;
import com.raldaren.orcania.aa.battle.BattleClock;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.aa.battle.BuildingHolder;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Perets;

public class MenuBuildingItem extends ActorBaseContainer
{
	private final String tag = "MenuBuildingItem";

	/**
	 * Set only by addRequirementLabel from the camp's fortress level for this type;
	 * AfterBuildAction reads it and treats -1 as no level to name.
	 */
	int fortressLevel;

	/**
	 * Stays -1 unless converting; displayed values clamp it to at least 1.
	 */
	int convertLevel = -1;

	/**
	 * Computed once, only for conversion cards; click handling reuses this cached value.
	 */
	boolean passesConvertRequirements = false;

	final BuildingHolder sourceData;
	final PeretsBuilding building;
	final BattleView campContext;
	final BattleClock itemData;
	AfterMethod afterAction;
	boolean converting;
	BuildingEntityFactory dataView;

	public MenuBuildingItem(BuildingHolder sourceData, BattleView campContext, BattleClock itemData, PeretsCamp camp, PeretsBuilding building, AfterMethod afterAction, boolean converting)
	{
		// The background must be chosen inside the super call, before any field is assigned, hence
		// the static getStatusImage.
		super(getStatusImage(building.isBuildingPassesBuildingRequirements(), building.isBuildingPassesConvertRequirements(sourceData.getBuilding()), converting), 285, 400);

		this.sourceData = sourceData;
		this.building = building;
		this.campContext = campContext;
		this.itemData = itemData;
		this.afterAction = afterAction;
		this.converting = converting;

		// These must be set before the layout calls below, which read both.
		if (converting)
		{
			passesConvertRequirements = ConvertionHelper.getPassesConvertRequirements(sourceData, building);
			convertLevel = ConvertionHelper.getConvertLevel(sourceData, building);
		}

		setName("BuildingsMenu" + building.getBuildingType());
		dataView = new BuildingEntityFactory(itemData, campContext);

		// Every add method appends rows to contentTable, so it has to exist before them.
		contentTable = new Table().align(Align.top);
		contentTable.setFillParent(true);

		addNameLabel();
		addLevelInfo();
		addDescriptionLabel();
		addCostOrRequirement();
		addBuildingIcon();
		addCampCountInfo(camp);
		// The icon was added straight to this actor before contentTable, so it is drawn beneath
		// it; the count table is a free actor, not a layout row.
		addActor(contentTable);

		setClickHandler();

		ActiveReplayHolder.activateTarget(null);
	}

	private void addLevelInfo()
	{
		if ( !converting )
		{
			// A presentation level of 0 still reads "Level 1".
			addLevelLabel(Math.max(1, building.getPresentationLevel()));
		}
		else
		{
			addLevelLabel(Math.max(1, convertLevel));
		}
	}

	private void addLevelLabel(int level)
	{
		Label levelLabel = new Label(LocalizationManager.getCurrentData().LEVEL + " " + level, new Label.LabelStyle(Assets.Textures.smallFont, Color.WHITE));

		contentTable.add(levelLabel).pad(-10).row();
	}

	/***
	 * This adds the requirement label
	 * 
	 * @param building
	 */
	private void addRequirementLabel(PeretsBuilding building)
	{
		// The parameter is the same building object as the field; this call stores fortressLevel
		// for AfterBuildAction.
		fortressLevel = building.getCamp().getFortressLevelForBuild(building.getBuildingType());
		String reqStr = "";
		// For conversion the first match wins: no fortress level while passing convert
		// requirements, then converting into the same type, then this type at its camp maximum,
		// then a note naming the source building.
		if ( converting )
		{
			if ( fortressLevel == -1 && passesConvertRequirements )
			{
				reqStr = LocalizationManager.format(LocalizationManager.getCurrentData().MAX_OF, this.building.getBuildingNameByType());
			}
			else if ( sourceData.selectedTile.building.getBuildingType().equals(this.building.getBuildingType()) )
			{
				reqStr = LocalizationManager.format(LocalizationManager.getCurrentData().CANT_CONVERT_TO, this.building.getBuildingNameByType(), this.building.getBuildingNameByType());
			}
			else if ( this.building.getCamp().getBuildingAmount(building.getBuildingType()) >= this.building.getCamp().getBuildingMaxAmount(building.getBuildingType()) )
			{
				// With 3 of 3 built and fortressLevel 4, this shows LEVEL_REQUIRED with the
				// fortress or commander title and 4; with -1 it shows MAX_AMOUNT.
				if ( fortressLevel == -1 )
				{
					reqStr = LocalizationManager.getCurrentData().MAX_AMOUNT;
				}
				else
				{
					reqStr = LocalizationManager.format(LocalizationManager.getCurrentData().LEVEL_REQUIRED, getUnitTitle(), fortressLevel);
				}

			}
			else
			{
				reqStr = LocalizationManager.format(LocalizationManager.getCurrentData().UPGRADE_CONVERT, sourceData.getBuilding().getName());
			}

		}
		else
		{
			// For building, -1 gives MAX_OF for this type; otherwise a type at its maximum asks
			// for an upgrade, and the camp-wide tile cap test picks MAX_OF buildings or
			// LEVEL_REQUIRED.
			if ( fortressLevel == -1 )
			{
				reqStr = LocalizationManager.format(LocalizationManager.getCurrentData().MAX_OF, this.building.getBuildingNameByType());
			}
			else
			{
				if ( this.building.getCamp().getBuildingAmount(building.getBuildingType()) >= this.building.getCamp().getBuildingMaxAmount(building.getBuildingType()) )
				{
					reqStr = LocalizationManager.format(LocalizationManager.getCurrentData().UPGRADE_YOUR, getUnitTitle());
				}
				else if ( this.building.getCamp().getTotalBuildedAmount() <= this.building.getCamp().mainBuilding.getAsPeretsBuilding().getLevelData().mainBuildingData.tilesCap )
				{
					reqStr = LocalizationManager.format(LocalizationManager.getCurrentData().MAX_OF, LocalizationManager.getCurrentData().BUILDINGS);
				}
				else
				{
					reqStr = LocalizationManager.format(LocalizationManager.getCurrentData().LEVEL_REQUIRED, getUnitTitle(), fortressLevel);
				}

			}

		}
		Label requirementLabel = new Label(reqStr, new Label.LabelStyle(Assets.Textures.smallFont, Color.RED));
		requirementLabel.setAlignment(Align.center);
		requirementLabel.setWrap(true);
		contentTable.add(requirementLabel).width(this.getWidth() - 20).row();
	}

	private void addCampCountInfo(PeretsCamp camp)
	{
		Table table = new Table();

		Label capLabel = new Label(LocalizationManager.getCurrentData().BUILT + ":", new Label.LabelStyle(Assets.Textures.smallFont, Color.LIGHT_GRAY));
		// Shows built over maximum for this type in the given camp, for example "2/4".
		Label capValLabel = new Label(camp.getBuildingAmount(building.getBuildingType()) + "/" + camp.getBuildingMaxAmount(building.getBuildingType()),
				new Label.LabelStyle(Assets.Textures.smallFont, Color.WHITE));

		Logger.logMessage(tag, building + "   " + camp.getBuildingAmount(building.getBuildingType()) + "/" + camp.getBuildingMaxAmount(building.getBuildingType()));
		// The second log line reads the defense camp's counts, whichever camp the card is for.
		Logger.logMessage(tag,
				building + "   " + Perets.gameData().defenseCamp.getBuildingAmount(building.getBuildingType()) + "/" + Perets.gameData().defenseCamp.getBuildingMaxAmount(building.getBuildingType()));

		table.add(capLabel).align(Align.right).row();
		table.add(capValLabel).align(Align.right);

		table.pack();
		// Pinned by its bottom-right corner, 20 pixels in from the right edge and 15 up.
		table.setPosition(this.getWidth() - 20, 15, Align.bottomRight);

		contentTable.addActor(table);
	}

	/**
	 * Static so the constructor can call it inside super; only the test for the current mode
	 * counts, so a converting card ignores canBuild.
	 */
	public static Image getStatusImage(boolean canBuild, boolean canConvert, boolean converting)
	{
		Image status;

		if ( !converting && canBuild )
		{
			status = new Image(Assets.Textures.itemBackground);
		}
		else
		{
			if ( converting && canConvert )
			{
				status = new Image(Assets.Textures.itemBackground);
			}
			else
			{
				// Any card whose action is unavailable gets the locked background tinted light
				// gray.
				status = new Image(Assets.Textures.lockedItemBackground);
				status.setColor(Color.LIGHT_GRAY);
			}
		}

		return status;
	}

	/***
	 * This adds either the cost row or the requirement label
	 */
	private void addCostOrRequirement()
	{
		// Mirrors the click test in AfterBuildAction, so a card showing a price is one whose click
		// sends a request.
		if ( converting == false )
		{
			if ( building.isBuildingPassesBuildingRequirements() )
			{
				addCostRow();
			}
			else
			{
				addRequirementLabel(building);
			}
		}
		else
		{
			if ( passesConvertRequirements && building.isBuildingPassesConvertRequirements(sourceData.getBuilding()) )
			{
				addCostRow();
			}
			else
			{
				addRequirementLabel(building);
			}
		}

	}

	/***
	 * Sets the click action for the item
	 */
	private void setClickHandler()
	{
		// The click plays guiSound1 and runs AfterBuildAction with this card as its owner.
		ClickableFactory.setClick(this, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterBuildAction(this));

	}

	/***
	 * This adds the icon of the building thats in the tile
	 */
	private void addBuildingIcon()
	{
		Image icon = null;

		// The icon level default is the buildings level
		if ( !converting )
		{
			// A new building's icon uses the presentation level unclamped, unlike the conversion
			// branch.
			icon = BuildingType.getBuildingIcon(building.getBuildingType(), this.itemData.getCampInfo().isDefenceCamp, building.getPresentationLevel());
		}
		else
		{
			icon = BuildingType.getBuildingIcon(building.getBuildingType(), this.itemData.getCampInfo().isDefenceCamp, Math.max(1, convertLevel));
		}

		if ( icon != null )
		{
			icon.setOrigin(Align.center);
			icon.setScale(0.9f);
			// Placed 45 percent across and 20 pixels up, scaled 0.9 about its center.
			icon.setPosition(this.getWidth() * 0.45f, 20, Align.bottom);

			addActor(icon);
		}
	}

	private void addNameLabel()
	{
		Label nameLabel = new Label(building.getName(), new Label.LabelStyle(Assets.Textures.titleFont, getNameColor()));

		contentTable.add(nameLabel).padBottom(3).row();
	}

	private void addDescriptionLabel()
	{
		Label decLabel = new Label(building.getDescriptionForBuildingMenu(), new Label.LabelStyle(Assets.Textures.smallFont, Color.LIGHT_GRAY));
		decLabel.setAlignment(Align.center);
		decLabel.setWrap(true);

		contentTable.add(decLabel).width(this.getWidth() - 20).padTop(10).row();
	}

	private void addCostRow()
	{
		Table priceLine = new Table();

		if ( converting && passesConvertRequirements )
		{
			// Writes convertLevel into the building object itself before its price is read.
			building.setPresentationLevel(convertLevel);
		}

		Label priceLabel = new Label(NumberFormatter.format(building.getBuildPrice()), new Label.LabelStyle(Assets.Textures.smallFont, Color.WHITE));

		// Conversion shows the fixed CONVERTING_TIME constant in seconds; building shows the
		// building's own time string.
		Label timeLabel = new Label( ( converting ? GameConstants.getConstsData().CONVERTING_TIME + LocalizationManager.getCurrentData().SECOND :  building.getStringBuildTime()), new Label.LabelStyle(Assets.Textures.smallFont,
				Color.WHITE));

		Image goldIcon = new Image(AtlasManager.getCurrencyRegion(Currency.gold));
		Image hourIcon = new Image(Assets.Textures.timeIcon);

		priceLine.add(timeLabel).align(Align.right);
		priceLine.add(hourIcon).width(hourIcon.getWidth()).height(hourIcon.getHeight()).align(Align.center).padRight(5);
		priceLine.add(priceLabel).align(Align.right);
		priceLine.add(goldIcon).width(goldIcon.getWidth()).height(goldIcon.getHeight()).align(Align.center);

		contentTable.add(priceLine).row();
	}

	final String getUnitTitle()
	{
		// Used by the requirement messages: fortress for Defence camps, commander for any other
		// camp type.
		return building.getCampType().equals(PeretsCamp.PeretsCampType.Defence) ? LocalizationManager.getCurrentData().FORTRESS : LocalizationManager.getCurrentData().COMMANDER_MALE;
	}

	private com.badlogic.gdx.graphics.Color getNameColor()
	{
		// Gray only when the upgrade test fails and the cached convert flag is false; a build card
		// always has that flag false, so its color follows the upgrade test alone.
		return (building.isBuildingPassesUpgradeRequirements() == false && !passesConvertRequirements) ? Color.LIGHT_GRAY : Colors.SKY_BLUE;
	}

	/**
	 * Assigned once in the constructor; declared last but used by every layout method.
	 */
	private final Table contentTable;
}
