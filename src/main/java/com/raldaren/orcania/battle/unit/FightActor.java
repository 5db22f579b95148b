/*
 * Base class for battle units and structures that sit on a physics body and answer the
 * BattleEntity contract with neutral defaults. Health ratio, damage and attack delay are zero;
 * alive, moving and range checks are false; attackers, actor, unit type and freeze duration are
 * null; event hooks do nothing, so subclasses override only what they use. Its own state is the
 * disabled flag, which decides targetability, and the selectable flag. Frame timing comes from the
 * owning screen's delta and reads the shared fight-pause flag, so actors that keep these methods
 * stop advancing while the fight is paused.
 */
package com.raldaren.orcania.battle.unit;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.Box2DGUIScreen;
import com.raldaren.orcania.entities.BattleEntity;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.battle.buildings.PhysicsActor;
import com.raldaren.orcania.battle.buildings.Projectile;
import com.raldaren.orcania.perets.Models.StateManager;

public abstract class FightActor extends PhysicsActor implements BattleEntity {

	/**
	 * When true, isTargetable reports false; nothing in this class changes it after construction.
	 */
	private boolean disabled;
	private boolean selectable;

	public FightActor(Box2DGUIScreen screen, float x, float y, float width, float height, float density, boolean selectable, boolean disabled) {
		super(screen, x, y, width, height, density);
		this.disabled = disabled;
		this.selectable = selectable;
	}

	public FightActor(Box2DGUIScreen screen, float x, float y, boolean selectable, boolean disabled) {
		// Sizeless variant that passes zero width, height and density to the physics base.
		this(screen, x, y, 0, 0, 0, selectable, disabled);
	}

	@Override
	public float getHealthRatio()
    {
        return 0;
    }

    @Override
    public boolean isPreferredTarget() {
        return false;
    }

    @Override
	public boolean isTargetable()
    {
        // Targetability depends only on the disabled flag, not on isAlive, which returns false by
        // default.
        return !this.disabled;
    }

	@Override
	public void triggerOnAttack() {

	}

	@Override
	public Array<BattleEntity> getAttackers() {
		return null;
	}

	@Override
	public float getAttackDelay() {
		return 0;
	}

	@Override
	public boolean isMoving() {
		return false;
	}

	@Override
	public boolean isAlive() {
		return false;
	}

	@Override
	public boolean isAirborne() {
		return false;
	}

	@Override
	public Actor getActor() {
		return null;
	}

	@Override
	public void updateScale(float scale) {

	}

	@Override
	public void moveTo(Vector2 to, boolean running) {

	}

	@Override
	public void addChildActor(Actor actor) {

	}

	@Override
	public void setRotating(boolean value)
    {
        super.setRotating(value);
    }

	@Override
	public boolean isCounteredBy(UnitType unitType) {
		return false;
	}

	@Override
	public void onVictory() {

	}

	@Override
	public float getDepthY() {
		// Depth key is the y position offset by 10, e.g. y 40 gives 50.
		return getY() + 10f;
	}

	@Override
	public void onProjectileHit(Projectile projectile) {

	}

	@Override
	public Double getDamage() {
		return 0.0;
	}

	@Override
	public void shootArrowAt(BattleEntity target) {

	}

	@Override
	public void onHitByBomb(UnitActor unit) {

	}

	@Override
	public void setMoving(boolean moving) {

	}

	@Override
	public boolean isInAttackRange(float distance) {
		return false;
	}

	@Override
	public Double getFreezeDuration() {
		return null;
	}

	@Override
	public void setAttacker(BattleEntity target) {

	}

	@Override
	public boolean isWithinDetect(float attackRange) {
		return false;
	}

	@Override
	public UnitType getUnitType() {
		return null;
	}

	@Override
	public void requestDestroy()
	{
		super.requestDestroy();
	}

	@Override
	public void addAttacker(BattleEntity attacker){}

	@Override
	public void doDestroy(){}

	@Override
	public void init() {

	}

	@Override
	public void removeAttacker(BattleEntity attacker) {}

	@Override
	public void destroyAndRemove() {
		super.destroyAndRemove();
	}

	@Override
	public float computeFrameTime(){
		float dt
			= this.screen.getTimeDelta();
		// Returns 0 while the shared fight-pause flag is set, so anything scaled by this value
		// freezes without each actor tracking the pause itself.
		return  StateManager.isFightPaused ? 0 : dt;
	}

	@Override
	public void markDestroyed() {
		super.markDestroyed();

	}

	@Override
	public FightingScreen getFightingScreen(){
		// Casts the owning screen, so this only works for actors created on a FightingScreen; any
		// other Box2DGUIScreen throws ClassCastException.
		return (FightingScreen) this.screen;
	}

	@Override
	public void scheduleRemoval()
	{
		super.scheduleRemoval();
	}

    public float getFrameStep(){
        // Scales the pause-aware delta by 0.083, e.g. a delta of 0.02 gives 0.00166, and gives 0
        // while paused.
        return this.computeFrameTime() * 0.083F;
    }

	@Override
	public void stop() {
	}

	@Override
	public void startAttack() {

	}

	@Override
	public void setPosition(float x,float y,int bla){
		super.setPosition(x, y, bla);
	}

	@Override
	public void setPosition(float x,float y){
		super.setPosition(x, y);
	}

	public boolean isSelectable() { return selectable; }

	@Override
	public UnitState getState() {
		// Default state is always NORMAL; subclasses with richer states override it.
		return UnitState.NORMAL;
	}

	@Override
	public boolean isBuilding() {
		return false;
	}

	@Override
	public boolean isDestroyed() {
		// Reports the destroyed field inherited from the physics base.
		return destroyed;
	}
}
