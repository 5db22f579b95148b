/*
 * Puts a unit under AI control. Each update() first points the controller at this unit and ticks
 * it, then runs the base update, so the controller's orders take effect in the same frame. On
 * victory the AI is switched off before the victory pose plays.
 */
package com.raldaren.orcania.units;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.units.ai.AiController;
import com.raldaren.orcania.units.ai.AiFactory;
import com.raldaren.orcania.battle.unit.UnitActor;

public class AiUnit extends UnitActor {
   public AiController ai;
   
   public boolean active = true;
   
   public AiUnit(UnitType type, AiController ai, Integer level, float physicsScale, Vector2 position, Boolean targetable, boolean friendly, FightingScreen screen) {
      super(type, level, physicsScale, position, targetable, friendly, screen);
      this.ai = ai;
      setTouchable(Touchable.disabled);
      addListener(new UnitClickListener(this));
   }

   public AiUnit(UnitType type, Integer level, Boolean targetable, boolean friendly, Vector2 position, FightingScreen screen) {
      // The factory picks the controller from the unit type and may return null, in which case
      // update() skips the AI; the physics scale is fixed at 0.2.
      this(type, AiFactory.create(type), level, 0.2f, position, targetable, friendly, screen);
   }
   
    @Override
    public void update() {
       if (ai != null && active) {
          // Re-binding every frame also refreshes the controller's screen reference.
          ai.setTarget(this);
          ai.tick();
       }
       super.update();
    }
   
   @Override
   public void onVictory() {
      // Clearing active stops further ticks even though the controller is kept.
      this.active = false;
      if (this.ai != null) {
         this.ai.deactivate();
      }
      super.onVictory();
   }
}
