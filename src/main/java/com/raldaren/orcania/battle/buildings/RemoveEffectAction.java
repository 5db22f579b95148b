/*
 * Action that removes the catapult's particle effect on each call and returns false.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;

class RemoveEffectAction extends Action {
   final CatapultBuilding2 catapult;

   RemoveEffectAction(CatapultBuilding2 catapult) {
      this.catapult = catapult;
   }

   @Override
   public boolean act(float f) {
      (catapult).effect.remove();
      return false;
   }
}
