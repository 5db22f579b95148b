/*
 * Shows a small info panel for one building, with a title, a level line, an exit button and a row
 * that holds either action buttons or a column of stats. The constructor builds the fixed parts
 * and registers with the EventBus. It also queues a one-shot action, so the first `update()` runs
 * on the panel's first `act`. Each `update()` reloads the building model, empties the row, refills
 * it through `setState()` and rewrites the labels. After that, the row is rebuilt only when a
 * subscribed event concerns this building. An ally building outside a replay gets buttons; every
 * other case gets read-only stats.
 */
package com.raldaren.orcania.NewGUI.EvoStar.MainScreen.BuildingInfo;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.CollectiblesBonusHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen.TrainWarriorEvent;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.UpgradeButton;
import com.raldaren.orcania.aa.battle.ActiveReplayHolder;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.BuildingEvent;
import com.raldaren.orcania.events.sound.LevelUpEvent;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Models.User.Buildings.ProgressData;
import com.raldaren.orcania.perets.Models.User.Buildings.ProgressData.ProgressType;
import com.raldaren.orcania.perets.Models.User.Evostar;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.instantactions.InstantActionType;

public class BuildingInfoSmallContainer extends ActorBaseContainer
{
    final String TAG = getClass().getSimpleName();
	
	/**
	 * The method that will be executed when the exit button will be pressed
	 */
	public AfterMethod closeMethod = new AfterMethod() {
		
		@Override
		public void after()
		{
			BuildingInfoSmallContainer.this.remove();
			ActiveReplayHolder.activateTarget(null);
		}
	};
	
	private Group exitButton;
	private Label title;
	private Label level;
	private PeretsBuilding building;
	private boolean isAlly;
	private boolean isInReplay;
	private Evostar opponentData;

	/**
	 * Emptied and refilled on each `update()`, so actors placed in it only live until the next
	 * rebuild.
	 */
	final HorizontalGroup horizontalGroup;
	
	public BuildingInfoSmallContainer(PeretsBuilding building, boolean isAlly, boolean isInReplay, Evostar opponentData)
	{
		super(Assets.Textures.buildingInfoBackground);
		
		this.building = building;
		this.opponentData = opponentData;

		// Together with `Touchable.childrenOnly` at the end of the constructor, the base ignores
		// touches and only child actors such as the buttons receive input.
		base.setTouchable(Touchable.disabled);

		// A missing camp or an empty building type is only logged here, and construction carries
		// on.
		if(building.getCamp() == null)
		{
			Logger.logError("TAG", "NO CAMP!!!!");
		}

		if(building.getBuildingType().equals(BuildingType.empty))
		{
			Logger.logError("TAG", "BuildingType.empty");
		}

		this.isAlly = isAlly;
		this.isInReplay = isInReplay;

		createTitle();
		createLevel();

		// Sized to the full width and half the height at first; `setState()` later packs it and
		// moves it into place.
		horizontalGroup = new HorizontalGroup();
		horizontalGroup.space(10);
		horizontalGroup.setSize(getWidth(), getHeight()/2);
		addActor(horizontalGroup);
		horizontalGroup.setTouchable(Touchable.childrenOnly);

		createExitButton();
		setExitButtonVisible(true);

		// Required for the `@Subscribe` handlers below to receive events.
		EventBus.register(this);
		
		
		// Returning true marks the action as finished after its first `act`, so this runs
		// `update()` exactly once. Until then, the labels and the row stay empty.
		this.addAction(new Action()
		{
			@Override
			public boolean act(float delta)
			{
				update();
				return true;
			}
		});
		
		setTouchable(Touchable.childrenOnly);
	}
	
	private void createExitButton()
	{
		// The group is sized to the close image at 0.6 scale, with the image centred inside it.
		// The group is then centred on the panel's top-right corner, 5 px below the top edge.
		exitButton = new Group();
		final Image image = new Image(Assets.Textures.closeButton);
		image.setOrigin(Align.center);
		image.setScale(0.6f);
		exitButton.setSize(image.getWidth() * image.getScaleX(), image.getHeight() * image.getScaleY());
		image.setPosition(exitButton.getWidth() / 2, exitButton.getHeight() / 2, Align.center);
		exitButton.setTouchable(Touchable.childrenOnly);

		exitButton.addActor(image);
		exitButton.setPosition(getWidth(), getHeight() - 5, Align.center);

		ClickableFactory.setClick(exitButton, EvoActions.basicGUI, Sounds.guiSound1,closeMethod);
	}
	
	private void createLevel()
	{
		// Fills the parent and aligns to the top like the title, but shifted 30 px down so it sits
		// under the title.
		level = new Label("", new LabelStyle(Assets.Textures.infoFont, Colors.TEAL));
		level.setAlignment(Align.top);
		level.setFillParent(true);
		level.setY(-30);
		level.setTouchable(Touchable.disabled);
		addActor(level);
	}
	
	private void createTitle()
	{
		title = new Label("", new LabelStyle(Assets.Textures.titleFont, Color.WHITE));
		title.setAlignment(Align.top);
		title.setFillParent(true);
		title.setY(0);
		title.setTouchable(Touchable.disabled);
		addActor(title);
	}

	/**
	 * Always shows HP. Damage is shown only when the bonus-adjusted value is above 0, and the
	 * troop count only for a training building with more than 0 available. The negative padding
	 * and spacing pull the lines closer together.
	 */
	private void enemyBuilding()
	{
		if (building.getBuildingType().equals(BuildingType.empty))
		{
			Logger.logError(TAG, "Error! BuildingType is empty. Should not create empty building on the tiles...");
		}

		// order:
		// 1) hp
		// 2) damage
		// 3) troops, if relevant

		VerticalGroup verticalGroup = new VerticalGroup();
		verticalGroup.align(Align.top);

		verticalGroup.addActor(new Label(LocalizationManager.getCurrentData().HP + ": " + NumberFormatter.format(CollectiblesBonusHelper.getBuildingHpWithBonus(building, opponentData, this.building.getLevelData().buildingStats.hp)),
				new LabelStyle(Assets.Textures.titleFont, Color.WHITE)));

		if (CollectiblesBonusHelper.getBuildingDamageWithBonus(building, opponentData, this.building.getLevelData().buildingStats.dmg) > 0)
		{
			verticalGroup.addActor(new Label(LocalizationManager.getCurrentData().DAMAGE + ": " + NumberFormatter.format(CollectiblesBonusHelper.getBuildingDamageWithBonus(building, opponentData, this.building.getLevelData().buildingStats.dmg)),
					new LabelStyle(Assets.Textures.titleFont, Color.WHITE)));
		}
		if (this.building.isWarriorTrainingBuilding())
		{
			if (this.building.getAsWarriorTrainingBuilding().getAmountAvailable() > 0)
			{
				verticalGroup.addActor(new Label(LocalizationManager.format(LocalizationManager.getCurrentData().TROOPS_NUM, NumberFormatter.format(this.building.getAsWarriorTrainingBuilding().getAmountAvailable())),
						new LabelStyle(Assets.Textures.titleFont, Color.WHITE)));
			}
		}
		
		verticalGroup.padTop(-20);
		verticalGroup.space(-7);

		horizontalGroup.addActor(verticalGroup);
	}

	/**
	 * Static, so one flag is shared by every panel instance; it is true while a pointer is held
	 * down on a row button.
	 */
	public static boolean isTryingToDragButton = false;
	/**
	 * Adds the upgrade button when the building meets the requirements, is not in progress and is
	 * not at max level. Otherwise it adds the info button, except when the current progress type
	 * is `Converting`.
	 */
	private void myBuilding()
	{
		final ProgressData currentProgress = building.getCurrentProgress();

		// Drops any ad-polling action left from the previous rebuild, so at most one such action
		// runs at a time.
		horizontalGroup.clearActions();
		
		if(building.isBuildingPassesUpgradeRequirements() && !building.isInProgress() && !building.isInMaxLevel())
		{
			horizontalGroup.addActor(new UpgradeButton(building, closeMethod));
		}
		else
		{
			if(currentProgress == null || !currentProgress.progressType.equals(ProgressType.Converting))
			{
				horizontalGroup.addActor(new BuildingInfoButton(building, closeMethod));
			}
		}

		// The ad button is prepared only if the finish time has not yet passed, the constant
		// enables ads, no tutorial is active and the instant action is currently allowed.
		if(currentProgress != null && currentProgress.inProgress)
		{
			final FinishNowButton button = new FinishNowButton(building.getBuildingID(), closeMethod);
			horizontalGroup.addActor(button);

			if(currentProgress.finishAt - Perets.now() >= 0 && GameConstants.getConstsData().ENABLE_ADS_FOR_FINISH_BUILDINGS
					&& !GameHolder.instance.isTutorialActive()
					&& GameHolder.instance.getInstantActionService().canApplyInstantAction(InstantActionType.FinishBuildingNow))
			{
				final FinishNowWithAd ad = new FinishNowWithAd(building.getBuildingID(), closeMethod);

				// Shows the ad button once little enough time is left
				horizontalGroup.addAction(new Action()
				{
					@Override
					public boolean act(float delta)
					{
						long diff = currentProgress.finishAt - Perets.now();

						if(diff <= GameConstants.getConstsData().MAX_MS_TIME_LEFT_BEFORE_FINISH_BUILDING_WITH_AD
								&& GameHolder.instance.getInstantActionService().canApplyInstantAction(InstantActionType.FinishBuildingNow))
						{
							if(diff > 0)
							{
								horizontalGroup.addActorBefore(button, ad);
								horizontalGroup.pack();
								horizontalGroup.setPosition(getWidth() / 2, getHeight() - 80, Align.top);
							}

							return true;
						}
						return false;
					}
				});
			}
		}
		else if(building.getWarriorTypeByBuildingType(building.getBuildingType()) != null && !building.getWarriorTypeByBuildingType(building.getBuildingType()).equals(UnitType.commander_male) && !building.getWarriorTypeByBuildingType(building.getBuildingType()).equals(UnitType.commander_female) &&
				!building.isSpecialsBuilding() && building.getBuildingID().getAsWarriorTrainingBuilding().getFreeSlotsAmount() != 0)
		{
			horizontalGroup.addActor(new CreateWarriorsButton(building.getBuildingID()));
		}

		// Only the children present at this moment get the listener; the ad button inserted later
		// by the polling action does not.
		for (final Actor actor : horizontalGroup.getChildren())
		{
			actor.addListener(new DragListener()
			{
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
					isTryingToDragButton = true;
					Logger.logMessage(TAG,"Drag canceled");
					return super.touchDown(event, x, y, pointer, button);

				}
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					isTryingToDragButton = false;
					super.touchUp(event, x, y, pointer, button);
				}
			});
		}


	}
	
	/**
	 * Both branches end with the row packed and centred horizontally, its top 80 px below the
	 * panel's top. The ad insertion repeats this same placement.
	 */
	private void setState()
	{
		if (isAlly && !isInReplay)
		{
			myBuilding();
		}
		else
		{
			enemyBuilding();
		}

		horizontalGroup.pack();
		horizontalGroup.setPosition(getWidth()/2, getHeight() - 80, Align.top);
	}

	/**
	 * A conversion in progress overrides the text last. Otherwise a presentation level of 0 shows
	 * the generic building text instead of "level N".
	 */
	private void updateLabels()
	{
		if(building != null)
		{
			title.setText(building.getBuildingNameByType(building.getBuildingType()));
			// Level text
			String titleText = LocalizationManager.format(LocalizationManager.getCurrentData().LEVEL_NUM, building.getPresentationLevel());
			if(building.getPresentationLevel() == 0)
			{
				titleText = LocalizationManager.getCurrentData().BUILDING;
			}
			ProgressData currentProgress = building.getCurrentProgress();
			if(currentProgress != null && currentProgress.inProgress && currentProgress.progressType.equals(ProgressType.Converting))
			{
				titleText = LocalizationManager.format(LocalizationManager.getCurrentData().CONVERTING,
						building.getBuildingNameByType(currentProgress.converingTo));
			}
			level.setText(titleText);
		}
	}
	
	/**
	 * Rebuilds when the event shares a type with this building's ID.
	 */
	@Subscribe
	public void onBuildingUpgradedEvent(BuildingEvent event)
	{
		if(event.sharesTypeWith(building.getBuildingID())) update();
	}
	
	/**
	 * A level-up rebuilds the panel only when the shown building is the main building.
	 */
	@Subscribe
	public void onLevelUp(LevelUpEvent levelUpEvent)
	{
		if(building != null && building.isMainBuilding())
		{
			update();
		}
	}
	
	/**
	 * Refreshes when a training event concerns this building
	 */
	@Subscribe
	public void onTrainWarriorEvent(TrainWarriorEvent event)
	{
		if(event.isRelevant(this.building.getBuildingID()))
		{
			update();
		}
	}
	
	public void setExitButtonVisible(boolean visible)
	{
		if(visible)
		{
			addActor(exitButton);
		}
		else
		{
			removeActor(exitButton);
		}
	}
	
	/**
	 * A null result from `refresh()` keeps the previous model. The row must be cleared before
	 * `setState()`, because `setState()` only appends actors.
	 */
	public void update()
	{
		if(this.building != null)
		{
			PeretsBuilding refreshed = this.building.refresh();
			if(refreshed != null)
			{
				this.building = refreshed;
			}
		}
		
		this.horizontalGroup.clearChildren();
		
		setState();
		updateLabels();
	}
}
