/*
 * Keeps a list of warrior units spawned around a training building on the battle screen.
 * setupUpgradeBar starts a new list and spawns one unit for each available warrior through
 * spawnWarriorAt, which registers the unit with the FightingScreen and binds it to this building.
 * On upgrade, getSelf takes each living warrior off the screen and spawns the set again, so the
 * units follow the building's current data.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.aa.battle.BattleClock;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.units.AiUnit;
import com.raldaren.orcania.battle.unit.UnitActor;
import com.raldaren.orcania.battle.unit.UnitState;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;

import java.util.ArrayList;

public class WarriorTrainingView extends ActiveBuilding
{
	protected ArrayList<UnitActor> warriors 					= new ArrayList<UnitActor>();
	
	public WarriorTrainingView(BattleClock clock, boolean battle,float relX,float relY,BattleView parent,TrainingWarriorsBuilding warrior)
	{
		
		super(clock, battle, warrior.getAsTile().getAsPeretsBuilding(), relX, relY, parent);

	}

	@Override
	Image createImage()
	{
		return null;
	}
	
	
	protected void spawnWarriorAt(int x,int y) 
	{
		// Offsets are measured from the building's centre and converted to stage coordinates,
		// which become the new unit's position.
		Vector2 warriorPos = localToStageCoordinates(new Vector2(getWidth()/2+x,getHeight()/2+y));
		AiUnit warrior = new AiUnit(updateCurrentHitPoints().getWarriorType(),updateCurrentHitPoints().getAsTile().getAsPeretsBuilding().getPresentationLevel()
				, true,isSelectable(), warriorPos,(FightingScreen) screen);
		warrior.bindBuilding(this, building);
		((FightingScreen)screen).addWarrior(warrior);
		
		warriors.add(warrior);
	}
	public void removeWarrior(UnitActor warrior)
	{
		warriors.remove(warrior);
	}
	
	public ArrayList<UnitActor> updateMaxHitPoints()
	{
		return warriors;
	}

	// Spawns the available warriors; small fighters after the third one are placed in a second row
	public void setupUpgradeBar()
	{
		// A new list replaces the old one, so units from an earlier spawn are no longer tracked
		// here.
		warriors = new ArrayList<UnitActor>();
		int xOffset = -150;
		int yOffset = -15;
		for (int i = 0; i < updateCurrentHitPoints().getAmountAvailable(); i++)
		{
			spawnWarriorAt(xOffset, yOffset);
			if(building.getBuildingType().equals(BuildingType.smallFighters)){
				// For smallFighters, i=0 spawns at (-150,-15), i=1 at (-120,-30) and i=2 at
				// (-90,-45). x then drops by 60, so i=3 sits at (-150,-45) and i=4 at (-180,-30).
				// Other types keep stepping +30 in x and -15 in y.
				if(i  >= 2){
					if(i == 2) xOffset-=60;
					else{
						xOffset-=30;
						yOffset+=15;
					}	
				}
				else{
					xOffset+=30;
					yOffset-=15;
				}
			}
			else{
				xOffset+=30;
				yOffset-=15;
			}
		}

	}
	
	protected void getSelf()
	{
		for(UnitActor warrior : updateMaxHitPoints())
		{
			// Dead warriors stay on the screen, but every warrior drops out of tracking once
			// setupUpgradeBar replaces the list.
			if (!warrior.getAnimation().getState().equals(UnitState.DEAD))//if not dead
			{
				((FightingScreen)screen).removeWarrior(warrior);
			}
		}
		setupUpgradeBar();
	}

	public TrainingWarriorsBuilding updateCurrentHitPoints() {
		
		return building.getAsWarriorTrainingBuilding();
	}

	@Override
	protected void initBuildingTypeView()
	{
		
	}
	
	
	@Override
	protected void onUpgraded()
	{
		super.onUpgraded();
		getSelf();
	}
	@Override
	public boolean remove()
	{
		return super.remove();
	}
}
