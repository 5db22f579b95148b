/*
 * Drives one battle unit as a scene2d group that other battle code sees through BattleEntity. Each
 * act() call first runs the group's actions with a frame time that slows down while the unit is
 * frozen. It then calls update(), which resets the stats, advances the animation state, drops
 * attackers that have died, and either steers the physics body along the launched direction or
 * slows it down. Stats hold hit points and damage, physics holds the body and skeleton, and the
 * state tracker holds the animation state, which alone decides whether the unit is alive. Arrow,
 * projectile and melee hits all finish by refreshing the health bar.
 */
package com.raldaren.orcania.battle.unit;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.HpBar;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.aa.battle.ActorEffects;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.battle.buildings.FortressArrow;
import com.raldaren.orcania.battle.buildings.Projectile;
import com.raldaren.orcania.battle.buildings.WarriorTrainingView;
import com.raldaren.orcania.entities.BattleEntity;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.sound.SoundManager;
import com.raldaren.orcania.utils.actions.OnceAction;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.BattleEvent;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.logging.Logger;

import java.util.Vector;

public class UnitActor extends Group implements BattleEntity {

   /**
    * Holds the last attacker passed to removeAttacker; attackNextTarget engages it when the
    * attackers list is empty.
    */
   private BattleEntity fallbackTarget;
   /**
    * Added to every computed frame time; update() sets it back to zero after the first frame in
    * which it is positive, so it shifts a single frame.
    */
   public float firstRenderDiff = 0;

   /**
    * While true, computeFrameTime divides the delta by FREEZE_TIME_SLOW_FACTOR, and flashColor
    * turns white flashes cyan.
    */
   public boolean frozen = false;
   WarriorTrainingView arena;
   public PeretsBuilding building;
   /**
    * Entities currently attacking this unit; while any remain, moveTo ignores requests, and
    * update() removes the ones that are no longer alive.
    */
   protected Array<BattleEntity> attackers = new Array<BattleEntity>();

   public boolean initialized = false;
   public boolean ready = false;

   public boolean paused = false;

   public SoundManager soundPlayer = null;

   Vector2 position = new Vector2();
   float distanceToTarget = 0;

   /**
    * Direction set by launch; moveTo passes a unit-length vector, which moveWithState scales by
    * speed and frame time.
    */
   protected float velocityX = 0;
   protected float velocityY = 0;

   public boolean targetable = true;
   public boolean friendly = true;

   /**
    * Only takeHitFrom checks this flag, and it skips the melee damage when set.
    */
   private boolean invulnerable = false;
   private boolean canMove = true;
   private boolean visible = true;

   protected FightingScreen battleStage;
   public UnitStats stats;

   public Soldier physics;
   private UnitType type;

   public BattleEntity attacker;
   public UnitStateTracker animation;

   public boolean moving;
   public boolean running;
   /**
    * Last destination given to moveTo.
    */
   Vector2 targetPosition;

   private Vector<Sounds> deathSounds;

   /**
    * Stats, physics and the state tracker must exist before initialize() attaches them to this
    * actor, and setSize must come first because the health bar created there is centred at half
    * the width (25).
    */
   public UnitActor(UnitType unitType, Integer level, float physicsScale, Vector2 position, boolean targetable, boolean friendly, FightingScreen screen) {
      this.battleStage = screen;
      this.stats = new UnitStats(unitType, level);
      this.physics = new Soldier(unitType, level, physicsScale, targetable);
      this.targetable = targetable;
      this.friendly = friendly;
      this.type = unitType;
      animation = new UnitStateTracker();
      setX(position.x);
      setY(position.y);

      moving = false;
      running = false;
      targetPosition = new Vector2(0, 0);

      deathSounds = new Vector<Sounds>();
      deathSounds.add(Sounds.death1);
      deathSounds.add(Sounds.death2);
      deathSounds.add(Sounds.death3);
      deathSounds.add(Sounds.death4);
      setSize(50, 50);
      initialize();

      // Because touch is disabled, hit() returns null for every query that asks for touchable
      // actors.
      setTouchable(Touchable.disabled);
      
      // Children are drawn without this group's transform, so the group's scale and rotation do
      // not apply to the health bar.
      setTransform(false);
      updateHealthBar();

   }

   /**
    * Sets the position, screen, stats and state tracker only; it does not call initialize() and
    * does not set physics or the unit type.
    */
   public UnitActor(UnitType unitType, Integer level, boolean friendly, float x, float y, FightingScreen screen) {
      setX(x);
      setY(y);
      battleStage = screen;
      animation = new UnitStateTracker();
        
        
      this.friendly = friendly;
      this.stats = new UnitStats(unitType, level);
      stats.attach(this);
      updateHealthBar();
   }

   /**
    * Running uses full stats.speed with the RUN state; otherwise the unit walks at
    * stats.halfSpeed.
    */
   private void updateLocomotion() {
      if (running ) {
         moveWithState(UnitState.RUN, stats.speed);
      } else {
         moveWithState(UnitState.WALK, stats.halfSpeed);
      }
   }

   /**
    * Adds a speed-scaled step to the body's current velocity each frame and caps each axis. It is
    * skipped while the unit is taking a hit or is dead, so movement cannot override those states.
    */
   private void moveWithState(UnitState state, Double speed) {
      if (physics != null && physics.body != null && getAnimation().getState() != UnitState.GET_HIT && getAnimation().getState() != UnitState.DEAD) {
         float delta = getFrameTime();
         float chargeBoost = speed.floatValue();
         float newVelocityX = physics.body.getLinearVelocity().x + velocityX * chargeBoost / 20 * delta;
         float newVelocityY = physics.body.getLinearVelocity().y + velocityY * chargeBoost / 20 * delta;

         // Caps x at velocityX * speed * delta: for direction 1, speed 100 and delta 0.016, the
         // cap is 1.6, which is reached from rest after 20 steps of 0.08.
         if (Math.sqrt(Math.pow(newVelocityX, 2)) >= Math
               .sqrt(Math.pow(velocityX
                     * chargeBoost / 1 * delta, 2))) {
            newVelocityX = velocityX * chargeBoost / 1 * delta;
         }
         // The y test uses a strict comparison and clamps to 0.88 of the limit, so vertical speed
         // settles below the horizontal cap.
         if (Math.sqrt(Math.pow(newVelocityY, 2)) > Math.sqrt(Math.pow(velocityY * chargeBoost / 1 * delta, 2))) {
            newVelocityY = velocityY * chargeBoost * 0.88f * delta;
         }

         // An attack animation keeps playing while the body moves.
         if (getAnimation().getState() != UnitState.ATTACK) {
            animation.setState(state, false, false);
         }
         physics.body.setLinearVelocity(newVelocityX, newVelocityY);
         // The skeleton faces left exactly when the direction has a negative x.
         physics.skeleton.setFlipX(velocityX < 0);
      }
   }

   @Override
   public float getHealthRatio() {
      return getStats().getHpFraction();
   }

   @Override
   public boolean isMoving() {
      return moving;
   }

   @Override
   public boolean isTargetable() {
      return this.targetable;
   }

   @Override
   public void triggerOnAttack() {
      this.getStats().onAttack();
   }

   @Override
   public float getAttackDelay() {
      return getStats().attackDelay;
   }

   @Override
   public float getDepthY() {
      return getY() + physics.scatterY;
   }

   @Override
   public boolean isAirborne() {
      return true;
   }

   public void startHitFlash() {
      this.addAction(new RemoveBodyAction(this));
   }

   @Override
   public boolean isPreferredTarget() {
      return false;
   }

   @Override
   public Double getFreezeDuration() {
      // A missing freeze duration counts as zero.
      return stats.freezeDuration != null ? stats.freezeDuration : 0d;
   }

   protected void update() {
      // Stats are reset first, before the animation advances and attackers are checked.
      stats.reset();
      animation.update();
      for (BattleEntity attackerTmp : getAttackers()) {
         if (!attackerTmp.isAlive()) {
            removeAttacker(attackerTmp);
         }
      }

      // When not moving, velocity is multiplied by 0.8 each frame, so 10 becomes 8 and then 6.4,
      // and the unit coasts to a stop.
      if (moving) {
         updateLocomotion();
      } else if (physics.body != null) {
         physics.body.setLinearVelocity(physics.body.getLinearVelocity().x * 0.8f, physics.body.getLinearVelocity().y * 0.8f);
      }
      physics.update();

      // Applies the offset only once: it has already been added to this frame's time in
      // computeFrameTime.
      if (firstRenderDiff > 0) {
         firstRenderDiff = 0;
         Logger.logMessage("RENDER", "ZERO firstRenderDiff = " + firstRenderDiff);
      }

   }

   @Override
   public void updateScale(float scale) {

   }

   /**
    * Only stores the direction and flags; the body starts moving on the next update().
    */
   public void launch(float x, float y, boolean running) {
      this.velocityX = x;
      this.velocityY = y;
      this.moving = true;
      this.running = running  ;
   }

   @Override
   public void flashColor(Color color, float duration) {
      // The flash duration is divided by FREEZE_TIME_SLOW_FACTOR on every call, whether or not the
      // unit is frozen.
      Color c = frozen && color.equals(Color.WHITE) ? Color.CYAN : color;
      physics.flashColor(c, duration / GameConstants.getConstsData().FREEZE_TIME_SLOW_FACTOR);
   }

   @Override
   public void moveTo(Vector2 position, boolean running) {
      // A unit with any attacker ignores move orders and stays where it is.
      if (attackers.size <= 0) {
         targetPosition = position;

         distanceToTarget = (float) Math.sqrt(Math.pow(targetPosition.x - getX(), 2) + Math.pow(targetPosition.y - getY(), 2));

         if (distanceToTarget != 0) {
            // Normalises the offset: moving from (0,0) to (30,40) gives a distance of 50 and a
            // direction of (0.6, 0.8). A zero distance stops the unit, so there is no division by
            // zero.
            launch((targetPosition.x - getX()) / distanceToTarget, (targetPosition.y - getY()) / distanceToTarget, running);
         } else {
            stop();
         }

      }
   }

   @Override
   public void addChildActor(Actor actor) {
      // Converts the actor's stage coordinates into this group's local space before adding it, so
      // it stays at the same place on screen.
      float x = actor.getX();
      float y = actor.getY();
      Vector2 pos = this.stageToLocalCoordinates(new Vector2(x, y));
      actor.setPosition(pos.x, pos.y);
      addActor(actor);
   }

   public void receiveProjectile(Projectile projectile) {
      stats.takeHitFrom(projectile);
      updateHealthBar();
   }

   public void bindBuilding(WarriorTrainingView arena, PeretsBuilding building) {
      this.arena = arena;
      this.building = building;

   }

   @Override
   public void takeArrowHit(FortressArrow arrow) {
      // Targetable soldiers and all horsemen take arrow damage scaled by their constant
      // percentages; every other case takes the full damage.
      if (type.equals(UnitType.soldier) && this.isTargetable()) {
         stats.takeDamage(arrow.getTarget(), arrow.getDamage() * GameConstants.getConstsData().DEF_SOLDIER_ARROW_DMG_PERCENT);
      } else if (type.equals(UnitType.horseman)) {
         stats.takeDamage(arrow.getTarget(), arrow.getDamage() * GameConstants.getConstsData().HORSEMAN_RANGED_DMG_PERCENT);
      } else {
         stats.takeDamage(arrow.getTarget(), arrow.getDamage() * 1.0);
      }
      updateHealthBar();
   }

   /**
    * A melee strike is delivered through the target's onHitByBomb, which for a UnitActor runs
    * takeHitFrom with this unit as the source.
    */
   public void engage(BattleEntity target) {
      target.onHitByBomb(this);
   }

   @Override
   public void onHitByBomb(UnitActor triggerer) {
      takeHitFrom(triggerer);
   }

   @Override
   public void onProjectileHit(Projectile projectile) {
      receiveProjectile(projectile);
   }

   /**
    * The health bar is refreshed even when invulnerability blocks the damage; the skeleton turns
    * to face the unit that hit it.
    */
   public void takeHitFrom(UnitActor actor) {
      if (!invulnerable) {
         stats.takeHit((BattleEntity) actor);
         physics.skeleton.setFlipX(actor.getX() < getX());
      }
      updateHealthBar();
   }

   // Fires a fireball or an arrow at the current attacker.
   public void fireProjectile(boolean fireball) {
      if (attacker != null) {
         // Aims at the centre of the current attacker.
         Vector2 targetPos = new Vector2(attacker.getActor().getX(Align.center), attacker.getActor().getY(Align.center));
         physics.skeleton.setFlipX(targetPos.x < getX());
         // The shot starts 100 units ahead on the side the unit faces, at a height of 220 times
         // the physics scale.
         float startX = getX() + (physics.skeleton.getFlipX() ? -100 : 100);
         float startY = getY() + physics.scale * 220f;
         float angle = MathUtils.atan2(targetPos.y - startY, targetPos.x - startX);
         // radians to degrees
         physics.setFacingAngle(57.295776f * angle);
         // The shot speed comes from the unit's movement speed, capped at 300: an angle of 0 with
         // speed 500 gives a velocity of (300, 0).
         float speed = stats.speed.floatValue();
         if (speed > 300f) {
            speed = 300f;
         }
         float velX = MathUtils.cos(angle) * speed;
         float velY = MathUtils.sin(angle) * speed;
         // Both kinds of shot play a sound placed relative to the camera and are added to the
         // screen with the unit's side and a flag that is the inverse of its targetability.
         if (fireball) {
            soundPlayer.playSoundAt(Sounds.fireBall, getX(), getY(), battleStage.getStage().getCamera().position.x,
                  battleStage.getStage().getCamera().position.y, 0.6f);
            battleStage.addTrainingActor(new Projectile(battleStage, startX, startY, 0f, velX, velY,
                  Double.valueOf(stats.damage.doubleValue()), this, friendly, !isTargetable()));
         } else {
            soundPlayer.playSoundAt(Sounds.bowFire, getX(), getY(), battleStage.getStage().getCamera().position.x,
                  battleStage.getStage().getCamera().position.y, 0.6f);
            FortressArrow arrow = new FortressArrow(battleStage, startX, startY, 0f, velX, velY,
                  stats.damage.doubleValue(), this, friendly, !isTargetable());
            battleStage.addTrainingActor((Projectile) arrow);
         }
      }
   }

   @Override
   public boolean isCounteredBy(UnitType other) {
      // Only archers are countered, and only by horsemen.
      return other.equals(UnitType.horseman) && type.equals(UnitType.archer);
   }

   @Override
   public void act(float delta) {
      // The passed delta is ignored; actions advance with the freeze-scaled frame time, and the
      // unit's own logic runs after them.
      super.act(computeFrameTime());
      update();
   }

   @Override
   public void onVictory() {
      // Locks the tracker in VICTORY and takes down the health bar.
      animation.setState(UnitState.VICTORY, true);
      animation.locked = true;
      if (healthBar != null) {
         healthBar.remove();
      }

   }

   @Override
   public void setMoving(boolean state) {
      this.moving = state;
   }

   @Override
   public void shootArrowAt(BattleEntity target) {
      // Only switches to the SHOOT_ARROW animation; the projectile itself is created by
      // fireProjectile, which aims at whatever setAttacker stored.
      if (isAlive()) {
         animation.setState(UnitState.SHOOT_ARROW);
      }
   }

   @Override
   public boolean isWithinDetect(float distance) {
      return stats.isWithinDetect(distance);
   }

   @Override
   public Double getDamage() {
      return stats.baseDamage;
   }

   @Override
   public void addAttacker(BattleEntity attacker) {
      // An attacker that is already dead is not recorded.
      if (attacker.isAlive()) {
         attackers.add(attacker);
         if (getAnimation().getState() == UnitState.ATTACK) {
            startAttack();
         }
      }

   }

   @Override
   public boolean isInAttackRange(float distance) {
      return stats.isInAttackRange(distance);
   }

   public UnitType getUnitType() {
      return type;
   }

   @Override
   public void freezeFor(float duration) {
      this.frozen = true;
      // The delay is divided by the slow factor because act() feeds actions slowed time while the
      // unit is frozen, so the wait lasts about the given duration in real seconds.
      addAction(Actions.sequence(Actions.delay(duration / GameConstants.getConstsData().FREEZE_TIME_SLOW_FACTOR), new ClearHitFlagAction(this)));
   }

   @Override
   public void removeAttacker(BattleEntity attacker) {
      attackers.removeValue(attacker, true);
      // Remembers the removed attacker so attackNextTarget still has someone to hit.
      this.fallbackTarget = attacker;

   }

   @Override
   public void draw(Batch batch, float parentAlpha) {
      super.draw(batch, parentAlpha);
      // The skeleton is drawn with the actor's alpha, so the fade-out in die() also fades the
      // unit.
      if (batch.isDrawing()) {
         physics.draw(batch, getColor().a);
      }

   }

   protected void initialize() {
      // The sound player comes from the global session manager.
      this.soundPlayer = (GameHolder.instance.sessionManager);
      stats.attach(this);
      physics.init(this);
      this.animation.setUnit(this);
      animation.setState(UnitState.NORMAL);
      // Set only after stats, physics and animation are bound to this actor.
      initialized = true;
      this.updateHealthBar();

   }

   public void updateStats(float factor) {
      stats.scaleStats(factor);
   }

   @Override
   public void setAttacker(BattleEntity attacker) {
      this.attacker = attacker;

   }

   public void resetBody() {
      physics.updateAnimation();
   }

   @Override
   public float computeFrameTime() {
      float delta = getFightingScreen().getTimeDelta();
      // For example, a delta of 0.016 with a slow factor of 4 gives 0.004 while frozen;
      // firstRenderDiff is added in both cases.
      return (frozen ? (delta) / GameConstants.getConstsData().FREEZE_TIME_SLOW_FACTOR : delta) + firstRenderDiff;
   }

   public float getFrameTime() {
      return computeFrameTime();
   }

   @Override
   public Actor hit(float x, float y, boolean touchable) {
      // Hit testing uses the physics bounds instead of the actor rectangle, and it fails for
      // touchable queries unless touch is enabled.
      Actor hit = this;
      if (touchable && getTouchable() != Touchable.enabled)
         hit = null;
      else if (!physics.isInsideBounds(x, y))
         hit = null;
      return hit;
   }

   @Override
   public FightingScreen getFightingScreen() {
      return battleStage;
   }

   public UnitStats getStats() {
      return stats;
   }

   public UnitStateTracker getAnimation() {
      return animation;

   }

   @Override
   public void stop() {
      // While attacking, the body is nudged before the state drops back to NORMAL.
      if (getAnimation().getState() == UnitState.ATTACK) {
         lockAttackPosition();
      }
      moving = false;
      animation.setState(UnitState.NORMAL);
   }

   public void attackNextTarget() {
      // Prefers the oldest remaining attacker and falls back to the last one removed.
      if (attackers.size > 0) {
         engage(attackers.get(0));
      } else if (fallbackTarget != null) {
         engage(fallbackTarget);
      }

   }

   @Override
   public void startAttack() {
      if (animation.getState() != UnitState.ATTACK) {
         animation.setState(UnitState.ATTACK);
      }
   }

   public void lockAttackPosition() {
      if (animation.getState() == UnitState.ATTACK) {
         // Moves the body 0.02 away from the side it faces, keeping its angle.
         physics.body.setTransform(
               new Vector2(physics.body.getPosition().x + (isFacingLeft() ? 1 : -1) * 0.02f, physics.body.getPosition().y), physics.body.getAngle());
      }
   }

   public void resetAnimation() {
      animation.setState(UnitState.NORMAL);
   }



   protected HpBar healthBar;

   public void updateHealthBar() {
      // The bar is created on the first call from the max and current hp, both cut to whole
      // numbers; later calls update only the current amount.
      if (healthBar == null) {
         double hp = stats.hp;
         double maxHp = stats.maxHp;
         healthBar = new HpBar((long) maxHp, (long) hp);
         healthBar.setPosition(getWidth() / 2, getHealthBarY(), Align.center);
         healthBar.setScaleY(0.7f);
         ActorEffects.addOnceAction(healthBar);
         this.addActor(healthBar);
      } else {
         double hp = stats.hp;
         healthBar.setCurrentAmount((long) hp);
      }

   }

   /**
    * Bar height above the unit by type; every type not listed uses 140.
    */
   public int getHealthBarY() {
      switch (stats.type) {
      case horseman:
         return 150;
      case griffin:
         return 300;
      case mage:
         return 110;
      default:
         return 140;
      }
   }

   public void playPunch() {
      soundPlayer.playSoundFlagged(Sounds.punch, 1f, false, true);
      physics.flashColor(Color.RED, 0.25f);
   }

   @Override
   public void setPosition(float x, float y) {
      super.setPosition(x, y);

      // Every repositioning marks the physics side as the opponent.
      physics.isOpponent = true;
   }

  

   public void die() {
      // The unit stops and its velocity is cleared before it turns DEAD. Locking the tracker keeps
      // isAlive false, because no later state can replace DEAD.
      moving = false;
      physics.setCollisionActive(true);
      physics.body.setLinearVelocity(0, 0);

      animation.setState(UnitState.DEAD);
      animation.setLocked(true);
      Math.round((float)Math.random() * 3.0f);
      EventBus.post(new BattleEvent());
      EventBus.post(new PlaySoundEvent(Sounds.ouch));
      // Fades out over one second while a one-time building action runs, then UnitDeathAction
      // runs.
      this.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(1f),new OnceAction(new BuildingDestroyedAction(this, this))), new UnitDeathAction(this, this)));
   }

   public boolean isFacingLeft() {
      return physics.skeleton.getFlipX();
   }

   @Override
   public boolean isAlive() {
      // Liveness depends only on the animation state.
      return !(getAnimation().getState() == UnitState.DEAD);

   }

   @Override
   public Array<BattleEntity> getAttackers() {
      return attackers;
   }

   @Override
   public Actor getActor() {
      return this;
   }

   @Override
   public boolean isBuilding() {
      return false;
   }

   @Override
   public boolean isDestroyed() {
      return false;
   }

   @Override
   public UnitState getState() {
      return getAnimation().getState();
   }

}
