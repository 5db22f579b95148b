/*
 * Deferred task behind PopupHelper.postPopup that builds and shows a popup when it runs. It wraps
 * the actor in a box of the actor's size, adds the focus-surrounded box to the current BaseScreen
 * under the actor's class, starts the entrance animation and posts an analytics event named by the
 * actor's scene2d name.
 */
package com.raldaren.orcania.app.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.PopupUtils;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.events.sound.SimpleEvent;

final class PopupPostRunnable extends ActionTask {
    
    final Actor actor;
    final boolean focus;
    
    PopupPostRunnable(Actor actor, boolean focus) {
        this.actor = actor;
        this.focus = focus;
    }
    
    @Override
    public void run() {
        super.run();
        Group popupBox = new Group();
        popupBox.setSize(actor.getWidth(), actor.getHeight());
        popupBox.addActor(actor);
        
        PopupHelper.addPopupToScreen(PopupUtils.surroundWithFocus(popupBox, focus), actor.getClass());
        PopupHelper.animatePopupIn(popupBox);

        EventBus.postOnMainThread(new AnalyticsEvent(actor.getName()));
        EventBus.postOnMainThread(new SimpleEvent());
    }
}
