/*
 * Listens for clicks on AI units by forwarding touches to ClickListener, but touchDown returns
 * false. In scene2d that means the listener does not take the press, so it gets no touchUp for
 * that pointer.
 */
package com.raldaren.orcania.units;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class UnitClickListener extends ClickListener {
   final AiUnit unit;
   
   UnitClickListener(AiUnit unit) {
      this.unit = unit;
   }
   
   @Override
   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      super.touchDown(event, x, y, pointer, button);
      return false;
   }
   
   @Override
   public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      super.touchUp(event, x, y, pointer, button);
   }
}
