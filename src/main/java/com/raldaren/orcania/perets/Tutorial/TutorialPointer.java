/*
 * Draws a bobbing arrow over three pulsing effects and keeps it on a target actor, which may live
 * on another stage, copying its visibility. The constructor builds the effects, adds a fading
 * second arrow as a child, disables touch and lays everything out around the group origin. A
 * repeating action then calls setPosition(Actor) every 0.05 s to map the target's center into
 * tutorial-stage coordinates.
 */
package com.raldaren.orcania.perets.Tutorial;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.ButtonGame;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.ButtonFactory;

public class TutorialPointer extends Group
{
	private Actor effect1;
	private Actor effect2;
	private Actor effect3;
	private Actor arrow;
	Actor toPoint;
	public String attachedActorName;
	private float normalX;
	private float normalY;
	
	public TutorialPointer(Actor toPoint)
	{
		// el shares the arrow texture and becomes arrow's child, so it moves and rotates with it
		// while fading out and in over 0.7 s each.
		ButtonGame el;
		el = ButtonFactory.createPositionedButtonGame(GameHolder.instance.resourceManager.tutorialArrow, 0, 0, null, Sounds.guiSound1);
		arrow = ButtonFactory.createPositionedButtonGame(GameHolder.instance.resourceManager.tutorialArrow, 0, 0, null, Sounds.guiSound1);
		this.toPoint = toPoint;
		this.attachedActorName = toPoint.getName();
		
		createEffect();
		
		((ButtonGame) arrow).setTouchable(Touchable.disabled);
		el.setTouchable(Touchable.disabled);
		effect1.setTouchable(Touchable.disabled);
		effect2.setTouchable(Touchable.disabled);
		effect3.setTouchable(Touchable.disabled);
		
		this.setTouchable(Touchable.disabled);
		
		((ButtonGame) arrow).addAction(Actions.sequence(
				Actions.moveBy(0, -10, 0),
				Actions.forever(
						Actions.sequence(
								Actions.delay(0 ),
								Actions.moveBy(0, -30, 0.65f),
								Actions.delay(0 ),
								Actions.moveBy(0, 30, 0.65f)
								)
						)
				));
		
		el.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.7f), Actions.fadeIn(0.7f))));
		
		((ButtonGame) arrow).addActor(el);
		((ButtonGame) arrow).setTransform(true);
		// Transform and a centered origin make the 180-degree flip pivot on the arrow's middle;
		// the arrow also dips 10 once, then bobs 30 down and back every 1.3 s.
		arrow.setOrigin(arrow.getWidth() / 2, arrow.getHeight() / 2);
		
		addActor(effect1);
		
		addActor(effect2);
		addActor(effect3);
		addActor(arrow);
		
		setSize(effect3.getWidth(), effect3.getHeight() + arrow.getHeight() * 3);
		effect1.setPosition(0, 0, Align.center);
		effect2.setPosition(0, 0, Align.center);
		effect3.setPosition(0, 0, Align.center);
		// The effects are centered on the group origin, so normalX is 0 and the arrow sits
		// effect3's height / 1.5 above it.
		normalX = effect1.getX(Align.center);
		normalY = effect3.getHeight() / 1.5f;
		arrow.setPosition(normalX, normalY, Align.center);
		if (this.toPoint != null)
		{
			// flip the arrow below the target when it would leave the top of the screen
			if (this.toPoint.getY() + arrow.getHeight() > GameHolder.instance.tutorialStage.getViewport().getWorldHeight() * 0.85)
			{
				// getY is in the target's parent coordinates. Example: a world height of 720 sets
				// the limit at 612, so a target at y 560 with an 80-high arrow (640) flips.
				arrow.setRotation(180);
				arrow.setPosition(effect1.getX(Align.center), -effect3.getHeight() / 2, Align.center);
			}
		}
		// The inner Action finishes at once, so each pass positions the pointer and then waits
		// 0.05 s; setVisible runs last, so the target's own visibility wins each tick.
		addAction(Actions.forever(Actions.sequence(new Action()
		{
			@Override
			public boolean act(float delta)
			{
				setPosition(toPoint);
				setVisible(toPoint.isVisible());
				return true;
			}
		},
		Actions.delay(0.05f)
		)
				));
	}
	
	private void createEffect()
	{
		effect1 = ButtonFactory.createPositionedButtonGame(GameHolder.instance.resourceManager.tutorialPulse, 0, 0, null, Sounds.guiSound1);
		effect2 = ButtonFactory.createPositionedButtonGame(GameHolder.instance.resourceManager.tutorialPulse, 0, 0, null, Sounds.guiSound1);
		effect3 = ButtonFactory.createPositionedButtonGame(GameHolder.instance.resourceManager.tutorialPulse, 0, 0, null, Sounds.guiSound1);
		// Each effect first moves by half its shrink (25 for 50, 15 for 30, 5 for 10), so the
		// shrunk pulse stays centered, and growing 30 while moving -15 keeps it centered; the
		// trailing sizeBy and moveBy restore size and offset while faded out, so each 1.3 s loop
		// repeats.
		effect1.addAction(Actions.sequence(
				Actions.moveBy(25, 25, 0),
				Actions.forever(
						Actions.sequence(
								Actions.fadeOut(0),
								Actions.sizeBy(-50, -50, 0),
								Actions.fadeIn(0),
								Actions
								.parallel(
										Actions.sizeBy(30, 30, 0.7f),
										Actions.moveBy(-15, -15, 0.7f),
										Actions.sequence(
												Actions.delay(0.4f),
												Actions.fadeOut(0.3f)
												)
										),
										Actions.sizeBy(20, 20, 0),
										Actions.moveBy(15, 15, 0),
										Actions.delay(0.6f)
								)
						)
				));
		effect2.addAction(Actions.sequence(
				Actions.moveBy(15, 15, 0),
				Actions.forever(
						Actions.sequence(
								Actions.fadeOut(0),
								Actions.sizeBy(-30, -30, 0),
								Actions.fadeIn(0),
								Actions.parallel(
										Actions.sizeBy(30, 30, 0.7f),
										Actions.moveBy(-15, -15, 0.7f),
										Actions.sequence(
												Actions.delay(0.4f),
												Actions.
												fadeOut(0.3f)
												)),
												Actions.sizeBy(0, 0, 0),
												Actions.moveBy(15, 15, 0),
												Actions.delay(0.6f)
								)
						)
				));
		effect3.addAction(Actions.sequence(
				Actions.moveBy(5, 5, 0),
				Actions.forever(
						Actions.sequence(
								Actions.fadeOut(0),
								Actions.sizeBy(-10, -10, 0),
								Actions.fadeIn(0),
								Actions.parallel(Actions.sizeBy(30, 30, 0.7f), Actions.moveBy(-15, -15, 0.7f), Actions.sequence(Actions.delay(0.4f), Actions.fadeOut(0.3f))),
								Actions.sizeBy(-20, -20, 0),
								Actions.moveBy(15, 15, 0),
								Actions.delay(0.6f)
								)
						)
				));
	}
	
	public void setPosition(Actor parent)
	{
		if (parent != null && parent.getStage() != null)
		{
			this.setVisible(true);
			attachedActorName = parent.getName();
			// Goes from the target's stage through screen space into the tutorial stage, since the
			// two stages can use different viewports.
			final Vector2 all = parent.localToStageCoordinates(new Vector2(0, 0));
			// Half the target's width and height move the pointer from its corner to its center: a
			// 100x40 target whose corner maps to (200, 300) gives (250, 320).
			float normX = parent.getX(Align.center) - parent.getX();
			float normY = parent.getY(Align.center) - parent.getY();
			Vector2 vec = parent.getStage().stageToScreenCoordinates(all);
			vec = GameHolder.instance.tutorialStage.screenToStageCoordinates(vec);
			setPosition(normX + vec.x, vec.y + normY);
		}
		else
		{
			this.setVisible(false);
		}
	}
}
