/*
 * Input listener on the battle view that turns taps into warrior-release events and tracks drag
 * state. A tap inside the world posts the tapped coordinates, and a tap outside clears the
 * training building selection and posts -1,-1. A drag locks the camera when a follow target exists
 * and copies canDrag into isClosing, which blocks the click that ends the drag.
 */
package com.raldaren.orcania.aa.battle;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen.ReleaseWarriorEvent;
import com.raldaren.orcania.battle.ui.TrainingBuildingHolder;
import com.raldaren.orcania.events.EventBus;

class ReleaseWarriorClickListener extends ClickListener {
    final FightingScreen screen;

    ReleaseWarriorClickListener(FightingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        // isClosing still holds the drag value here, because ClickListener.touchUp calls clicked
        // before this class's touchUp resets the flag.
        if(screen.isClosing){ return; }
        if(!TrainingBuildingHolder.hasTrainingBuilding()){ return; }
        if(!TrainingBuildingHolder.hasCompatibleTrainingBuilding()){ return; }

        if(screen.isInsideWorld(x,y)){
            EventBus.postOnMainThread(new ReleaseWarriorEvent((int) x, (int) y));
        }
        else{
            // A tap outside the world drops the selection; -1,-1 marks no position.
            TrainingBuildingHolder.clear();
            EventBus.postOnMainThread(new ReleaseWarriorEvent(-1, -1));
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean bTouchDown= super.touchDown(event, x, y, pointer, button);

        return bTouchDown;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        if(screen.followTarget != null) {
            screen.isCameraLocked = true;
            // Keeps the camera toggle's on and off icons in step with the lock, which is always
            // true at this point.
            Group gAutoScrollGroup= (Group) screen.getFightState().findActor("autoScrollButton");
            ((Group)gAutoScrollGroup.findActor("cameras")).findActor("cameraOn").setVisible(screen.isCameraLocked);
            ((Group)gAutoScrollGroup.findActor("cameras")).findActor("cameraOff").setVisible(!screen.isCameraLocked);
        }
        screen.isClosing= screen.canDrag;
        super.touchDragged(event, x, y, pointer);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);

        screen.isClosing=false;
    }
}
