/*
 * Food bar with the food icon on its left and an explanation action for ExplanationOptions.FOOD.
 * It registers with EventBus, and on each ResourcesChangedEvent it reads the latest food amount
 * and food capacity from game data and pushes both into the wrapped AmountBar.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.ExplanationOptions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ExplanationHelper;
import com.raldaren.orcania.perets.Models.User.Resources;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;

public class IconFoodBar extends IconableBar
{
	public IconFoodBar(FoodBar bar) 
	{
		super(bar);
		Image picture = new Image(Assets.Textures.foodIcon);
		
		// explanation
		addAction(ExplanationHelper.getExplanationForIconBars(this,ExplanationOptions.FOOD));
		
		addLeftActor(picture,true);
		
		EventBus.register(this);
	}
	
	@Subscribe
	public void onResourceEvent(ResourcesChangedEvent e)
	{
		// The current amount is set before the maximum; both come from global game state, not from
		// the event object.
		Resources res = Perets.gameData().resources;
		
	    ((AmountBar)getBar()).setCurrentAmount(res.food);
		
		((AmountBar)getBar()).setMaxAmount(Perets.LoggedInUser.spartania.getFoodCapacity());
	}
}
