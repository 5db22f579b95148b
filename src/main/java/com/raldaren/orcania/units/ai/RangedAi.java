/*
 * Moves the unit toward a live enemy until it is within attack range and then shoots, stopping
 * when no live enemy remains.
 */
package com.raldaren.orcania.units.ai;

public class RangedAi extends AiController {

   @Override
   public boolean tick() {
      boolean accepted = super.tick();
      if (accepted) {
         if (canActNow()) {
            if (!hasLiveEnemy()) {
              stop(); 
            } else 
            if (canReach()) {
               // A false result means no move was issued because the enemy is in range, so the
               // unit shoots instead.
               if (!moveToEnemy()) {
                  tryShoot();
               }
            
            }
         }
      }
      return false;
   }

}
