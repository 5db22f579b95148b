/*
 * When the base tick allows and the unit is free to act, stops if there is no live enemy,
 * otherwise shoots once the enemy is within detect distance; it never moves the unit and always
 * returns false.
 */
package com.raldaren.orcania.units.ai;

public class ChargeAi extends AiController {

   @Override
   public boolean tick() {
      boolean accepted = super.tick();
      if (accepted) {
         if (canActNow()) {
            if (!hasLiveEnemy()) {
               stop();
            } else {
               if (inAttackRange()) {
                  tryShoot();
               }
            }
         }
      }
      return false;
   }

}
