/*
 * Shows a full-screen tutorial popup where one character walks through a chain of steps, each a
 * tapped message or an embedded widget container. The constructor sizes the group to the loader
 * stage, adds a background, fades in and runs step 0. runStep then swaps in a new GuideWithMsg per
 * step through setGuide and show. A tap on a message step either recurses into the next step or
 * calls closePopup, which fades out, runs the optional AfterMethod and clears the tutorial stage.
 */
package com.raldaren.orcania.perets.Tutorial.Helpers;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.PopupUtils;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterStep.AfterStep;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.assets.spine.UnitAnimations;

public class CallCharacterHelper extends Group
{
   private Image background;
   private GuideWithMsg guideWithMsg;
   Actor background2;
   /**
    * Optional callback for closePopup; the constructor taking an AfterMethod sets it only after
    * step 0 is already shown, which is early enough because it is read only on close.
    */
   AfterMethod currAfter;
   
   public CallCharacterHelper(UnitAnimations character, float scale, boolean isAlly, AfterMethod after, CallCharacterStep... steps)
   {
      this(character, scale, isAlly, steps);
      currAfter = after;
   }
   
   public CallCharacterHelper(UnitAnimations character, float scale, boolean isAlly, CallCharacterStep... steps)
   {
      setSize(GameHolder.instance.loaderStage.getWidth(), GameHolder.instance.loaderStage.getHeight());
      setBackground();
      this.addAction(Actions.sequence(Actions.alpha(0), Actions.delay(0.2f), Actions.alpha(1, 0.2f)));
      runStep(character, scale, isAlly, 0, steps);
   }
   
   final void closePopup()
   {
      // The custom Action returns true on its first act, so the callback and the stage clear run
      // once, right after the 0.4 s fade-out.
      this.addAction(Actions.sequence(Actions.alpha(0, 0.4f), new Action()
      {
         @Override
         public boolean act(float delta)
         {
            if(currAfter != null)
            {
               currAfter.after();
            }
            GameHolder.instance.tutorialStage.clear();
            return true;
         }
      }));
   }
   
   /**
    * Gives the anonymous task access to the helper, since this inside it would be the task itself.
    */
   final CallCharacterHelper getMe()
   {
      return this;
   }
   
   /**
    * Expects index inside steps. A message step waits for a tap; a container step adds no tap
    * listener, so runStep goes no further from it; a step with neither does nothing. Message steps
    * need a non-null getAfter, since equals is called on it.
    */
   final void runStep(final UnitAnimations character, final float scale, final boolean isAlly, final int index, final CallCharacterStep...steps)
   {
      final int nextIndex = index + 1;
      
      if(steps[index].getMessage() != null)
      {
         showCharacterWithMessage(character, isAlly, steps[index].getMessage(), steps[index].getAnim(), new ActionRunnable(new ActionTask()
         {
            public void run()
            {
               // background2 is only set by setBackground(Actor); with a null background2 there
               // is nothing to remove.
               if (steps[index].getAfter().equals(AfterStep.REMOVE_ADDITIONAL_BACKGROUND) && background2 != null) {
                  background2.remove();
               }
               
               // NEXT and REMOVE_ADDITIONAL_BACKGROUND advance, and anything else, such as CLOSE,
               // ends the popup. Example: steps NEXT then CLOSE show step 0, move to step 1 on the
               // first tap and close on the second.
               if(steps[index].getAfter().equals(AfterStep.NEXT) || steps[index].getAfter().equals(AfterStep.REMOVE_ADDITIONAL_BACKGROUND))
               {
                  // Removes the old tap listener so the next tap runs only the new step's task.
                  getMe().clearListeners();
                  runStep(character, scale, isAlly, nextIndex, steps);
               }
               else
               {
                  closePopup();
               }
            }
         }), scale);
      }
      else if(steps[index].getContainer() != null)
      {
         getMe().clearListeners();
         showCharacterWithContainer(character, isAlly, steps[index].getContainer(), steps[index].getAnim(), scale);
      }
   }
   
   private void setBackground()
   {
      background = new Image(Assets.Textures.popupBackground);
      background.setSize(GameHolder.instance.loaderStage.getWidth(), GameHolder.instance.loaderStage.getHeight());
      background.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
      this.addActor(background);
   }
   
   private void setBackground(Actor back) {
      background2 = back;
      
      background2.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
      this.addActor(background2);
   }
   
   private void setGuide(UnitAnimations character,boolean isAlly,String message, WidgetGroup container, SpineAnimations anim, float scale)
   {
      // The old guide fades out over 0.4 s and removes itself while the new one fades in, so both
      // overlap briefly.
      if (guideWithMsg != null)
      {
         guideWithMsg.addAction(Actions.sequence(Actions.alpha(0, 0.4f), Actions.removeActor()));
      }
      
      guideWithMsg = new GuideWithMsg(character, message,"",isAlly,isAlly, anim, com.badlogic.gdx.graphics.Color.WHITE, container, scale);
   }
   
   
   private void show ()
   {
      this.addActor(guideWithMsg);
      guideWithMsg.addAction(Actions.sequence(Actions.alpha(0), Actions.delay(0.2f), Actions.alpha(1, 0.2f)));
      // Runs on every step, adding one more surroundWithFocus result to the tutorial stage each
      // time.
      GameHolder.instance.tutorialStage.addActor(PopupUtils.surroundWithFocus(this, false));
   }
   
   public void showCharacterWithContainer(UnitAnimations character, boolean isAlly,WidgetGroup container, SpineAnimations anim, float scale)
   {
      setGuide(character, isAlly,"", container, anim, scale);
      show ();
   }
   
   public void showCharacterWithMessage(UnitAnimations character, boolean isAlly, String message, SpineAnimations anim, final ActionRunnable afterTap, float scale)
   {
      setGuide(character, isAlly, message, null, anim, scale);
      this.addListener(new ActorGestureListener() 
      {
         public void tap(InputEvent event, float x, float y, int count, int button) 
         {
            afterTap.run();
         }
      });
      
      show();
   }
   
   
}
