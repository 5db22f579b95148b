/*
 * Runs a highlight that steps around a fixed set of Raffle items and stops on a chosen one.
 * startAnimation resets the shared counter and timer, then attaches one action sequence to the
 * winning item. Each step of that sequence calls nextItem, which moves the highlight, plays a
 * sound and reports whether the winner was reached. A fast phase, a slower phase and a timed phase
 * that waits for the winner run in order; then the winner is revealed and crafting-finished events
 * are posted.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.Animations.Raffle;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.events.sound.SuitCraftEvent;
import com.raldaren.orcania.events.sound.SuitCraftEvent2;
import com.raldaren.orcania.logging.Logger;

public class EvoItemRaffle
{
	private String TAG = "ItemRaffle";
	final Raffle[] raffleItems;
	float deltaCounter;
	Actor winner;
	private int counter;
	private int numOfItem;
	
	public EvoItemRaffle(Raffle... items)
	{
		raffleItems = items;
	}
	
	/**
	 * Matches by id() with equals and returns the index of the first equal item; with no match it
	 * logs and returns -1.
	 */
	private int getSuitID(Raffle suit)
	{
		int count = 0;
		for (Raffle currentSuit : raffleItems)
		{
			if (currentSuit.id().equals(suit.id()))
			{
				return count;
			}
			
			count++;
		}
		
		Logger.logMessage(TAG, "ERROR in getSuitID");
		
		return -1;
	}
	
	/**
	 * Wraps from the last item to index 0 (with 4 items, counter 3 goes to 0) and returns true
	 * only when the new item is the winner object itself, compared by reference.
	 */
	final boolean nextItem()
	{
		if (counter < numOfItem - 1)
		{
			raffleItems[counter].setWinnerOff();
			counter++;
			raffleItems[counter].setWinner(false);
		}
		else
		{
			raffleItems[counter].setWinnerOff();
			counter = 0;
			raffleItems[counter].setWinner(false);
		}
		
		EventBus.post(new PlaySoundEvent(Sounds.levelUp));
		
		boolean ret = false;
		if (raffleItems[counter] == winner)
		{
			ret = true;
		}
		
		return ret;
	}
	
	public void startAnimation(Raffle suit)
	{
		// suit must share an id with one of the items, since this index picks winner directly.
		final int suitID = getSuitID(suit);
		// With 8 items, 16 fast steps bring the counter back to 0 and 3 slower steps leave it at
		// 3. If the winner is index 3, the timed phase still steps a full lap of 8, because
		// nextItem moves before it checks.
		final int counterMax = raffleItems.length * 2;
		
		// With five or fewer items this is zero, so the slower phase adds nothing in that case.
		final int counterMaxLow = Math.max(0, raffleItems.length - 5);
		
		numOfItem = raffleItems.length;
		
		deltaCounter = 0;
		counter = 0;
		// The sequence lives on the winner actor, so Raffle items must be Actors, and the
		// animation only advances while that actor is acted on.
		winner = (Actor) raffleItems[suitID];
		
		winner.addAction(Actions.sequence(new Action() { // starting
					        @Override
					        public boolean act(float delta) {
						        raffleItems[0].setWinner(false);
						        return true;
				        }
			        }, Actions.delay(0.1f), Actions.repeat(counterMax, Actions.sequence(Actions.delay(0.025f), new Action() { // fast spin
				        @Override
				        public boolean act(float delta) {
			                nextItem();
			                return true;
		                }
	                    })),
		                    
		                    Actions.repeat(counterMaxLow, Actions.sequence(Actions.delay(0.1f), new Action() { // slower spin
					        @Override
					        public boolean act(float delta) {
				                nextItem();
				                return true;
			                }
		                    })),

		                    new Action() { // step every 0.15s until the winner is reached
		                    	@Override
		                    	public boolean act(float delta)
		                    	{
		                    		boolean ret = false;
		                    		if (deltaCounter < 0.15f)
		                    		{
		                    			deltaCounter += delta;
		                    		}
		                    		else
		                    		{
		                    			deltaCounter = 0;
		                    			ret = nextItem();
		                    		}
		                    		return ret;
		                    	}
	                            }, Actions.delay(0.25f), new Action() { // reveal winner
					        @Override
					        public boolean act(float delta) {
						        EventBus.post(new PlaySoundEvent(Sounds.chestOpening));
						        ((Raffle) winner).setWinner(true);
						        return true;
						        
					        }
				        }, Actions.delay(0.25f),	
				        
				        new Action() { // notify that crafting finished
					        @Override
					        public boolean act(float delta) {
						        EventBus.post(new SuitCraftEvent());
						        EventBus.post(new SuitCraftEvent2());
						        EventBus.post(new AnalyticsEvent("SuitCraftFinish"));
						        return true;
						        
					        }
				        }));
			        }
			        
}
