/*
 * Turns a level's challenge steps into a chain of character dialogue steps, one per step model. An
 * oracle hint about spells can be added at the end. The whole chain goes to one
 * CallMultipleCharactersHelper, which runs it.
 */
package com.raldaren.orcania.NewGUI.Controls.Helpers;

import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.fighting.unitart.SpineFactory;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.Fighting.ChallengeStepModel;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterStep.AfterStep;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallMultipleCharactersHelper;
import com.raldaren.orcania.perets.Tutorial.Helpers.ExtendedCallCharacterStep;

import java.util.ArrayList;

public class LevelPresenterMessagePopup 
{
	
	public static void showPopup(ArrayList<ChallengeStepModel> steps ,boolean isSpecials ,boolean smeet)
	{		
		ArrayList<ExtendedCallCharacterStep> charactersSteps = new ArrayList<ExtendedCallCharacterStep>();
		
		// A null list adds no steps; with isSpecials false the helper then gets an empty array.
		if(steps!=null)
		for(int i=0;i<steps.size();i++)
		{
			// Only the last step closes, and only when no specials step follows. With 3 steps and
			// isSpecials false the steps get NEXT, NEXT, CLOSE. With isSpecials true all three get
			// NEXT and the appended oracle step closes.
			charactersSteps.add(new ExtendedCallCharacterStep(SpineFactory.getAnimationByName(steps.get(i).type) ,steps.get(i).type ,steps.get(i).level ,steps.get(i).isAlly ,steps.get(i).isPlacedFromLeft ,steps.get(i).message , SpineAnimations.basicStance, i < steps.size() -1 ? AfterStep.NEXT : isSpecials? AfterStep.NEXT :  AfterStep.CLOSE));
		}
		
		if(isSpecials)
		{
		 charactersSteps.add(getSpecialsMessageStep(smeet));
		}
		
		CallMultipleCharactersHelper cmch = new CallMultipleCharactersHelper(charactersSteps.toArray(new ExtendedCallCharacterStep[charactersSteps.size()]));
	}
	
	private static ExtendedCallCharacterStep getSpecialsMessageStep(boolean smeet)
	{
		ExtendedCallCharacterStep res = null;
		
		// The smeet flag becomes 1 or 0 and is formatted into the USE_SPELLS text.
		int points = smeet ? 1 : 0;
		
		// Always level 1, ally, placed from the left, and closes the popup.
		res = new ExtendedCallCharacterStep(SpineFactory.getAnimationByName("oracle") ,"oracle" ,1 ,true,true   ,LocalizationManager.format(LocalizationManager.getCurrentData().USE_SPELLS, points) , SpineAnimations.basicStance,AfterStep.CLOSE);
		return res;
	}
}
