/*
 * Per-frame step that ticks a ranged building's ChargeAi unless the fight is paused.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.orcania.perets.Models.StateManager;

class TickAction extends Action {
   final RangedBuilding rangedBuilding;

   TickAction(RangedBuilding ranged) {
      rangedBuilding = ranged;
   }

    @Override
    public boolean act(float delta) {
        if (!StateManager.isFightPaused) {
            rangedBuilding.ticker.tick();
        }
        // True in every path; RangedBuilding wraps this in Actions.forever, which restarts it.
        return true;
    }
}
