/*
 * Holds one unit's combat numbers (HP, damage, speed, ranges, attack delay) and applies damage to
 * them. attach must come first: it links the owning actor, loads the StatsModel for the type and
 * level, and then applyStats computes bonus-adjusted values from the right player data. Damage
 * arrives through takeHit, takeHitFrom or takeDamage, which can kill the owner and posts an event
 * once HP reaches zero.
 */
package com.raldaren.orcania.battle.unit;

import com.squareup.otto.Subscribe;
import com.raldaren.orcania.NewGUI.CollectiblesBonusHelper;
import com.raldaren.orcania.battle.buildings.Projectile;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.StatsEvent;
import com.raldaren.orcania.events.sound.GameActorsStateChangedEvent;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.entities.BattleEntity;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.perets.Models.StatsModel;
import com.raldaren.orcania.perets.Models.User.DataHelper;
import com.raldaren.orcania.perets.Models.User.Evostar;
import com.raldaren.orcania.perets.Perets;

public class UnitStats {

	// Class members
	public Double hp;
	public Double maxHp;
	public Double damage;
	public float attackDelay;
	public Double maxDistance;
	public Double speed;
	public Double halfSpeed;
	public Double detectRange;
	public Double range;
	UnitActor owner;
	UnitType type;
	StatsModel stats;
	public Double baseDamage;
	public Double freezeDuration;
	/** A task to execute when this unit performs attack (only the first attack) **/
	private ActionTask onFirstAttack = null;
	/** Counts how many attacks (targets attacked) been performed **/
	private int attackCount = 0;

	// Constants
	public static String TAG = "CharacterAttributes";

	int level;

	/**
	 * Attributes for a character.
	 * 
	 * @param unitType
	 *            The type of the character.
	 */
	public UnitStats(UnitType unitType, Integer level) {
		this.type = unitType;
		this.level = level;
		// The object is registered on the event bus for its @Subscribe handler.
		EventBus.register(this);

	}
	
	private void applyDamageFrom(Double damage2 , BattleEntity source2)
	{
		takeDamage(source2, damage2);
	}


	public void applyStats() {

        final Evostar gameData;

        // Data source: in a replay, friendly units use the replay's barbarian data; in a live
        // battle they use the current player's data; enemy units use the opponent's data.
        if (this.owner.friendly) {
            if (this.owner.getFightingScreen().getCampInfo().isReplay) {
                gameData = this.owner.getFightingScreen().getCampInfo().barbarian.spartania;
            }
            else {
                gameData = Perets.gameData();
            }
        }
        else {
            gameData = this.owner.getFightingScreen().getCampInfo().opponent.spartania;
        }

        // Units start at full HP after any collectible bonus.
        this.maxHp = CollectiblesBonusHelper.getWarriorsHpWithBonus(this.type, gameData, this.stats.hp);
		this.hp = this.maxHp;
		
		loadStats();
		
		
		// baseDamage and damage start equal; scaleStats multiplies both of them.
		this.baseDamage = CollectiblesBonusHelper.getWarriorsDamageWithBonus(this.type, gameData, this.stats.dmg );
		// A default delay; Soldier.updateAnimation replaces it with animation durations while
		// attacking or shooting.
		attackDelay = 0.4f;
		this.damage = CollectiblesBonusHelper.getWarriorsDamageWithBonus(this.type, gameData, this.stats.dmg );

		maxDistance = 1000d;

		this.range = this.stats.range;

		this.detectRange = this.stats.detect;
		
		// freezeDuration stays null unless the stats include durationSeconds.
		if (this.stats.durationSeconds != null) {
            this.freezeDuration = CollectiblesBonusHelper.getFreezeDurationWithBonus(gameData, this.stats.durationSeconds);
        }
	}
	
	public void takeHitFrom(Projectile projectile)
	{
		// The projectile's target is passed on as the damage source.
		applyDamageFrom(projectile.getDamage(), projectile.getTarget());
	}
	
	public void takeHit(BattleEntity source) {
		takeDamage(source, source.getDamage());
	}

	public void takeDamage(BattleEntity source, Double damage ) {

		// Hits on a dead unit change nothing.
		if ( !(owner.animation.getState() == UnitState.DEAD) ) {

			// Only positive damage is applied. Example: hp 10 and damage 15 gives -5, so the owner
			// dies, the source stops and a punch plays; hp is then clamped to 0 and the event is
			// posted.
			if (damage.compareTo(0d) == 1) {
				hp -= damage;
				if ( hp.compareTo(0d) == -1 ) {
					owner.die();
					source.stop();
				}
				owner.playPunch();
			}

			// Keep the HP from going negative
			if (hp < 0)
				hp = 0d;

			// Announce that the unit has no HP left
			if (hp == 0d) {
				EventBus.postOnMainThread(new GameActorsStateChangedEvent());
			}
		}
	}

	public void attach(UnitActor owner) {
		this.owner = owner;
		// The model is loaded before applyStats, which reads this.stats and this.owner.
		this.stats = DataHelper.getStatsByWarriorTypeAndLevel(type, this.level);
		applyStats();
	}

	public boolean isWithinDetect(float range_left) {
		return range_left <= detectRange;
	}

	// Loads the unit attributes.
	public void loadStats() {
		// Load up the selected attributes
		if (stats == null) {
			// The model is loaded here only when attach has not already loaded it.
			this.stats = DataHelper.getStatsByWarriorTypeAndLevel(type, this.level);
		}

		this.speed = this.stats.speed;
		// Example: speed 3 gives halfSpeed 1.5.
		this.halfSpeed = this.speed / 2d;
	}

	/** returns true if in range for attacking */
	public boolean isInAttackRange(float rangeLeft) {
		return rangeLeft <= this.range;
	}

	public void reset() {

	}

	public void scaleStats(float factor) {
		// Example: factor 1.5 turns a maxHp of 100 into 150 and refills hp to 150; both damage
		// values are scaled too.
		Logger.logObject("Max Before", this.maxHp);
		this.maxHp *= factor;
		this.hp = this.maxHp;
		Logger.logObject("Max After", this.maxHp);
		this.baseDamage *= factor;
		this.damage *= factor;
	}

	/** returns hp along a 0 to 1 range */
	public float getHpFraction() {

		float result;

		// Example: hp 30 of 120 gives 0.25; a negative ratio returns 0.
		Double fraction = hp / maxHp;
		if ( fraction.compareTo(0D) == -1 )
			result = 0;
		else
			result = fraction.floatValue();

		return result;
	}

	public void onAttack() {
		this.attackCount++;
		// The task runs only when the counter first reaches 1; later attacks just add to the
		// count.
		if (this.onFirstAttack != null && this.attackCount == 1) { // only at the first attack
			this.onFirstAttack.run();
		}
	}

	@Subscribe
	public void onStatsEvent(StatsEvent statsEvent) {
	}
}
