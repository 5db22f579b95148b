package com.raldaren.orcania.units.ai;

public class MeleeAi extends AiController {

   @Override
   public boolean tick() {
      boolean accepted = super.tick();
      if (accepted) {
         // a hit no longer blocks acting once the unit has idled for twice its attack delay
         boolean canAttack = canAct(idleTime > target.getAttackDelay() * 2);

         if (canAttack) {
            if (!hasLiveEnemy()) {
               stop();
            } else {
               tryCloseIn();
            }
         }
      }
      return true;
   }

}
