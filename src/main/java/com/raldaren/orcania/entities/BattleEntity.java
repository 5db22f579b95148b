/*
 * Gives the fight code one type for units, buildings and projectiles, so targeting, movement,
 * attacks and hits can be driven without knowing which kind it holds. The boolean and getter
 * methods answer questions about state and range. The void methods are commands issued by the
 * fight loop and by other entities.
 */
package com.raldaren.orcania.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.battle.buildings.FortressArrow;
import com.raldaren.orcania.battle.buildings.Projectile;
import com.raldaren.orcania.battle.unit.UnitActor;
import com.raldaren.orcania.battle.unit.UnitState;

/**
 * Anything that takes part in a fight: units (UnitActor), buildings and projectiles (FightActor).
 * It is also the user data of their Box2D bodies.
 */
public interface BattleEntity {

	Actor getActor();

	FightingScreen getFightingScreen();

	UnitState getState();

	UnitType getUnitType();

	boolean isAlive();

	boolean isDestroyed();

	boolean isBuilding();

	/** Buildings and the units that defend them; attackers are not targetable. */
	boolean isTargetable();

	boolean isAirborne();

	boolean isPreferredTarget();

	boolean isMoving();

	boolean isCounteredBy(UnitType other);

	/**
	 * Both take a distance the caller has already measured; the entity answers only whether that
	 * distance falls in its detect or attack range.
	 */
	boolean isWithinDetect(float distance);

	boolean isInAttackRange(float distance);

	float getHealthRatio();

	float getAttackDelay();

	float getDepthY();

	float computeFrameTime();

	Double getDamage();

	Double getFreezeDuration();

	Array<BattleEntity> getAttackers();

	void addAttacker(BattleEntity attacker);

	void removeAttacker(BattleEntity attacker);

	void setAttacker(BattleEntity attacker);

	void shootArrowAt(BattleEntity target);

	void addChildActor(Actor actor);

	void moveTo(Vector2 position, boolean running);

	void setMoving(boolean moving);

	void startAttack();

	void stop();

	void triggerOnAttack();

	void onVictory();

	void updateScale(float scale);

	void flashColor(Color color, float duration);

	void freezeFor(float duration);

	/**
	 * There is one hit entry point per source kind: a fortress arrow, a bombing unit, or any other
	 * projectile.
	 */
	void takeArrowHit(FortressArrow arrow);

	void onHitByBomb(UnitActor unit);

	void onProjectileHit(Projectile projectile);
}
