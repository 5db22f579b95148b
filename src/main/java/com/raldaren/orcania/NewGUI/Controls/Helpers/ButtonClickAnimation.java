/*
 * Builds scene2d gesture listeners that animate an actor's scale on touch. The caller picks the
 * effect from EButtonClickAnimation and attaches the returned listener to the same actor it passed
 * in.
 */
package com.raldaren.orcania.NewGUI.Controls.Helpers;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public class ButtonClickAnimation
{	
	public static ActorGestureListener getAnimationListener(EButtonClickAnimation input , final Actor actor)
	{
		// Stays null for any enum value the switch does not handle, so callers get null back. A
		// null input throws NullPointerException at the switch.
		ActorGestureListener listnener = null;
		
		   switch (input)
	       {
	            case onDownSmaller:
	           	    listnener = new ActorGestureListener()
	                {
	                    @Override
	                    public void touchDown(InputEvent event, float x, float y, int pointer, int button)
	                    {
	                        super.touchDown(event,x,y,pointer,button);
	         			    // Shrinks by 0.2 on press and grows by 0.2 on release, so the scale only
	         			    // returns to its start if each down is matched by an up.
	         			    actor.addAction(Actions.scaleBy(-0.2f, -0.2f, 0.1f,Interpolation.bounceIn));
	                        
	                    }	                    
	                    
	                    @Override
	                    public void touchUp(InputEvent event, float x, float y, int pointer, int button)
	                    {
	                        super.touchUp(event,x,y,pointer,button);
	                        // Mirrors the shrink in touchDown, so one press and release leaves the
	                        // scale where it began.
	                        actor.addAction(Actions.scaleBy(0.2f, 0.2f, 0.1f,Interpolation.bounceIn));
	                    }
	                };
	            	break;
	           
	       }
		
		return listnener;
	}

}
