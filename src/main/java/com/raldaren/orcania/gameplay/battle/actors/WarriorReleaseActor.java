/*
 * Releases the warriors listed in a map, one every half second, from a pending list filled in the
 * map's iteration order. Each release decrements the entry's count, spawns the warrior at half the
 * world width and plays its enter sound. An emptied entry is dropped on its own tick.
 */
package com.raldaren.orcania.gameplay.battle.actors;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.perets.Results.WarriorsData;

import java.util.HashMap;
import java.util.Vector;

/**
 * Actor that releases warriors from a map
 */
public class WarriorReleaseActor extends ScheduledActor
{
	/**
	 * Time passed since last update
	 */
	private float timer;
	
	/**
	 * Warriors pending release
	 */
	private Vector<WarriorsData> pending = new Vector<WarriorsData>();
	
	/**
	 * Screen we're working on
	 */
	private FightingScreen screen;
	
	/**
	 * Constructor
	 * @param units Warriors to release
	 * @param screen Screen
	 */
	public WarriorReleaseActor(HashMap<UnitType, WarriorsData> units, final FightingScreen screen) {
		super(screen);
		// Entries are added by reference, so the map's own WarriorsData counts go down as warriors
		// leave.
		for (WarriorsData data : units.values()) {
			pending.add(data);
		}
		
		this.screen = screen;
	}

	@Override
	protected void update(float delta) {
		if (!pending.isEmpty()) {
			if (timer > 0.5f) {
				timer = 0;
				WarriorsData warriorData = pending.get(0);
				// A zero-count entry costs one extra 0.5 s tick; for example, two soldiers take
				// three ticks, about 1.5 s.
				if (warriorData.numberOfSoldiers == 0) {
					pending.remove(0);
				} else {
					Integer lNumOfSoldiers = warriorData.numberOfSoldiers;
					warriorData.numberOfSoldiers -= 1;
					// Example: a world width of 1000 puts the warrior at x 500.
					screen.createWarriorAtPosition(warriorData.charType, warriorData.Level, false, null, false, false, null, (int)( (screen.getWorldWidth()* 0.5f) ), null, 0L, true);
					boolean isSpecial = warriorData.charType != null ? UnitType.isSpecial(warriorData.charType) : false;
					screen.getFightState().updateBattleStart(isSpecial, true  );
					GameHolder.instance.sessionManager.playSoundOnce(UnitType.getEnterSound(warriorData.charType), false);
				}
			}
			
			timer += delta;
		}
	}
	
	@Override
	protected boolean isDone() {
		return pending.isEmpty() && !screen.hasUnits();
	}
}
