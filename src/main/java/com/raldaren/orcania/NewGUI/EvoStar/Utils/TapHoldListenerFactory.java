/*
 * Gives an actor tap-and-hold behaviour through one gesture listener. A tap plays the sound, then
 * runs the optional EvoActions animation followed by the callback. A long press plays
 * longPressDown and repeats the sound and callback every DELAY seconds until touch up or an abort.
 * The static abort flag is shared by all actors and is cleared whenever a new long press starts.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PlaySoundEvent;

public class TapHoldListenerFactory {
	/**
	 * Seconds between repeated callbacks while held.
	 */
	private static final float DELAY = 0.3f;

	/**
	 * Shared by every actor that uses this factory; each repeat tick reads it.
	 */
	static boolean abortAnyLongPress = false;
	public static void AbortAnyLongPress(){
		abortAnyLongPress = true;
	}


	/**
	 * With an action, the callback runs as the next step of the sequence, once the animation has
	 * finished; without one, it runs at once.
	 */
	static void applyActionAndFunction (final Actor actor, final EvoActions action,final AfterMethod afterMethod){
		if (action != null) {
			actor.addAction(Actions.sequence(ActionsFactory.getAction(action), new Action(){
				@Override public boolean act(float delta){
					afterMethod.after();
					return true;
				}
			}));
		} else {
			afterMethod.after();
		}
	}

	static void applySound(final Sounds snd){
		if (snd != null) {
			EventBus.postOnMainThread(new PlaySoundEvent(snd));
		}
	}

	/**
	 * Centring the origin makes scale and rotation actions pivot on the actor's middle.
	 */
	private static void setCenterOrigin(Actor actor) {
		actor.setOrigin(actor.getWidth() / 2f, actor.getHeight() / 2f);
	}

	public static void setTapHoldListener(final Actor actor, final EvoActions action, final Sounds snd, final AfterMethod afterMethod) {		

		// Uses the actor's current size, so the actor must be sized before this is called.
		setCenterOrigin(actor);

		actor.addListener(new ActorGestureListener() {       	
			@Override public boolean longPress(final Actor actor, float x, float y) {
				// Clearing the flag here means an abort requested before this press does not
				// cancel it.
				abortAnyLongPress = false;
				actor.addAction(ActionsFactory.getAction(EvoActions.longPressDown));    
				// Repeats the sound and callback every DELAY seconds while held
				actor.addAction(Actions.forever(Actions.sequence(new Action(){
					@Override public boolean act(float delta){
						// The first tick runs as soon as the press is detected; an abort takes
						// effect at the next tick, at most DELAY seconds later.
						if (abortAnyLongPress){
							stopHolding(actor);
						} else {
							applySound(snd);
							afterMethod.after();
						}
						return true;
					}
				}, Actions.delay(DELAY))));
				
				return true;
			}

			@Override public void tap(InputEvent event, float x, float y, int count, int button) {					
				applySound(snd);
				applyActionAndFunction(actor,action,afterMethod);				
			}

			@Override public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				// Called on every touch up, whether or not a long press was active.
				stopHolding(actor);
			}

		});    	
	}

	static void stopHolding(Actor actor) {
		actor.addAction(ActionsFactory.getAction(EvoActions.longPressUp));    
		// Clearing the actions stops the forever loop that longPress started.
		actor.clearActions();
	}
}
