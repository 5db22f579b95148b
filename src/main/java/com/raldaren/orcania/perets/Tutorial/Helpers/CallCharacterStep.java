/*
 * Describes one popup step: either a widget container with an animation, or a message with an
 * animation and an AfterStep saying what a tap does; each constructor leaves the other kind's
 * fields null.
 */
package com.raldaren.orcania.perets.Tutorial.Helpers;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.raldaren.orcania.Enums.SpineAnimations;

public class CallCharacterStep
{
   private WidgetGroup container;
   private String message;
   private SpineAnimations anim;
   private AfterStep after;
   
   /**
    * NEXT advances and CLOSE ends the popup; REMOVE_ADDITIONAL_BACKGROUND also advances.
    */
   public static enum AfterStep {
      NEXT, REMOVE_ADDITIONAL_BACKGROUND, CLOSE
   }
   
   public CallCharacterStep(WidgetGroup container, SpineAnimations anim)
   {
      this.container = container;
      this.anim = anim;
   }
   
   public CallCharacterStep(String message, SpineAnimations anim, AfterStep after)
   {
      this.message = message;
      this.anim = anim;
      this.after = after;
   }
   
   public AfterStep getAfter() {
      return after;
   }
   
   public SpineAnimations getAnim() {
      return anim;
   }
   
   public WidgetGroup getContainer() {
      return container;
   }
   
   public String getMessage() {
      return message;
   }
}
