/*
 * Attaches click handling to actors. Each accepted click plays an optional sound and runs an
 * optional ActionsFactory animation on the actor. After that it either calls an AfterMethod or
 * shows a tutorial warning. Each listener drops clicks that come closer together than
 * DELAY_BETWEEN_CLICKS, and the actor's origin is centred first so scale animations shrink around
 * its middle.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.perets.Tutorial.TutorialConsts;

public class ClickableFactory {

	/**
	 * Milliseconds, compared against System.currentTimeMillis. It is read at click time, so
	 * changing it affects every listener, including ones already attached.
	 */
	static public float	DELAY_BETWEEN_CLICKS	= 400;
	
	/**
	 * With an animation, the callback and the tutorial check run only when the animation ends, so
	 * the tutorial state is read at that later moment; without an animation both happen at once. A
	 * blocked button skips the callback and shows a pink message.
	 */
	static void applyActionAndFunction(final Actor actor, EvoActions action, final AfterMethod method, ExtendedClickListener clickListener, final boolean disableForTutorial) {
		if(action!=null) {
			// The trailing Action returns true on its first act, so the callback runs exactly once
			// per accepted click.
			actor.addAction(Actions.sequence(ActionsFactory.getAction(action), new Action(){
				@Override
				public boolean act(float delta) {
					if ( disableForTutorial && GameHolder.instance.tutorial.isInTutorial()){
						TempTextMessageHelper.showMessage(TutorialConsts.MESSAGE_FOR_CLICKING_ON_UNPERMITTED_BUTTONS, Color.PINK);
					} else {
						//it is safe to do it,no tutorial in place or this is a button that can be clicked during tutorial
						method.after();
					}
					return true;
				}
			}));
		} else if ( disableForTutorial && GameHolder.instance.tutorial.isInTutorial()){
			TempTextMessageHelper.showMessage(TutorialConsts.MESSAGE_FOR_CLICKING_ON_UNPERMITTED_BUTTONS, Color.PINK);
		} else {
			method.after();
		}
	}
	
	/**
	 * A null sound means a silent click.
	 */
	static void applySound(Sounds sound) {
		if(sound!=null) {
			EventBus.post(new PlaySoundEvent(sound));
		}
	}
	
	/**
	 * Uses the size at the time of the call, so after a later resize the origin is no longer
	 * centred.
	 */
	private static void setCenterOrigin(Actor actor) {
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
	}
	
	/**
	 * Clicks are throttled, and the button is never blocked by the tutorial.
	 */
	public static void setClick(final Actor actor, final EvoActions action, final Sounds sound, final AfterMethod method) {
		setClick(actor, action, sound, method, false, false);
	}
	
	public static void setClick(final Actor actor, final EvoActions action, final Sounds sound, final AfterMethod method, final boolean canDoubleClick,final boolean disableForTutorial) {
		setCenterOrigin(actor);
		actor.addListener(new ExtendedClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// With canDoubleClick the threshold is 0, so any click in a later millisecond
				// passes.
				float threshold = canDoubleClick ? 0 : DELAY_BETWEEN_CLICKS;
				// clickedAt holds the time of the last accepted click and changes only on accepted
				// clicks. With 400 ms, clicks at 1000, 1300 and 1450 accept the first, drop the
				// second (300 ≤ 400) and accept the third (450 > 400).
				if (System.currentTimeMillis() - clickedAt > threshold) {
					clickedAt = System.currentTimeMillis();
					// The sound plays immediately, before the animation and the callback.
					applySound(sound);
					applyActionAndFunction(actor, action, method, this,disableForTutorial);
				}
			}
		});
	}
	
	/**
	 * Listens on the whole group but animates and centres only actor. Clicks are always throttled
	 * and never blocked by the tutorial.
	 */
	public static void setClick(final Group group, final Actor actor, final EvoActions action, final Sounds sound, final AfterMethod method) {
		setCenterOrigin(actor);
		group.addListener(new ExtendedClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				float threshold = DELAY_BETWEEN_CLICKS;
				if (System.currentTimeMillis() - clickedAt > threshold) {
					clickedAt = System.currentTimeMillis();
					applySound(sound);
					applyActionAndFunction(actor, action, method, this,false);
				}
			}
		});
	}
}
