/*
 * Releases a camp building's warriors into the fight one type at a time, driven each frame by
 * update from ScheduledActor.act. nextType keeps the current type until its stock runs out, then
 * takes the first type in priorities that still has warriors. update spaces releases by delays
 * that depend on type changes and special types, then either spawns warriors or fires a special.
 * isDone feeds the inherited completion check.
 */
package com.raldaren.orcania.gameplay.battle.actors;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.WarriorsBuildingsCollection;

import java.util.ArrayList;

/**
 * Actor that releases the warriors of a camp building
 */
public class CampReleaseActor extends ScheduledActor
{
	/**
	 * Time passed since last update
	 */
	private float timer;
	
	/**
	 * Warriors to release
	 */
	private final WarriorsBuildingsCollection warriors;
	
	/**
	 * Screen we're working at
	 */
	private FightingScreen screen;
	
	/**
	 * Type released last; it is null until the first release, so the first call always chooses
	 * from priorities.
	 */
	private UnitType currentType;
	
	/**
	 * Prioritized warrior
	 */
	private ArrayList<UnitType> priorities = new ArrayList<UnitType>();
	
	/**
 	 * Constructor
 	 * @param building Camp building
 	 */
	public CampReleaseActor(final PeretsCamp building, final FightingScreen screen) {
		super(screen);
		
		priorities.add(UnitType.griffin);
		priorities.add(UnitType.archer);
		priorities.add(UnitType.tank);
		priorities.add(UnitType.mage);
		priorities.add(UnitType.soldier);
		priorities.add(UnitType.commander_male);
		priorities.add(UnitType.commander_female);
		priorities.add(UnitType.horseman);
		
		// Appends every other UnitType after the eight fixed ones in enum order, so each type
		// appears exactly once.
		for (int i = 0; i < UnitType.values().length; i++) {
			if (priorities.contains(UnitType.values()[i]) == false) {
				priorities.add(UnitType.values()[i]);
			}
		}
		
		warriors = new WarriorsBuildingsCollection(building);
		this.screen = screen;
		
		// A large start value lets the first update release at once instead of waiting out a
		// delay.
		timer = 99999;
	}
	
	/**
	 * Get release time delay
	 * @return
	 */
	private float getReleaseDelay() {
		return UnitType.isSpecial(currentType) ? 2.5f : 0.25f; 
	}
	
	/**
	 * Get the next type of troops to release
	 * @return
	 */
	private UnitType nextType() {
		if (!warriors.isAnySoldiersLeft()) {
			return null;
		}
		
		UnitType curType = currentType;
		// Example: once archers run out, the scan restarts at griffin, so any remaining griffins
		// go out before tanks.
		if (currentType == null || warriors.peek(currentType) == null) {
			for (int i = 0; i < priorities.size(); i++) {
				if (warriors.peek(priorities.get(i)) != null) {
					curType = priorities.get(i);
					break;
				}
			}
		}
		return curType;
	}
	
	
	@Override
	protected void update(float delta) {
		UnitType type = nextType();
		if (type == null) {
			return;
		}
		
		// Example: switching from archer to soldier needs more than 2.5 s, while consecutive
		// soldiers need only more than 0.25 s.
		if (timer > (type != currentType ? 2.5f : getReleaseDelay())) { 
			currentType = type;
			timer = 0;
			
			boolean isSpecial = type != null ? UnitType.isSpecial(type) : false;
			
			screen.getFightState().setTimerStarted(isSpecial);

			// While paused, the timer is still reset and currentType updated, but nothing is
			// popped, so after the pause the next release waits until the timer passes the
			// threshold again.
			if (!StateManager.isFightPaused)
			{
				// If someone is paused no warriors will be sent out from the camp.
				if (!UnitType.isSpecial(warriors.peek(currentType).getWarriorType()))
				{
					screen.releaseWarriors(warriors.pop(currentType), false, true, null, null);
				}
				else
				{
					screen.fireSpecial(warriors.pop(currentType));
				}
				GameHolder.instance.sessionManager.playSoundOnce(UnitType.getEnterSound(currentType), false);
			}
		}
		
		timer += delta;
	}
	
	@Override
	protected boolean isDone() {
		// Polled every 0.5 s by CompletionAction, which then ends the attack and removes this
		// actor.
		return !warriors.isAnySoldiersLeft() && !screen.hasUnits();
	}
}
