/*
 * Base for a building's information popup, built on BigPopup. It shows the building name with a
 * level label beside it, a wrapped description, an upgrade container, and the collectible for the
 * building's type with its current and next bonus. The constructor builds these in order, raises
 * the columns, and only then registers on the event bus. Because update touches the level label,
 * description, upgrade container and collectible actor, events can reach it only once those exist.
 * BuildingChangedEvent always refreshes the popup; BuildingEvent refreshes it only when the event
 * shares a type with this building.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.CollectibleBonusEnum;
import com.raldaren.orcania.Enums.CollectibleType;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.battle.ui.UnitTypeIds;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.buildingmenu.BuildingsMenu;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.BuildingChangedEvent;
import com.raldaren.orcania.events.sound.BuildingEvent;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Models.User.Buildings.ProgressData;
import com.raldaren.orcania.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.orcania.perets.Models.User.Profile.FoundCollectiblesModel;
import com.raldaren.orcania.perets.Perets;

public abstract class BaseBuildingPopup extends BigPopup
{

	private Label warriorDescription;
	private Label warriorLevelLabel;
	private UpgradeBuildingContainer upgradeContainer;
	private CollectibleActor collectibleActor;
	protected BuildingID buildingId;

	public BaseBuildingPopup(BuildingID buildingId)
	{
		super();

		this.buildingId = buildingId;

		setTitleAndDescription();
		addUpgradeOptions();
		addCollectibleData();
		columnsToFront();
		EventBus.register(this);

	}

	/**
	 * Looks up the collectible tied to this building's type and checks whether the player has
	 * found it. An unfound collectible counts as level 0, so its current bonus reads zero and the
	 * next bonus shows the first level's effect.
	 */
	private void addCollectibleData()
	{

		CollectiblesDataModel collectibleData = getCollectibleDataOfBuildingType();
		FoundCollectiblesModel foundCollectible = Perets.gameData().getFoundCollectibleBySerialNum(collectibleData.serialNumber);

		// get level if collectible has been found
		int collectibleLevel = foundCollectible != null ? foundCollectible.level : 0;

		collectibleActor = new CollectibleActor(collectibleData, 0.6f);
		collectibleActor.setOrigin(Align.center);
		// Only the first key of bonusEffects is used; an empty map throws
		// ArrayIndexOutOfBoundsException here.
		CollectibleBonusEnum collectibleBonus = (CollectibleBonusEnum) collectibleData.bonusEffects.keySet().toArray()[0];

		// init collectible bonus effect container
		HorizontalGroup bounsEffectContainer = new HorizontalGroup();

		// Label Bonus effect
		Label bonusEffect = new Label(getCollectibleBonusString(collectibleData, collectibleBonus, collectibleLevel), new LabelStyle(Assets.Textures.fontLabel, Color.WHITE));

		// Bonus effect icon
		Image bonusIcon = new Image(Assets.Textures.bonusIcon);
		bonusIcon.setOrigin(Align.center);

		// Next Bonus
		Label nextBonusEffect = new Label(getCollectibleNextBonusString(collectibleData, collectibleBonus, collectibleLevel), new LabelStyle(Assets.Textures.fontLabel, Color.GREEN));

		// Font scaling changes a label's preferred size, so each label is repacked before the
		// horizontal group is packed.
		bonusEffect.setFontScale(0.6f);
		bonusEffect.pack();

		bonusIcon.setScale(0.6f);
		bonusIcon.pack();

		nextBonusEffect.setFontScale(0.6f);
		nextBonusEffect.pack();

		bounsEffectContainer.addActor(bonusEffect);
		bounsEffectContainer.addActor(bonusIcon);
		bounsEffectContainer.addActor(nextBonusEffect);

		bounsEffectContainer.pack();

		// Add label to the collectible actor
		collectibleActor.row();
		collectibleActor.add(bounsEffectContainer).row();
		collectibleActor.pack();
		// The top-left corner sits 30 px left of the left column's right edge and 30 px below the
		// title's bottom.
		collectibleActor.setPosition(leftColumn.getX(Align.right) - 30, title.getY(Align.bottom) - 30, Align.topLeft);

		// add to collectible actor to stage
		addActor(collectibleActor);
	}

	private void addConvertBtn()
	{
		// Convert button
		SpartaniaButton convertBtn = new SpartaniaButton(ButtonShape.SQUARE_BIG, ButtonColor.GREEN, LocalizationManager.getCurrentData().CONVERT);
		ClickableFactory.setClick(convertBtn, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod()
		{

			@Override
			public void after()
			{
				Screen screen = GameHolder.instance.getScreen();

				if(screen instanceof FightingScreen)
				{
					PopupHelper.closePopup();
					final BattleView battleView = ((FightingScreen) screen).getBoard();

					new BuildingsMenu(battleView.findTile(buildingId.getBuilding().getAsTile().tileIndex), battleView, (FightingScreen) screen, true);
				}
			}
		});

		convertBtn.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(convertBtn);
	}

	private void addUpgradeOptions()
	{
		upgradeContainer = new UpgradeBuildingContainer(buildingId);
		// Its bottom-left corner sits at the popup's horizontal middle, 10% of the height up.
		upgradeContainer.setPosition(getWidth()*0.5f, getHeight()*0.1f);
		addActor(upgradeContainer);
	}

	/**
	 * Formats the bonus at a given level. ambrosiaBonus shows the raw value times the level with a
	 * plus sign. Other bonuses show a whole percent, value × 100 × level, with a minus sign only
	 * for a time bonus whose bonusImprove is not TIME_FREEZE. For example, a value of 0.05 at
	 * level 3 gives " +15%", or " -15%" for such a time bonus.
	 */
	private String getCollectibleBonusString(CollectiblesDataModel collectibleData, CollectibleBonusEnum collectibleBonus, int level)
	{
		return collectibleBonus.equals(CollectibleBonusEnum.ambrosiaBonus) ? //
		" +" + (collectibleData.bonusEffects.get(collectibleBonus) * level) :

		(collectibleBonus.equals(CollectibleBonusEnum.time) && !collectibleData.bonusImprove.equals(CollectibleType.TIME_FREEZE) ? " -" : " +") + String.format("%.0f", (collectibleData.bonusEffects.get(collectibleBonus) * 100) * level) + "%";
	}

	/**
	 * Maps the building's type to a type id and uses that id as the serial number in the static
	 * collectibles list, so buildings of one type share a collectible.
	 */
	private CollectiblesDataModel getCollectibleDataOfBuildingType()
	{
		int buildingTypeId = UnitTypeIds.getBuildingTypeId(buildingId.getBuilding().getBuildingType());

		return Perets.StaticCollectiblesListData.result.getBySerial(buildingTypeId);
	}

	/**
	 * Same format as getCollectibleBonusString but for level + 1; at level 0 with a value of 0.05
	 * it gives " +5%".
	 */
	private String getCollectibleNextBonusString(CollectiblesDataModel collectibleData, CollectibleBonusEnum collectibleBonus, int level)
	{
		return collectibleBonus.equals(CollectibleBonusEnum.ambrosiaBonus) ? //
		" +" + (collectibleData.bonusEffects.get(collectibleBonus) * (level + 1)) :

		(collectibleBonus.equals(CollectibleBonusEnum.time) && !collectibleData.bonusImprove.equals(CollectibleType.TIME_FREEZE) ? " -" : " +") + String.format("%.0f", (collectibleData.bonusEffects.get(collectibleBonus) * 100) * (level + 1)) + "%";
	}

	private void setTitleAndDescription()
	{
		// The title text is set and added before getTitleY and getEndOfTitleXPos read the title's
		// position and width.
		title.setText(getTitleString());

		addTitle();

		// The level text is wrapped in parentheses and gets the localized MAX word appended when
		// the presentation level equals BUILDING_MAX_LEVEL.
		String level = "(" + LocalizationManager.format(LocalizationManager.getCurrentData().LEVEL_NUM, buildingId.getBuilding().getPresentationLevel()) + //
		((buildingId.getBuilding().getPresentationLevel().equals((GameConstants.getConstsData().BUILDING_MAX_LEVEL)) ? (" " + LocalizationManager.getCurrentData().MAX) : "")) + ")";

		// init title: name + level
		warriorLevelLabel = new Label(level, new LabelStyle(GameHolder.instance.resourceManager.fontRegular, Color.WHITE));
		warriorLevelLabel.setFillParent(true);
		warriorLevelLabel.setAlignment(Align.bottomLeft);
		warriorLevelLabel.pack();

		// x is the end-of-title offset plus half the popup width; the label's bottom-left corner
		// rests on the title's bottom edge.
		float xPosition = getEndOfTitleXPos() + this.getWidth() / 2;
		warriorLevelLabel.setPosition(xPosition, getTitleY(), Align.bottomLeft);

		// init description
		warriorDescription = new Label(buildingId.getBuilding().getDescription(), new LabelStyle(GameHolder.instance.resourceManager.fontRegular, Color.WHITE));
		// The description wraps within the popup width minus 400. Its top sits 50 px below the
		// level label's bottom and 75 px right of center.
		warriorDescription.setWidth(this.getWidth() - 400);
		warriorDescription.setWrap(true);
		warriorDescription.setAlignment(Align.center, Align.center);
		warriorDescription.setPosition(this.getWidth() / 2 + 75, warriorLevelLabel.getY() - 50, Align.top);

		// add the actors to the stage
		addActor(warriorLevelLabel);
		addActor(warriorDescription);
	}

	/**
	 * Horizontal offset from the popup's middle to where the level label starts: half the title's
	 * preferred width plus a 20 px gap, e.g. 170 for a 300 px title. Subclasses can override it,
	 * as they can getTitleY.
	 */
	protected float getEndOfTitleXPos()
	{
		return title.getPrefWidth() / 2 + 20;
	}

	@Override
	protected String getTitleString()
	{
		// A null buildingId yields an empty title.
		return buildingId == null ? "" : buildingId.getBuilding().getName();
	}

	protected float getTitleY()
	{
		return title.getY(Align.bottom);
	}

	/**
	 * Event listener to BuildingChangedEvent
	 */
	@Subscribe
	public void onEvent(BuildingChangedEvent event)
	{
		// Refreshes on any building change, without checking which building changed.
		update();
	}

	/**
	 * Event listener to BuildingEvent
	 */
	@Subscribe
	public void onEvent(BuildingEvent event)
	{
		// update this popup only if the event concerns a building of this type
		if(event.sharesTypeWith(buildingId))
		{
			update();
		}
	}

	/**
	 * Updated the data in the popup
	 */
	protected void update()
	{
		PeretsBuilding building = buildingId.getBuilding();

		// init title: name + level
		String labelText = LocalizationManager.format(LocalizationManager.getCurrentData().LEVEL_NUM, building.getPresentationLevel())
				+ ((building.getPresentationLevel() == (GameConstants.getConstsData().BUILDING_MAX_LEVEL)) ? (" " + LocalizationManager.getCurrentData().MAX) : "");

		// Shows the localized BUILDING word while the presentation level is 0, otherwise the level
		// text, with MAX appended at BUILDING_MAX_LEVEL. This local title hides the inherited
		// title label within this method.
		final String title = building.getPresentationLevel() == 0 ?
		// Building under construction
		LocalizationManager.getCurrentData().BUILDING :
		// Regular title
		labelText;

		// check if building is in progress (e.g.: converting)
		ProgressData progress = building.getCurrentProgress();

		String currentTile;

		// A converting building shows the CONVERTING text naming the target type instead. A null
		// progress, or one not in progress, falls back to the title.
		if(progress != null && progress.inProgress && progress.progressType.equals(ProgressData.ProgressType.Converting))
		{
			currentTile = LocalizationManager.format(LocalizationManager.getCurrentData().CONVERTING, building.getBuildingNameByType(progress.converingTo));
		}
		else
		{
			currentTile = title;
		}

		warriorLevelLabel.setText("(" + currentTile + ")");
		// Repacked and repositioned because the new text changes the label's width.
		warriorLevelLabel.pack();

		float xPosition = getEndOfTitleXPos() + this.getWidth() / 2;
		warriorLevelLabel.setPosition(xPosition, getTitleY(), Align.bottomLeft);

		// bring stuff to front
		warriorLevelLabel.toFront();
		warriorDescription.toFront();
		upgradeContainer.toFront();
		collectibleActor.toFront();
	}
}
