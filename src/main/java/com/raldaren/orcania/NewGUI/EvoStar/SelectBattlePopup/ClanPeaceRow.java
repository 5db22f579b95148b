/*
 * Builds the clan row shown outside a war, from the past wars in Perets.currClanData. With none,
 * it centers a "no past wars" title. Otherwise it shows the last entry: the player's own clan flag
 * and points, a VS label, and the enemy's flag and points. The tutorial info icon is added only
 * when requested; otherwise a spacer of the icon's width keeps the layout the same. The flag sits
 * inside flagGroup, so clan-setting updates received over the event bus can swap it in place.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClanFlag;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.UpdateClanSettingsEvent;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanAcceptedEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.User.Profile.UserClanModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.ClanModel;
import com.raldaren.orcania.perets.Results.PastWarModel;

public class ClanPeaceRow extends AbstractRow {
	
	/**
	 * Holds the icon from the latest getTutorialRedirector call. Each call builds and replaces it.
	 */
	private Image info;
	private PastWarModel war;
	private Group flagGroup;
	
	public ClanPeaceRow(boolean showTutorial) {
		
		// Registered so OnUpdateClan can redraw the player's flag when clan settings change, until
		// the row leaves the stage.
		EventBus.register(this);
		
		if(Perets.currClanData.war.past.size() == 0){
			
			addSpace(300);
			
			Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.Textures.titleFont, Color.WHITE);
			Actor label = new Label(LocalizationManager.getCurrentData().CLANWAR_NO_PAST_WARS, labelStyle);
			add(label);
			// The right side always totals 300, matching the left spacer. For an icon of width 60
			// this gives a 240 spacer plus either the 60-wide icon or a 60-wide spacer. Each
			// getTutorialRedirector call here creates a fresh image just to read its width.
			addSpace(300 - (int)getTutorialRedirector().getWidth());
			
			if(showTutorial){
				add(getTutorialRedirector()).right();
			}else{
				addSpace((int)getTutorialRedirector().getWidth());
			}
		}else{
			// Show the most recent past war
			war = Perets.currClanData.war.past.get(Perets.currClanData.war.past.size()-1);
			
			Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.Textures.textFont, Color.WHITE);
			Actor label = new Label(LocalizationManager.getCurrentData().CLANWAR_LAST_RESULTS, labelStyle);
			add(label).right();
		
			
			addSpace(100);
			
			relevantClan = Perets.gameData().clan;

			// addFlag fills the inherited flag field. The flag is then moved into a group sized to
			// it at origin, so a later replacement lands in the same table cell.
			flagGroup = new Group();
			addFlag(flagGroup, Perets.gameData().clan);
			flagGroup.setSize(flag.getWidth(), flag.getHeight());
			flagGroup.addActor(flag);
			flag.setPosition(0, 0);
			add(flagGroup);
			
			addCurrency(Long.valueOf(war.clanPoints), Assets.Textures.clanPointsIcon, false, true, false, 0.6f);
			addSpace(40);
			
			Label.LabelStyle vsLabelStyle = new Label.LabelStyle(Assets.Textures.titleFont, Color.WHITE); 
			Actor vsLabel = new Label(LocalizationManager.getCurrentData().VS, vsLabelStyle);
			add(vsLabel);
			addSpace(40);
			
			// The enemy flag is built from the indexes stored on the past war and is static, so
			// clan update events do not change it.
			add(addStaticFlag(new Group(), war.enemyFlagColorIndex, war.enemyEmblemIndex, war.enemyEmblemColorIndex));
			addCurrency(Long.valueOf(war.enemyPoints), Assets.Textures.clanPointsIcon, false, true, false, 0.6f);
			addSpace(100);
			
			if(showTutorial){
				add(getTutorialRedirector());
			}else{
				addSpace((int)getTutorialRedirector().getWidth());
			}
			
		}

	}

	/**
	 * The old flag is removed before the checks run. An update that fails them therefore leaves
	 * the cell empty rather than showing stale settings. OnUpdateClan ignores the returned flag.
	 */
	private ClanFlag addClanFlag(ClanModel newSettings) {
		
		if(flag != null){
			flag.remove();
		}
		
		// An update without an id or with no members, or a row with no past war (no flagGroup),
		// leaves the row without a flag.
		if (flagGroup != null && newSettings != null && newSettings._id != null && newSettings.clanSize > 0) {
			addFlag(new Group(), new UserClanModel(newSettings));
			
			flagGroup.addActor(flag);
			flag.setPosition(0, 0);
		
			return flag;
		} else {
			return null;
		}
	}
	
	@Subscribe
	public void OnUpdateClan(UpdateClanSettingsEvent el){
		addClanFlag(el.changes);
	}
	
	/** A row taken off the stage (its popup closed or its bar built again) leaves the bus. */
	@Override
	protected void setStage(Stage stage) {
		// Unregisters only on the move from a stage to none. A setStage(null) on a row that was
		// never on a stage leaves the registration alone.
		if (stage == null && getStage() != null) {
			EventBus.unregister(this);
		}
		super.setStage(stage);
	}
	
	
	protected Image getTutorialRedirector() {

		info = new Image(Assets.Textures.infoIcon);
		// Tapping the icon marks the clan war tutorial as unseen and posts ClanAcceptedEvent on
		// the main thread.
		ClickableFactory.setClick(info, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
			
			@Override
			public void after() {
				Perets.SeenClanWarTutorial = false;
				EventBus.postOnMainThread(new ClanAcceptedEvent());
			}
		});
		
		return info;
}
}
