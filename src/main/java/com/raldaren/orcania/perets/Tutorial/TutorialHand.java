/*
 * A scene2d Group that points at a target actor with a looping hand animation and three pulsing
 * circles. The constructor first decides mirroring in setScale, then builds the circle effects,
 * then starts the loop. In each cycle the hand slides in from (fromX, fromY), swaps to its
 * pointing image, fires generateEffect and may swipe in the given direction before fading out. A
 * second loop runs every 0.05 s, moving the whole group onto the target in tutorialStage
 * coordinates and copying the target's visibility. Every part is untouchable, so clicks reach the
 * actors underneath.
 */
package com.raldaren.orcania.perets.Tutorial;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.assets.ButtonFactory;
import com.raldaren.orcania.match3.Direction;

/**
 * Group that shows tutorial hand + animated circle
 */
public class TutorialHand extends Group {
    private float normalX;
    private float normalY;
    /**
     * fromX and fromY give the hand's start offset from the arrow origin; setScale may negate
     * fromY.
     */
    private float fromX;
    private float fromY;

    private Group arrow = null;
    /**
     * Read by the repositioning loop every 0.05 s, so the hand follows the target as it moves.
     */
    Actor toPoint;

    /**
     * Tracks the name of the actor currently pointed at; setPosition(Actor) refreshes it.
     */
    public String attachedActorName;

    public TutorialHand(final Actor toPoint, Direction direction) {
        // The start offset must be set before setScale, which reads fromX and fromY to decide
        // mirroring.
        fromX = 450;
        fromY = -150;

        final Image hand = new Image(GameHolder.instance.resourceManager.handTexture);
        final Image handPoint = new Image(GameHolder.instance.resourceManager.handPointTexture);

        this.toPoint = toPoint;
        this.attachedActorName = toPoint.getName();

        arrow = new Group();

        // Must run after toPoint and arrow are assigned, because it measures both.
        setScale();

        // The effects must exist before the animation and before effect3's height is read below.
        createEffects();


        Group animationGroup = new Group();

        animationGroup.addActor(handPoint);
        animationGroup.addActor(hand);

        // Alpha starts at 0 so nothing shows before the hand moves to its start point.
        animationGroup.addAction(fadeOut(0));
        // One cycle lasts 0.3 + 0.5 + 0.3 + 0.5 + 0.3 + 0.5 = 2.4 s, or 1.9 s for Direction.none,
        // whose swipe is instant. Each cycle outlasts the 0.7 s circle pulse, so pulses never
        // overlap. The swipe targets follow from the direction: left moves to (-150, 0), up to (0,
        // 150), and none stays at (0, 0).
        animationGroup.addAction(forever(sequence(new Action() {
                                                      @Override
                                                      public boolean act(float delta) {
                                                          hand.setVisible(true);
                                                          handPoint.setVisible(false);
                                                          return true;
                                                      }
                                                  }, moveTo( fromX, fromY,0),
                fadeIn(0.3F),
                moveTo( 0, 0, 0.5F),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        handPoint.setVisible(true);
                        hand.setVisible(false);
                        return true;
                    }
                },
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        generateEffect();
                        return true;
                    }
                },
                delay(0.3F),
                moveTo(direction == Direction.left ? -150 : (direction == Direction.right ? 150 : 0),
                        direction == Direction.down ? -150 : (direction == Direction.up ? 150 : 0), direction == Direction.none ? 0 : 0.5f),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        hand.setVisible(true);
                        handPoint.setVisible(false);
                        return true;
                    }
                },
                fadeOut(0.3F),
                delay(0.5F)
        )));

        hand.setTouchable(Touchable.disabled);
        handPoint.setTouchable(Touchable.disabled);
        setTouchable(Touchable.disabled);

        addActor(arrow);

        arrow.addActor(animationGroup);

        // Transform must be on for the group's 0.5 or -0.5 scale to apply to its children when
        // drawn. Origin (0, 0) makes mirroring flip about the fingertip.
        arrow.setTransform(true);
        arrow.setOrigin(0, 0);

        // This offset holds only until setPosition(Actor) succeeds and moves arrow to (0, -110).
        normalY = effect3.getHeight()/1.5F;
        arrow.setPosition(normalX, normalY);

        // Visibility is taken from the target's own flag after setPosition runs, overriding the
        // value setPosition just set.
        addAction(Actions.forever(Actions.sequence(new Action() {
            @Override
            public boolean act(float delta) {
                setPosition(TutorialHand.this.toPoint);
                setVisible(TutorialHand.this.toPoint.isVisible());
                return true;
            }
        }, Actions.delay(0.05f))));
    }



    private Actor effect1;
    private Actor effect2;
    private Actor effect3;

    /**
     * Each circle is shifted by 25, 15 or 5 and hidden with alpha 0 until generateEffect shows it.
     * These queued actions run on the first act, after the centering below, so effect1 ends
     * centered and then shifted by (25, 25).
     */
    private void createEffects() {
        effect1 = ButtonFactory.createPositionedButtonGame(GameHolder.instance.resourceManager.effectTexture, 0, 0, null, Sounds.guiSound1);
        effect2 = ButtonFactory.createPositionedButtonGame(GameHolder.instance.resourceManager.effectTexture, 0, 0, null, Sounds.guiSound1);
        effect3 = ButtonFactory.createPositionedButtonGame(GameHolder.instance.resourceManager.effectTexture, 0, 0, null, Sounds.guiSound1);

        effect1.addAction(sequence(Actions.moveBy(25, 25, 0), fadeOut(0)));
        effect2.addAction(sequence(Actions.moveBy(15, 15, 0), fadeOut(0)));
        effect3.addAction(sequence(Actions.moveBy(5, 5, 0), fadeOut(0)));

        effect1.setTouchable(Touchable.disabled);
        effect2.setTouchable(Touchable.disabled);
        effect3.setTouchable(Touchable.disabled);

        addActor(effect1);
        addActor(effect2);
        addActor(effect3);

        effect1.setPosition(0,0, Align.center);
        effect2.setPosition(0,0, Align.center);
        effect3.setPosition(0,0, Align.center);
    }


    /**
     * Each circle shrinks, appears, then grows by 30 while moving by -15 to keep its center fixed,
     * fading out in the last 0.3 s of 0.7 s. The net size change is zero for each: -50+30+20,
     * -30+30+0 and -10+30-20, and the net move is -15+15. Repeated pulses therefore never drift or
     * grow, and the different start sizes give nested rings.
     */
    final void generateEffect() {

        effect1.addAction(sequence(
                sequence(
                        fadeOut(0),
                        Actions.sizeBy(-50, -50, 0),
                        fadeIn(0),
                        parallel(
                                Actions.sizeBy(30, 30, 0.7f),
                                Actions.moveBy(-15, -15, 0.7f),
                                sequence(delay(0.4f), fadeOut(0.3f))
                        ),
                        Actions.sizeBy(20, 20, 0),
                        Actions.moveBy(15, 15, 0)
                )
        ));

        effect2.addAction(sequence(
                sequence(
                        fadeOut(0),
                        Actions.sizeBy(-30, -30, 0),
                        fadeIn(0),
                        parallel(
                                Actions.sizeBy(30, 30, 0.7f),
                                Actions.moveBy(-15, -15, 0.7f),
                                sequence(delay(0.4f), fadeOut(0.3f))
                        ),
                        Actions.sizeBy(0, 0, 0),
                        Actions.moveBy(15, 15, 0)
                )
        ));

        effect3.addAction(sequence(
                sequence(
                        fadeOut(0),
                        Actions.sizeBy(-10, -10, 0),
                        fadeIn(0),
                        parallel(
                                Actions.sizeBy(30, 30, 0.7f),
                                Actions.moveBy(-15, -15, 0.7f),
                                sequence(delay(0.4f), fadeOut(0.3f))
                        ),
                        Actions.sizeBy(-20, -20, 0),
                        Actions.moveBy(15, 15, 0)
                )
        ));
    }

    /**
     * Converts the actor's origin to stage and then to screen coordinates. Off-stage, it falls
     * back to the actor's own local x and y.
     */
    private Vector2 getAbsulutePosition(Actor actor) {

        Vector2 temp = actor.localToStageCoordinates(new Vector2(0, 0));

        return actor.getStage() !=null ?
                actor.getStage().stageToScreenCoordinates(temp) :
                new Vector2(actor.getX(),actor.getY());
    }

    /**
     *
     * @param actor that we would like to move this circle to
     */
    final void setPosition(Actor actor) {
        // An actor with no stage cannot be mapped, so the hand is hidden instead.
        if ((actor != null) && (actor.getStage() != null)) {
            setVisible(true);

            this.attachedActorName = actor.getName();

            Vector2 coordinates = actor.localToStageCoordinates(new Vector2(0, 0));

            // Each is half the actor's unscaled size: a 200-wide actor gives 100, which moves the
            // point from the corner to the center.
            float width = actor.getX(Align.center) - actor.getX();
            float height = actor.getY(Align.center) - actor.getY();

            // The target's stage and tutorialStage can differ, so the point goes stage, then
            // screen, then tutorialStage coordinates.
            Vector2 tutorialValues = actor.getStage().stageToScreenCoordinates(coordinates);

            Vector2 clickPoint = GameHolder.instance.tutorialStage.screenToStageCoordinates(tutorialValues);

            setPosition(clickPoint.x + width, clickPoint.y + height, Align.center);

            // Replaces the initial normalY offset, so the fingertip sits 110 units below the
            // group's center.
            arrow.setPosition(0, -110);
        } else {
            setVisible(false);
        }
    }


    /**
     * Mirrors horizontally when target x + arrow width + 450 reaches the world width; for example,
     * 700 + 0 + 450 = 1150 ≥ 1080 makes the hand enter from the other side. The vertical check
     * likewise turns fromY from -150 into 150.
     */
    private void setScale() {
        arrow.setScale(0.5f, 0.5f);

        //if need to mirror scene
        if (toPoint != null) {
            if (getAbsulutePosition(toPoint).x + arrow.getWidth() + Math.abs(fromX) >=
                    GameHolder.instance.tutorialStage.getViewport().getWorldWidth()) {
                arrow.setScaleX(-0.5f);
            }
        }

        if (toPoint != null) {
            if (getAbsulutePosition(toPoint).y + arrow.getHeight() + Math.abs(fromY) >=
                    GameHolder.instance.tutorialStage.getViewport().getWorldHeight()) {
                fromY = -fromY;
            }
        }
    }
}
