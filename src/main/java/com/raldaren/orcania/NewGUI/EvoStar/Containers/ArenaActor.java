/*
 * Builds a clickable arena tile for the enemy selection popup: an arena icon above a localized
 * label, laid out in a packed table whose preferred size becomes the group's size. A notification
 * badge on the tile shows how many daily quest wins are still needed. Clicking plays the tab sound
 * and runs showRowAction. That action builds a band holding an ArenaRow over a tinted background,
 * centers it in the parent SelectEnemyPopup, registers it as the popup's current enemy and raises
 * the popup's columns above it.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.ArenaRow;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.EnemyRowContainer;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.SelectEnemyPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.DailyQuestMapHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.orcania.perets.Models.ConstsData;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.User.Evostar;
import com.raldaren.orcania.perets.Models.User.Resources;
import com.raldaren.orcania.perets.Models.User.Specials;
import com.raldaren.orcania.perets.Perets;

public class ArenaActor extends Group {
	
	SelectEnemyPopup fatherPopup;
	private Table tbl;
	
	public ArenaActor(SelectEnemyPopup fatherPopup) 
	{
		this.fatherPopup = fatherPopup;
		
		tbl = new Table();
		
		init();
		
		// The table must be filled and packed before its preferred size is read, because the
		// group's size comes from it and the badge added below is positioned relative to that
		// size.
		tbl.pack();
		
		this.setSize(tbl.getPrefWidth(), tbl.getPrefHeight());
		
		this.addActor(tbl);
		addDailyQuestNotificationIfNeeded();
		setClick();
	}

	private void addDailyQuestNotificationIfNeeded() {
		NotificationIcon notificationIcon = new NotificationIcon(true);
		notificationIcon.addComponent(new NotificationComponent() {

			@Override
			public int update() {
				// Gives the badge count: zero while the daily quest timer is showing, otherwise
				// the wins still needed, e.g. a max of 5 with 3 wins gives 2.
				int res = 0;
				final boolean shouldShowTimer = DailyQuestMapHelper.shouldShowTimer();
				if (shouldShowTimer) {
					res = 0;
				} else {
					ConstsData consts = GameConstants.getConstsData();
					int remain = consts.DAILY_QUEST_MAX_WINS - Perets.gameData().profile.dailyQuestWins;
					res = remain;
				}

				return res;
			}
		});
		// Centered at 80% of the width and 40% of the height, so it depends on the size set in the
		// constructor before this method runs.
		notificationIcon.setPosition(this.getWidth()*0.8f, this.getHeight()*0.4f, Align.center);
		this.addActor(notificationIcon);		
	}
	
	/**
	 * Creates the texture for the band behind the arena row, sized to match an enemy row. An
	 * opponent model with zeroed resources is built only so an EnemyRowContainer can be measured
	 * for its height. The width is the parent's width minus 250, or this actor's width minus 250
	 * when it has no parent, and the height is the row height plus 30. The pixmap is disposed once
	 * it has been uploaded into the texture, which the caller then holds.
	 */
	final Texture getBackgroundTexture()
	{
		//create image with size of next row band
		OpponentIdentificationModel mockOpponent = new OpponentIdentificationModel();
		mockOpponent.spartania = new Evostar();
		mockOpponent.spartania.rank = 0L;
		mockOpponent.spartania.level = 0;
		mockOpponent.spartania.name = "ABC";
		mockOpponent.spartania.resources = new Resources(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, new Specials());
		mockOpponent._id = "";
		Color bandColor = new Color(0.96f, 0.855f, 0.655f, 0.75f);

		EnemyRowContainer nextRow = new EnemyRowContainer(mockOpponent, false, false);

		Pixmap pMap = RectPixmapFactory.createBox(getParent() != null ? (int)getParent().getWidth() - 250 : (int)this.getWidth() - 250, (int)(nextRow.getHeight() + 30), bandColor, false);
		Texture texture = new Texture(pMap);
		pMap.dispose();
		return texture;
	}
	
	private void init()
	{
		Image image = new Image(Assets.Textures.arenaIcon);
		
		// Negative bottom padding pulls the label 15 px up toward the icon.
		tbl.add(image).padBottom(-15).row();
		
    	Label label = new Label(LocalizationManager.getCurrentData().ARENA, new LabelStyle(Assets.Textures.fontLabel, Color.WHITE));
    	
    	// The label cell is 15 px narrower than the label's preferred width and as tall as the
    	// label.
    	tbl.add(label).width(label.getPrefWidth() - 15).height(label.getHeight()).center();
	}
	
	private void setClick()
	{
		ClickableFactory.setClick(this, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, showRowAction());
	}
	
	/**
	 * Returns the click handler; each run of it creates a fresh texture, background group and
	 * ArenaRow.
	 */
	public AfterMethod showRowAction()
	{
		return new AfterMethod() {
			@Override
			public void after() 
			{
				ArenaRow nextRow = new ArenaRow();
				
				//create image with size of next row band
				Group nextBackGround = new Group();
				Texture nextBackgroudTexture = getBackgroundTexture();
				nextBackGround.setSize(nextBackgroudTexture.getWidth(),nextBackgroudTexture.getHeight());
				nextBackGround.addActor(new Image(nextBackgroudTexture));
				
				nextRow.setPosition(nextBackGround.getWidth()/2f, nextBackGround.getHeight()/2f, Align.center);
				nextBackGround.addActor(nextRow);
				
				//set position everything					
				nextBackGround.setPosition(fatherPopup.getWidth()/2f, fatherPopup.getHeight()/2f, Align.center);
				fatherPopup.setCurrentEnemy(nextBackGround);
				fatherPopup.addActor(nextBackGround);
				
				fatherPopup.columnsToFront();
			}
		};
	}
}
