/*
 * Bus subscriber tied to one BuildingActor that turns game events into view updates on it. Many
 * handlers only call refreshFlag, some rebuild the type view first, and a few act only when the
 * event names this building's ID. The upgrade handler does the most: it refreshes the image and
 * shows an upgrade message, then re-anchors the actor on its board holder and re-places the flag.
 * The handler keeps no state beyond the building reference.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen.TrainWarriorEvent;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.UpdatesStringsHelper;
import com.raldaren.orcania.aa.battle.BuildingHolder;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.events.sound.BarbariansAttackOverEvent;
import com.raldaren.orcania.events.sound.OpponentEvent;
import com.raldaren.orcania.events.sound.BuildingEvent;
import com.raldaren.orcania.events.sound.BuildingProgressEvent;
import com.raldaren.orcania.events.sound.DailyPrizeCollectedEvent;
import com.raldaren.orcania.events.sound.ExplosionEvent;
import com.raldaren.orcania.events.sound.LevelUpEvent;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;
import com.raldaren.orcania.events.sound.SimpleEvent2;
import com.raldaren.orcania.events.sound.TileManagerVisibilityChangedEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp.PeretsCampType;

class BuildingEventHandler
{
	final BuildingActor building;

	BuildingEventHandler(final BuildingActor building) {
		this.building = building;
	}

	@Subscribe
	public void onAttackOnCampEvent( OpponentEvent e)
	{
		// Rebuilds the type view before refreshing the flag, the same pair the
		// barbarian-attack-over handler runs.
		building.initBuildingTypeView();
		building.refreshFlag();
	}

	@Subscribe
	public void onBarbariansAttackOverEvent( BarbariansAttackOverEvent e)
	{
		building.initBuildingTypeView();
		building.refreshFlag();
	}

	@Subscribe
	public void onBuildingConvertedEvent(BuildingProgressEvent event)
	{
		// Only the building whose ID matches the event shows the conversion-finished message;
		// other handler instances ignore the event.
		if  (building.building.getBuildingID().equals(event.buildingID))
		{
			TempTextMessageHelper.showMessage(building.building.getBuildingNameByType(building.building.getBuildingType()) +" " + LocalizationManager.getCurrentData().CONVERSION_FINISH, Color.WHITE);
		}
	}

	@Subscribe
	public void onBuildingDestroyedEvent( ExplosionEvent  data)
	{
		// Only an explosion event whose total is zero refreshes the flag; any other total changes
		// nothing.
		if( data.total == 0 )
		{
			building.refreshFlag();
		}
	}

	@Subscribe
	public void onBuildingUpgradedEvent(BuildingEvent data)
	{
		// hasLevelChanged gates the upgrade work, so a BuildingEvent with no level change still
		// repositions and refreshes the flag below but skips onUpgraded and the message.
		if (building.hasLevelChanged())
		{
			building.onUpgraded();

			// At presentation level 1 there is no image refresh or message. The message joins the
			// type name, the localized upgraded text, the level and the update string, which is
			// told whether the camp type is Attack.
			if(building.building.getPresentationLevel().intValue()!=1){
				building.refreshImage();
				TempTextMessageHelper.showMessage(building.building.getBuildingNameByType(building.building.getBuildingType()) +" " + LocalizationManager.getCurrentData().UPGRADED_LEVEL +" "+ building.building.getPresentationLevel() + UpdatesStringsHelper.getUpdateString(building.building.getBuildingType(), building.building.getPresentationLevel().intValue(), building.building.getCampType().equals(PeretsCampType.Attack))
						, Color.WHITE);
			}
		}

		// Each link is null-checked before the lookup, so a missing screen, board or holder list
		// skips repositioning; holders are keyed by the building's tile index.
		if(building.screen != null && ((FightingScreen)building.screen).getBoard() != null && ((FightingScreen)building.screen).getBoard().holders != null )
		{
			// Get holder
			BuildingHolder holder = ((FightingScreen)building.screen).getBoard().holders.get(building.building.getAsTile().tileIndex);

			// make sure we have holder
			if(holder != null)
			{
				// Get global position
				Vector2 pos = holder.localToStageCoordinates(new Vector2(holder.getWidth()/2, holder.getHeight()/2));

				// Set building position
				building.setPosition( pos.x-10, pos.y-40, Align.bottom );
			}
		}

		// Runs after setPosition so positionFlag places the flag against the new position; e.g. a
		// holder centre mapped to stage (350, 240) puts the actor's bottom-centre at (340, 200).
		building.refreshFlag();
		building.positionFlag();
	}

	@Subscribe
	public void onCommanderGenderUpdated(SimpleEvent2 data)
	{
		building.onLevelChanged();
	}

	@Subscribe
	public void onLevelUp( LevelUpEvent e )
	{
		// building can be null here, and only the main building resyncs when the player levels
		// up.
		if (building.building != null)
		{
			if (building.building.isMainBuilding())
			{
				building.syncWithBody();
			}
		}
	}

	@Subscribe
	public void onResourceCollectedEvent( DailyPrizeCollectedEvent e )
	{
		building.refreshFlag();
	}

	@Subscribe
	public void onResourcesEvent( ResourcesChangedEvent e )
	{
		building.refreshFlag();
	}

	@Subscribe
	public void onTileManagerVisibilityChangedEvent(TileManagerVisibilityChangedEvent data) 
	{
		building.refreshFlag();
	}

	@Subscribe
	public void onTrainWarriorEvent( TrainWarriorEvent e)
	{
		// isRelevant decides from this building's ID whether the training event concerns it; a
		// match refreshes the flag and reruns onUpgraded.
		if( e.isRelevant( building.building.getBuildingID() ) )
		{
			building.refreshFlag();
			building.onUpgraded();
		}	
	}
}
