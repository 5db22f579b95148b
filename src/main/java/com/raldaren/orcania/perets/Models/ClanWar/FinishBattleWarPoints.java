/*
 * Shows the war points a player gained after a battle: a war-points icon above a label that counts
 * up to the gain. The gain comes from Perets.ClanWar_CurrFightPrize, which is cleared once read.
 * If it is not yet set, the label shows a localized calculating text until a GotWarPointsEvent
 * arrives on the event bus; onGotWarPoints then reads the prize and replays the animation. Both
 * children start fully transparent and fade in when the group's queued action runs.
 */
package com.raldaren.orcania.perets.Models.ClanWar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ContainerWrapper;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.GotWarPointsEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Perets;

public class FinishBattleWarPoints extends VerticalGroup
{
	/**
	 * -1 means no gain is known yet; addAmountAction tests gain >= 0 to choose between the counter
	 * and the calculating text.
	 */
	long gain = -1;

	ContainerWrapper imageContainer;
	Group labelGroup;
    Label gainLabel;
    
    public FinishBattleWarPoints() 
    {
    	// Registered before anything else so a GotWarPointsEvent posted later reaches
    	// onGotWarPoints.
    	EventBus.register(this);
    	
    	// Get gain
    	if(Perets.ClanWar_CurrFightPrize != null)
    	{
        	// Consumes the pending prize so it is not shown a second time.
        	gain = Perets.ClanWar_CurrFightPrize;
        	Perets.ClanWar_CurrFightPrize = null;    		
    	}
    	    	
		ActorBaseContainer actor = new ActorBaseContainer(new Image(Assets.Textures.warPointsIcon));
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
		// Keeps the icon's width but fixes its height at 10.
		actor.setSize(actor.getWidth(), 10);
		imageContainer = new ContainerWrapper(actor,0,5);
		
		labelGroup = new Group();
		gainLabel = new Label("0",new Label.LabelStyle(GameHolder.instance.resourceManager.counterFont, Color.WHITE ));
		// Sized from the initial "0" text width and the font's cap height rather than the label's
		// full line height.
		labelGroup.setSize(gainLabel.getWidth(), gainLabel.getStyle().font.getCapHeight());
		labelGroup.addActor(gainLabel);
		
		this.addActor(imageContainer);
		this.addActor(labelGroup);
		
		// Width follows the icon container; height stacks both children.
		this.setSize(imageContainer.getWidth(), imageContainer.getHeight() + labelGroup.getHeight());
		
		// Zero-duration fades hide both children at once, so the fade-ins in addAmountAction start
		// from transparent.
		imageContainer.addAction(Actions.fadeOut(0));
		labelGroup.addAction(Actions.fadeOut(0));
		
		addAmountAction();
	}
    
    /**
     * Queues a one-shot action on this group; it runs on the next act pass and returns true, so it
     * is removed after starting the child animations. Calling it again from onGotWarPoints
     * restarts the fade-ins and the counter.
     */
    private void addAmountAction() 
    {
		this.addAction(Actions.sequence
		(
			// Fade in the icon and label, then count up to the gain
			new Action()
			{
				@Override
				public boolean act(float delta) 
				{ 
					// The icon fades in over 0.4 s while it bobs up 10 units and back in two 0.2 s
					// moves.
					imageContainer.addAction(Actions.sequence(Actions.parallel(Actions.fadeIn(0.4f),Actions.sequence(Actions.moveBy(0, 10, 0.2f), Actions.moveBy(0,-10,0.2f)))));
					
			    	labelGroup.addAction(Actions.fadeIn(0.4f));
			    	
			    	if(gain >= 0)
			    	{
			        	gainLabel.addAction
		    			(
		    				new Action()
		    				{
		    					long currentText = 0;
		    					// Step is a twentieth of the gain, at least 1: gain 250 steps by
		    					// 12, reaching 240 after 20 frames and clamping to 250 on the
		    					// 21st; gain 7 steps by 1 over 7 frames.
		    					long minInc = gain/20 > 1 ? gain/20 : 1;
		    					
		    					@Override
		    					public boolean act(float delta) 
		    					{
		    						// Ends the counter once it reaches gain; for a gain of 0 this
		    						// is true on the first frame, leaving the label at "0".
		    						if(currentText == gain)
		    						{
		    							return true;
		    						}
		    						else
		    						{
		    							currentText += minInc;
		    							// Clamps the overshoot from the last step so the label
		    							// never shows more than the gain.
		    							if(currentText > gain)
		    							{
		    								currentText = gain;
		    							}
		    							
		    							gainLabel.setText(currentText+"");
		    							// Recentred every frame because the text width changes as
		    							// digits are added.
		    							gainLabel.setX(gainLabel.getParent().getWidth() / 2 - gainLabel.getPrefWidth() / 2);   
		    						}
		    						return false;
		    					}
		    				}
		    			);
			    	}
			    	else
			    	{
			    		// No gain yet: show the localized calculating text, centred, until an
			    		// event supplies the gain.
			    		gainLabel.setText(LocalizationManager.getCurrentData().CALCULATING);
		        		gainLabel.setX(gainLabel.getParent().getWidth() / 2 - gainLabel.getPrefWidth() / 2);
			    	}
			    	
			    	return true; 
				}
			} 
		));
	}

	/**
	 * Called through the Otto bus when a GotWarPointsEvent is posted; it needs
	 * Perets.ClanWar_CurrFightPrize to be set by then, since unboxing a null into gain would
	 * throw.
	 */
	@Subscribe
    public void onGotWarPoints(GotWarPointsEvent event)
    {
		// Get gain
    	gain = Perets.ClanWar_CurrFightPrize;
    	// Cleared so the same prize is not picked up again.
    	Perets.ClanWar_CurrFightPrize = null;
		
		// Play 
    	addAmountAction();
    }
}
