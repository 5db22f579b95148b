/*
 * Extends a message step with the character to present, its level, ally flag, side and a type
 * string; the type string is read only by getScale.
 */
package com.raldaren.orcania.perets.Tutorial.Helpers;

import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.assets.spine.UnitAnimations;

public class ExtendedCallCharacterStep extends CallCharacterStep {
   private boolean isAlly;
   private boolean isPlacedFromLeft;
   private UnitAnimations characterPresenter;
   private String characterType;
   private int level;
   
   public ExtendedCallCharacterStep(UnitAnimations characterPresenter, String characterType, int level, boolean isAlly, boolean isPlacedFromLeft, String message, SpineAnimations anim, AfterStep after) {
      super(message, anim, after);
      this.characterPresenter = characterPresenter;
      this.isAlly = isAlly;
      this.level = level;
      this.isPlacedFromLeft = isPlacedFromLeft;
      this.characterType = characterType;
   }
   
   public UnitAnimations getCharacterPresenter() {
      return characterPresenter;
   }
   
   public int getLevel () {
      return level;
   }
   
   /**
    * Maps the type to a scale: "horseman" gives 0.4, "griffin" 0.3 and any other string 0.6;
    * characterType must be non-null, since equals is called on it.
    */
   public float getScale() {
      return characterType.equals("horseman") ? 0.4f : characterType.equals("griffin")? 0.3f : 0.6f;
   }
   
   public boolean isCharacterAlly() {
      return isAlly;
   }
   
   public boolean isPlacedFromLeft() {
      return isPlacedFromLeft;
   }
}
