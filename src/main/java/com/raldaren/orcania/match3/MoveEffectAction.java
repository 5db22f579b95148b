/*
 * Keeps a target marker and a beam on a stage-space point every frame. act converts fromPoint from
 * stage to screen and then into the grid's local coordinates, centres the marker there and
 * re-stretches the line from toPoint to it. It ends only after both the marker and the line have
 * removed themselves from their parents.
 */
package com.raldaren.orcania.match3;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Align;

class MoveEffectAction extends Action {

    final WarriorsDeployGrid owner;
    final Vector2 fromPoint;
    final FadingImage marker;
    final BeamEffect line;
    final Vector2 toPoint;

    MoveEffectAction(WarriorsDeployGrid owner, Vector2 fromPoint, FadingImage marker, BeamEffect line, Vector2 toPoint) {
        super();
        this.owner = owner;
        this.fromPoint = fromPoint;
        this.marker = marker;
        this.line = line;
        this.toPoint = toPoint;
    }

    @Override
    public boolean act(float delta) {
        // The conversion repeats each frame, so the marker follows the point when the stage's view
        // of it changes.
        Vector2 p = owner.screenToLocalCoordinates(owner.gameMap.getStage().stageToScreenCoordinates(fromPoint.cpy()));

        marker.setPosition(p.x, p.y, Align.center);
        line.placeBetween(toPoint, p);
        return !marker.hasParent() && !line.hasParent();
    }
}
