/*
 * Gesture listener on the fortress touch target that runs the default tap handling and then passes
 * each tap, with its battle view, to the fortress's onTouched.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.raldaren.orcania.aa.battle.BattleView;

 class FortressTapListener extends ActorGestureListener {

    final FortressActor fortress;
    final BattleView fortressModel;

    FortressTapListener(FortressActor fortress, BattleView fortressModel) {
        super();

        this.fortress = fortress;
        this.fortressModel = fortressModel;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        super.tap(event, x, y, count, button);

        fortress.onTouched(fortressModel, event);
    }
}
