/*
 * Base class for opponent and rank rows in the battle selection popup. A row is built from an
 * opponent model: addLevel draws the level number on an icon with an optional clan flag and
 * top-tier badge, and addName adds the name with an optional clan line. The level icon depends on
 * whether the player is the logged-in user or a clanmate, a real enemy, or a fake one with or
 * without trophies. The row's button closes the popup.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.User.Profile.UserClanModel;
import com.raldaren.orcania.perets.Perets;

public abstract class AbstractRankRow extends AbstractRow {
	protected boolean isRealEnemy;
	/**
	 * The no-argument constructor leaves this null. The addLevel overloads that take showTrophies
	 * read player._id, so they need a row built with a player.
	 */
	public OpponentIdentificationModel player;
	
	public AbstractRankRow() {
		super();
	}

	
	public AbstractRankRow(OpponentIdentificationModel player) {
		this.player = player;
		
		isRealEnemy = player.isRealEnemy == null || player.isRealEnemy; // A missing flag counts as a real enemy
	}
	
	/**
	 * Full-scale variant. The own icon is chosen only when playerId is the logged-in user's id; it
	 * does not look at isRealEnemy.
	 */
	protected void addLevel(Integer levelNum, String playerId, UserClanModel relevantClan) {
		this.relevantClan = relevantClan;
		Image lvl = new Image(getLevelIcon(playerId.equals(Perets.LoggedInUser._id)));

		ActorCenterTextContainer c = new ActorCenterTextContainer(lvl, new Label(NumberFormatter.format(levelNum), new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE)));

		Group textParent = new Group();
		textParent.setSize(c.getWidth(), c.getHeight());

		textParent.addActor(c);
		
		addFlag(textParent, relevantClan);
		
		addTopTierBadgeIfNeeded(textParent, playerId, 1f);

		 // The cell takes the icon's size, so the flag and badge that stick out past the group's
		 // edges do not widen the column.
		 add(textParent).width(lvl.getWidth()).height(lvl.getHeight());
	}


	protected void addLevel(Integer levelNum, boolean showTrophies, UserClanModel relevantClan) {
		addLevel(levelNum, showTrophies, relevantClan, false);
	}
	
	protected void addLevel(Integer levelNum, boolean showTrophies, UserClanModel relevantClan, boolean isClanMate) {
		this.relevantClan = relevantClan;
		
		// The own icon is used for the logged-in user or a clanmate. Otherwise the choice falls
		// through to the enemy, trophy or fake icons in getLevelIcon.
		Image lvl = new Image(getLevelIcon(player._id.equals(Perets.LoggedInUser._id) || isClanMate, showTrophies));
		
		lvl.setOrigin(Align.center);
		// It is scaled around its center, but getWidth and getHeight stay unscaled. The cell below
		// therefore keeps the full icon size and the icon looks inset.
		lvl.setScale(0.8f);

		ActorCenterTextContainer c = new ActorCenterTextContainer(lvl, new Label(NumberFormatter.format(levelNum), new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE)));

		Group textParent = new Group();
		textParent.setSize(c.getWidth(), c.getHeight());

		textParent.addActor(c);
		
		addFlag(textParent, relevantClan);
		
		// The badge is scaled by 0.8 as well, so it matches the shrunk level icon.
		addTopTierBadgeIfNeeded(textParent, player._id, 0.8f);

		add(textParent).width(lvl.getWidth()).height(lvl.getHeight());
	}
	
	protected void addName(String name, String clanName) {
		// This label is never added. Its thirteen-W width sets a fixed name column, so rows line
		// up whatever the name's length.
		Label dummy = new Label("WWWWWWWWWWWWW", new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
		Label enemyNameLbl = new Label(name, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
				
		if(clanName != null) {
			Label clanNameLbl = new Label(clanName, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Colors.TEAL));
			
			WidgetGroup wgRoot = new WidgetGroup();
			// Twice the height of one line, with room for the clan label placed 30 units below the
			// name.
			wgRoot.setSize(dummy.getWidth(), dummy.getHeight() * 2);
			
			clanNameLbl.setY(enemyNameLbl.getY() - 30);
			
			wgRoot.addActor(enemyNameLbl);
			wgRoot.addActor(clanNameLbl);
			
			add(wgRoot).width(dummy.getWidth()).padLeft(10f);
		}
		else {
			add(enemyNameLbl).width(dummy.getWidth()).padLeft(10f);
		}
	}
	
	@Override
	protected String buttonName() {
		return "OPPONENT_ACTION_BUTTON";
	}

	
	@Override
	protected AfterMethod getButtonAction() {
		return new AfterMethod() {
			@Override
			public void after() {
				PopupHelper.closePopup();
			}
		};
	}
	
	protected TextureRegion getLevelIcon(boolean red) {
		return red ? GameHolder.instance.resourceManager.ownLevelIcon : GameHolder.instance.resourceManager.enemyLevelIcon;
	}
	
	/**
	 * Checked in order: own or clanmate, then real enemy, then trophies, then the fake level icon.
	 * The trophies case wraps the texture in a new region on each call.
	 */
	protected TextureRegion getLevelIcon(boolean red, boolean showTrophies) {
		if(red) return GameHolder.instance.resourceManager.ownLevelIcon;
		else if(isRealEnemy) return GameHolder.instance.resourceManager.enemyLevelIcon;
		else if(showTrophies) return new TextureRegion(GameHolder.instance.resourceManager.fakeEnemyTrophiesTexture);
		else return Assets.Textures.fakeEnemyLevelIcon;
	}
}
