/*
 * Handles press, drag and release of a building on the battle view. A press on a selectable,
 * unselected owner marks it selected, records the press point and selects the building in the
 * panel. Each drag passes the offset from that point to the owner's attack targeting, except in
 * replays. On release the building is placed at its bottom-centre stage position, selection and
 * the replay target are cleared and a placement sound is posted. The owner's selected flag is the
 * state that ties the three steps together.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.aa.battle.ActiveReplayHolder;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PlaySoundEvent;

class BuildingDragListener extends DragListener {
    boolean dropped = false;
    /**
     * Holds the flags and screen access; building below is the actor handed to the panel and
     * measured on drop.
     */
    final ActiveBuilding owner;
    final BattleView panel;
    final ActiveBuilding building;
    float dragStartX;
    float dragStartY;
    Vector2 dropPosition;

    BuildingDragListener(ActiveBuilding building, BattleView panel, ActiveBuilding active) {
        owner = building;
        this.panel = panel;
        this.building = active;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // A press on an owner that is already selected is refused, so one press cannot start two
        // drags.
        if (owner.isSelectable() && !owner.selected) {
            dragStartX = x;
            dragStartY = y;

            owner.selected = true;

            panel.select(building);
            dropped = owner.isSelectable();

            // Returning true makes this listener receive the later drag and release events for the
            // press.
            return true;
        }

        return false;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event, x, y, pointer);

        // In a replay the drag changes nothing: the panel is not shown and no target is set.
        if (owner.isSelectable() && !owner.getFightingScreen().getCampInfo().isReplay) {
            panel.setVisible(true);

            // Offsets are taken from the press point in local coordinates, e.g. a press at (10,5)
            // and a drag to (40,25) give dx=30, dy=20.
            float dx = x - dragStartX;
            float dy = y - dragStartY;

            // Targeting is held back while the screen's scroll pane updates are active.
            if (!owner.screen.isScrollPaneUpdatesActive()) {
                owner.onAttackTarget(dx, dy, panel);
            }

        }

    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);

        if (owner.selected) {
            // Bottom-centre of the building in stage coordinates, e.g. a 64-wide building converts
            // local (32,0).
            dropPosition = building.localToStageCoordinates(new Vector2(building.getWidth() / 2, 0));

            dropped = false;
            panel.placeBuilding(building, dropPosition.x, dropPosition.y,false);
            // Cleared after placement so the next touchDown can select the owner again.
            owner.selected = false;

            panel.setVisible(false);
            ActiveReplayHolder.activateTarget(null);

            EventBus.postOnMainThread(new PlaySoundEvent(Sounds.placeBuilding));

            if (dropped) {
                owner.getFightingScreen().recreateBuilding(owner.building.getBuildingID());
            }
        }
    }

}
