/*
 * Shows a full-screen tutorial popup where each message step brings its own character, level, side
 * and scale. The constructor sizes the group to the loader stage, adds a background, fades in and
 * runs step 0. Each step builds a new GuideWithMsg through setGuide and show, then waits for a tap
 * on the group. A tap either recurses into runStep for the next index or closes, and stepping past
 * the last step also closes; closePopup fades out over 0.4 s and clears the tutorial stage.
 */
package com.raldaren.orcania.perets.Tutorial.Helpers;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.PopupUtils;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterStep.AfterStep;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.assets.spine.UnitAnimations;

public class CallMultipleCharactersHelper extends Group
{
   private Image background;
   private GuideWithMsg guideWithMsg;
   
   public CallMultipleCharactersHelper(ExtendedCallCharacterStep... steps)
   {
      setSize(GameHolder.instance.loaderStage.getWidth(), GameHolder.instance.loaderStage.getHeight());
      setBackground();
      this.addAction(Actions.sequence(Actions.alpha(0), Actions.delay(0.2f), Actions.alpha(1, 0.2f)));
      runStep(0, steps);
   }
   
   final void closePopup()
   {
      this.addAction(Actions.sequence(Actions.alpha(0, 0.4f), new Action()
      {
         @Override
         public boolean act(float delta)
         {
            GameHolder.instance.tutorialStage.clear();
            return true;
         }
      }));
   }
   
   private CallMultipleCharactersHelper getMe()
   {
      return this;
   }
   
   final void runStep(final int index, final ExtendedCallCharacterStep...steps)
   {
      final int nextIndex = index + 1;
      
      // With no steps show never runs, so this code never adds the helper to the tutorial stage.
      if (!(steps.length > 0))
      {
         return;
      }
      
      // Past the last step: close the popup.
      if (index >= steps.length)
      {
         // Example: with two NEXT steps the second tap calls runStep(2), and 2 >= 2 closes.
         closePopup();
         return;
      }
      
      // A step with a null message shows nothing and adds no listener, so no tap can move past it.
      if(steps[index].getMessage() != null)
      {
         showCharacterWithMessage(steps[index].getCharacterPresenter(), steps[index].getLevel(), steps[index].isCharacterAlly(), steps[index].isPlacedFromLeft(), steps[index].getMessage(), steps[index].getAnim(), new ActionRunnable(new ActionTask()
         {
            public void run()
            {
               // REMOVE_ADDITIONAL_BACKGROUND acts exactly like NEXT here, as this helper keeps no
               // extra background; getAfter must be non-null.
               if(steps[index].getAfter().equals(AfterStep.NEXT) || steps[index].getAfter().equals(AfterStep.REMOVE_ADDITIONAL_BACKGROUND))
               {
                  // Clears the current tap listener before the next step adds its own, so a tap
                  // runs only the newest step.
                  getMe().clearListeners();
                  runStep(nextIndex, steps);
               }
               else
               {
                  closePopup();
               }
            }
         }), steps[index].getScale());
      }
   }
   
   private void setBackground()
   {
      background = new Image(Assets.Textures.popupBackground);
      background.setSize(GameHolder.instance.loaderStage.getWidth(), GameHolder.instance.loaderStage.getHeight());
      background.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
      this.addActor(background);
   }
   
   private void setGuide(UnitAnimations character, int erasedLevelUnit, boolean isAlly, boolean isPlacedFromLeft, String message, SpineAnimations anim, float scale)
   {
      if (guideWithMsg != null)
      {
         // The previous guide fades out over 0.4 s and removes itself while the new one fades in.
         guideWithMsg.addAction(Actions.sequence(Actions.alpha(0, 0.4f), Actions.removeActor()));
      }
      
      guideWithMsg = new GuideWithMsg(character, message, erasedLevelUnit, isAlly, isPlacedFromLeft, anim, com.badlogic.gdx.graphics.Color.WHITE, scale);
   }
   
   private void show ()
   {
      this.addActor(guideWithMsg);
      guideWithMsg.addAction(Actions.sequence(Actions.alpha(0), Actions.delay(0.2f), Actions.alpha(1, 0.2f)));
      // Runs once per shown step, each time adding one more surroundWithFocus result to the
      // tutorial stage.
      GameHolder.instance.tutorialStage.addActor(PopupUtils.surroundWithFocus(this, false));
   }
   
   public void showCharacterWithMessage(UnitAnimations character, int erasedLevelUnit, boolean isAlly, boolean isPlacedFromLeft, String message, SpineAnimations anim, final ActionRunnable afterTap, float scale)
   {
      setGuide(character, erasedLevelUnit, isAlly, isPlacedFromLeft, message, anim, scale);
      // The listener covers the whole group, so a tap anywhere on the popup runs afterTap.
      this.addListener(new ActorGestureListener() 
      {
         @Override
         public void tap(InputEvent event, float x, float y, int count, int button)
         {
            afterTap.run();
         }
      });
      
      show();
   }
}
