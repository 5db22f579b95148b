/*
 * Picks a controller by unit type: archer, antiTank and mage get RangedAi, the other listed types
 * get MeleeAi, and any type not listed gets null. Each call builds a new instance.
 */
package com.raldaren.orcania.units.ai;

import com.raldaren.orcania.assets.spine.UnitType;

public class AiFactory {
   
   public static AiController create(UnitType type) {
      AiController ai;
      switch (type) {
      case commander_male:
         ai = new MeleeAi();
         break;
      case commander_female:
         ai = new MeleeAi();
         break;
      case soldier:
         ai = new MeleeAi();
         break;
      case horseman:
         ai = new MeleeAi();
         break;
      case griffin:
         ai = new MeleeAi();
         break;
      case archer:
         ai = new RangedAi();
         break;
      case tank:
         ai = new MeleeAi();
         break;
      case lasher:
         ai = new MeleeAi();
         break;
      case antiTank:
         ai = new RangedAi();
         break;
      case smallFighters:
         ai = new MeleeAi();
         break;
      case mage:
         ai = new RangedAi();
         break;
      default:
         ai = null;
         break;
      }
      return ai;
   }
}
