/*
 * Builds the clan row shown during an active war from Perets.currClanWarData. The two war sides
 * are ordered so the player's clan goes first. The row then adds a timer, the player's flag and
 * war points, a VS label, the enemy's static flag and points, and a bar of the player's remaining
 * attacks. As in the peace row, the player's flag sits in flagGroup so clan-setting events can
 * replace it. The row registers on the event bus when built and unregisters when taken off its
 * stage.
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
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarTimer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClanFlag;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.UpdateClanSettingsEvent;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanAcceptedEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.ClanWar.ClanInWar;
import com.raldaren.orcania.perets.Models.ClanWar.MemberInWar;
import com.raldaren.orcania.perets.Models.User.Profile.UserClanModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.ClanModel;

public class ClanWarRow extends AbstractRow {

	private Image info;
	private Group flagGroup;

	public ClanWarRow(boolean showTutoroal) {
		
		EventBus.register(this);
		
		// clanFrom is always the player's own clan
		ClanInWar clanFrom = null, clanTo = null;
		// isClanFrom decides whether the stored sides must be swapped so the local variables
		// always read player first.
		if(Perets.currClanWarData.isClanFrom()){
			clanFrom = Perets.currClanWarData.clanFrom;
			clanTo = Perets.currClanWarData.clanTo;
		}else{
			clanFrom = Perets.currClanWarData.clanTo;
			clanTo = Perets.currClanWarData.clanFrom;
		}
	
		long startTime = (Perets.currClanWarData.startDate);
		float durationMillisec = (Perets.currClanWarData.endDate - startTime);
		// Duration is the millisecond gap divided by 3,600,000. For example, a gap of 86,400,000
		// ms gives 24.0 hours for ClanWarTimer.
		float durationHours = (float) (durationMillisec / 3600000);
		ClanWarTimer clanWarTimer = new ClanWarTimer(startTime, durationHours);
		addCurrency(clanWarTimer, Assets.Textures.clanWarTimerIcon);
		addSpace(100);
		
		relevantClan = Perets.gameData().clan;

		flagGroup = new Group();
		addFlag(flagGroup, Perets.gameData().clan);
		flagGroup.setSize(flag.getWidth(), flag.getHeight());
		flagGroup.addActor(flag);
		flag.setPosition(0, 0);
		add(flagGroup);
		
		addCurrency(Long.valueOf(clanFrom.warPoints), Assets.Textures.clanPointsIcon, false, true, false, 0.6f);
		addSpace(30);
		
		Label.LabelStyle vsLabelStyle = new Label.LabelStyle(Assets.Textures.titleFont, Color.WHITE);
		Actor vsLabel = new Label(LocalizationManager.getCurrentData().VS, vsLabelStyle);
		add(vsLabel);
		addSpace(35);
		
		add(addStaticFlag(new Group(), new UserClanModel(Perets.currEnemyClanData)));
		addCurrency(Long.valueOf(clanTo.warPoints), Assets.Textures.clanPointsIcon, false, true, false, 0.6f);
		addSpace(40);

		ClanWarProgressBar progressBar = new ClanWarProgressBar();
		// A player not found among the clan's war members gets 0, which makes the bar show only
		// its background and frame.
		MemberInWar myData = clanFrom.getMemberById(Perets.getUserId());
		progressBar.setBar((null == myData ? 0 : myData.remainingAttacks));
		add(progressBar);
		
		addSpace(150);
		
		// The icon is always built so its width can size the spacer when the tutorial link is
		// hidden.
		Image tutorialBtn = addTutorialRedirector();
		if(showTutoroal){
			add(tutorialBtn);
		}else{
			addSpace((int) tutorialBtn.getWidth());
		}
		
		addSpace(10);
}

	private ClanFlag addClanFlag(ClanModel newSettings) {
		
		if(flag != null){
			flag.remove();
		}
		
		// Unlike the peace row, this check has no flagGroup null test, because the constructor
		// always creates flagGroup.
		if (newSettings != null && newSettings._id != null && newSettings.clanSize > 0) {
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
		if (stage == null && getStage() != null) {
			EventBus.unregister(this);
		}
		super.setStage(stage);
	}
	
	
	protected Image addTutorialRedirector() {
		info = new Image(Assets.Textures.infoIcon);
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
