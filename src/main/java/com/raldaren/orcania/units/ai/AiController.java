/*
 * Runs the base decision loop for a controlled unit. tick() adds the unit's frame time and, once a
 * decision interval has passed, refreshes a snapshot of the unit's state, health ratio and nearest
 * enemy with its distance. Subclasses combine the predicates and actions below, which act on the
 * unit through BattleEntity. setTarget must be called before tick(), and the snapshot is only as
 * fresh as the last refresh.
 */
package com.raldaren.orcania.units.ai;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.entities.BattleEntity;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.battle.unit.UnitState;

public class AiController {
   public final static float decisionTime = GameConstants.getConstsData().AI_TIME_FOR_DECISION;
   /**
    * The unit under control; the opponent is kept in enemy.
    */
   BattleEntity target;
   FightingScreen stage;
   protected BattleEntity enemy;
   protected UnitState state;
   protected float distance;
   /**
    * Holds the unit's health ratio from the last refresh.
    */
   protected float attackCooldown;
   float elapsed = 0;
   public float idleTime = 0;
   /**
    * Carries the overshoot into the next interval: with an interval of 0.5, elapsed 0.52 leaves
    * 0.02, so the next refresh comes at 0.48.
    */
   public float extraTime = 0;
   protected boolean attacked = false;
   protected boolean hurt = false;
   protected boolean shotFired = false;
   private boolean enabled = true;

   private boolean isInRange() {
      return target.isInAttackRange(distance);
   }

   public void setTarget(BattleEntity target) {
      this.target = target;
      stage = this.target.getFightingScreen();
   }

   public boolean tick() {
      if (target != null && stage != null) {
         elapsed += target.computeFrameTime();
      }
      if (elapsed >= decisionTime - extraTime) {
         extraTime = elapsed - (decisionTime - extraTime);
         refresh();
         elapsed = 0;
      }

      // hurt is set when the unit is hit or deflects and is never cleared in this class.
      if (state == UnitState.GET_HIT || state == UnitState.DEFLECT) {
         hurt = true;
      }
      return enabled;
   }

   /**
    * Blocked during attack, shooting, deflect, dodge and death; a hit blocks only when attacked is
    * false.
    */
   public boolean canAct(boolean attacked) {
      return (state != UnitState.GET_HIT || attacked) && (state != UnitState.ATTACK) && (state != UnitState.SHOOT_ARROW)
            && (state != UnitState.DEFLECT) && (state != UnitState.DODGE) && (state != UnitState.DEAD);
   }

   public void refresh() {
      state = target.getState();
      attackCooldown = target.getHealthRatio();
      // Grows by a single frame time per refresh, not by the whole interval.
      idleTime += target.computeFrameTime();
      // When no enemy is found, distance keeps its previous value.
      enemy = stage.findNearestEnemy(target);
      if (enemy != null) {
         // Measured between actor origins, not between centres.
         distance = (float) Math.sqrt(
               Math.pow(target.getActor().getX() - enemy.getActor().getX(), 2) + Math.pow(target.getActor().getY() - enemy.getActor().getY(), 2));
      }
   }

   public boolean canActNow() {
      return canAct(false);
   }

   public void deactivate() {
      this.enabled = false;
   }

   public boolean canFire() {
      return !shotFired;
   }

   public boolean hasLiveEnemy() {
      return enemy != null && enemy.isAlive();
   }

   /**
    * Uses the detect radius, while isInRange uses the attack range.
    */
   public boolean inAttackRange() {
      return target.isWithinDetect(distance);
   }

   /**
    * An untargetable unit always counts as able to reach.
    */
   public boolean canReach() {
      return inAttackRange() || !target.isTargetable();
   }

   /**
    * A unit nobody is attacking runs toward the enemy's centre x; a unit under attack stops,
    * resets its idle time and starts attacking.
    */
   public boolean tryCloseIn() {
      boolean result = true;
      if (canFire() && hasLiveEnemy() && canReach()) {
         if (target.getAttackers().size == 0) {
            target.moveTo(new Vector2(enemy.getActor().getX((Align.center)), enemy.getActor().getY()), true);
         } else if (hasLiveEnemy()) {
            target.setMoving(false);
            idleTime = 0;
            target.startAttack();
         } else {
            result = false;
         }
      } else {
         result = false;
      }
      return result;
   }

   /**
    * Returns true when it issued a move because the enemy is beyond attack range, and false when
    * the unit is already close enough to shoot.
    */
   public boolean moveToEnemy() {
      boolean result = true;
      if (!isInRange()) {
         target.moveTo(new Vector2(enemy.getActor().getX(), enemy.getActor().getY()), true);
      } else {
         result = false;
      }
      return result;
   }

   /**
    * Stops the unit, sets the enemy as its attacker and starts the shot. shotFired is not cleared
    * in this class, so once it is set, canFire returns false and tryCloseIn returns false.
    */
   public boolean tryShoot() {
      boolean result;
      if (state != UnitState.SHOOT_ARROW && hasLiveEnemy()) {
         if (target.isMoving()) {
            target.stop();
         }
         target.setAttacker(enemy);
         target.shootArrowAt(enemy);
         attacked = true;
         shotFired = true;
         idleTime = shotFired ? 0 : idleTime;
         result = shotFired;
      } else {
         result = false;
      }
      return result;
   }

   public void stop() {
      target.stop();
   }

}
