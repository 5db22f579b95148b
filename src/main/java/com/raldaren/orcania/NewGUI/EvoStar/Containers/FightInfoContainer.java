/*
 * Shows the opponent's name, level and trophies at the start of a fight. Unless the visit is
 * view-only, it also shows the loot that can still be taken. The constructor builds the rows once
 * from a StartLevelResult, and the owning FightingScreen drives later updates. onLootDropped
 * recomputes the remaining food and gold from the screen's battle stats, and applyState hides the
 * name block once the battle starts. Each instance registers itself on the EventBus when it is
 * created.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.UserNameLevelContainer;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.hud.BattleState;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.User.DataHelper;
import com.raldaren.orcania.perets.Results.StartLevelResult;

import java.util.Random;

public class FightInfoContainer extends Table
{
	//region Constants
	private static final int MARGIN = 20;
	
	//endregion
	
	//region Members
	private FightingScreen fatherScreen;
	
	/**
	 * Starting loot and trophy amounts, kept so that onLootDropped can subtract what was taken
	 * from the original values.
	 */
	private Long availableTrophiesAmount;
	private Long initAvailableGold;
	private Long initAvailableFood;
	private Random random = new Random();
	private int side = 1;
	//region UI
	private UserNameLevelContainer user;
	
	private Label lblAvailable;
	private Label lblGold;
	private Label lblFood;
	private Label lblTrophie;

	//endregion
	
	//endregion
	
	//region Initialization
	
	public FightInfoContainer(StartLevelResult result, FightingScreen FatherScreen)
    {
    	// Stored for onLootDropped, which reads battleStats from it.
    	fatherScreen = FatherScreen;
		EventBus.register(this);

		setSize(260, 300);

		// Visit-only results skip the loot rows, so the loot labels stay unset and
		// updateAvailableResources must not be called for them.
		if(result.isVisitOnly){
			createNameAndLevel(result);
		}
		else {
			createNameAndLevel(result);
			createAvailableLoot(result);
		}
		setTransform(false);
		// pack replaces the 260x300 set above with the preferred size of the rows that were added.
		pack();
    }
	
	private void createAvailableLoot(StartLevelResult result) {
		 // Available loot details
        initAvailableFood = result.opponent.spartania.getAvailableLootFood(false);
        initAvailableGold = result.opponent.spartania.getAvailableLootGold(false);
        // An unknown isRealEnemy is passed as false, while a known value is negated before it is
        // passed.
        availableTrophiesAmount = DataHelper.getTrophiesForLocalUser(true, result.opponent.spartania.resources.getNewTrophies(), result.opponent.isRealEnemy != null ? !result.opponent.isRealEnemy : false, result.isAttackingFriend, result.isRevenge);
        align(Align.center);
        lblAvailable = new Label(LocalizationManager.getCurrentData().AVAILABLE_LOOT, new Label.LabelStyle(GameHolder.instance.resourceManager.defaultFont, Color.WHITE));
        lblAvailable.setSize(lblAvailable.getPrefWidth(), lblAvailable.getPrefHeight());
		add(lblAvailable).colspan(2).padTop(10).row();

		// Gold
		Image goldImg = new Image(Assets.Textures.goldIcon);
		goldImg.setOrigin(Align.center);
		goldImg.setScale(0.7f);
		
		// The label starts as the raw number; later updates go through NumberFormatter.
		lblGold = new Label(initAvailableGold.toString(), new Label.LabelStyle(GameHolder.instance.resourceManager.defaultFont, Color.WHITE));
		add(imgWrapper(goldImg)).align(Align.center);
		add(lblGold).align(Align.left).row();
		
		// Food
		Image foodImg = new Image(Assets.Textures.foodIcon);
		foodImg.setOrigin(Align.center);
		foodImg.setScale(0.7f);
		
		lblFood = new Label(initAvailableFood.toString(), new Label.LabelStyle(GameHolder.instance.resourceManager.defaultFont, Color.WHITE));
		add(imgWrapper(foodImg)).align(Align.center);
		add(lblFood).align(Align.left).row(); 

		// Trophies
		if(availableTrophiesAmount > 0) {
			lblTrophie = new Label(availableTrophiesAmount.toString(), new Label.LabelStyle(GameHolder.instance.resourceManager.defaultFont, Color.WHITE));
			Image trophiesImg = new Image(GameHolder.instance.resourceManager.trophyIcon);
			trophiesImg.setOrigin(Align.center);
			trophiesImg.setScale(0.6f);
			
			add(imgWrapper(trophiesImg)).align(Align.center);
			add(lblTrophie).align(Align.left).row();
		}
	}

	private void createNameAndLevel(StartLevelResult result) {
		String name;
		// The name container treats a null isRealEnemy as a real enemy and a null isChallenge as
		// false.
		name = result.opponent.spartania.name;
		// Player's name and level label
		user = new UserNameLevelContainer(result.opponent._id, name, Long.toString(result.opponent.spartania.level), true, (result.opponent.isRealEnemy == null || result.opponent.isRealEnemy), result.opponent.spartania.isChallenge != null ? result.opponent.spartania.isChallenge : false, result.opponent.spartania.clan);

		add(user).align(Align.center).padRight(15).padTop(MARGIN).row();
		
		// Trophies
		Image trophiesImg = new Image(GameHolder.instance.resourceManager.trophyIcon);
 		trophiesImg.setOrigin(Align.center);
		trophiesImg.setScale(0.6f);

		// Without trophies the row is closed empty, so any loot rows still start on a new row.
		if(result.opponent.spartania.resources.getNewTrophies() > 0)
		{
			Label lblTrophies = new Label(result.opponent.spartania.resources.getNewTrophies().toString(), new Label.LabelStyle(GameHolder.instance.resourceManager.defaultFont, Color.WHITE));
			add(imgWrapper(trophiesImg)).padTop(20);
			add(lblTrophies).align(Align.left).row();
		}
		else row();
	
 	}

	private Group imgWrapper(Image img)
	{
		Group g = new Group();
		// A fixed 50x50 box gives every icon the same cell size. With the origin centered, the
		// scaled image stays centered inside it.
		g.setSize(50, 50);
		
		img.setPosition(g.getWidth() / 2, g.getHeight() / 2, Align.center);
		g.addActor(img);
		
		return g;
	}
	
	//endregion
	
	//region Events/Delegates
	public void applyState(BattleState state)
	{
		switch (state) {
		case afterBattleStarted:
			// Only afterBattleStarted changes anything; every other state is ignored.
			user.setVisible(false);
			break;

		default:
			break;
		}
	}
	
	public void onLootDropped(){
		// Remaining amounts are clamped at zero, so 500 food with 620 taken shows 0. The arguments
		// are passed as food first, then gold.
		this.updateAvailableResources( Math.max(0, initAvailableFood - fatherScreen.battleStats.foodTaken), Math.max(0, initAvailableGold - fatherScreen.battleStats.goldTaken));
	}
	 
	@Override
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		// Invalidates the layout so the parent table recomputes its space for the changed
		// visibility.
		invalidateHierarchy();
	}
	
	public void updateAvailableResources(long food, long gold) {
		lblFood.setText(NumberFormatter.format(food));
		lblGold.setText(NumberFormatter.format(gold));
	}
	//endregion
	
}
