/*
 * Shows a rewards panel whose body is either the friend-invite reward amount or a countdown timer,
 * chosen by whether enough time has passed since the profile last collected that reward. A forever
 * action re-checks the condition on every act call and rebuilds the children through clearChildren
 * and init.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.NewGUI.EvoStar.Timers.RewardsTimer;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Perets;

public class FacebookRewardContainer extends VerticalGroup {

	/**
	 * Both flags start from the same check, so a panel built while the reward is already due does
	 * not rebuild on its first act.
	 */
	boolean canGetReward = timeForReward();
	boolean alreadyInitiatedAsReward = timeForReward();

	public FacebookRewardContainer() {
		init();
		addAction(checkForRewardAvailableAction());
	}

	// Rebuilds the content whenever the reward becomes available or is no longer available
	private Action checkForRewardAvailableAction() {
		return Actions.forever(new Action() {
			
			@Override
			public boolean act(float delta) {

				// alreadyInitiatedAsReward limits this branch to one rebuild per switch into the
				// available state.
				if(timeForReward() && !alreadyInitiatedAsReward ){
					canGetReward = true;
					alreadyInitiatedAsReward = true;
					clearChildren();
					FacebookRewardContainer.this.init();
				}  else if(!timeForReward() ){
					canGetReward = false;
					alreadyInitiatedAsReward = false;
					clearChildren();
					FacebookRewardContainer.this.init();
				}

				return true;
			}
		});
	}

	private Image getAmbrosiaImage() {
		Image amb = new Image(Assets.textures.ambrosiaIcon);
		amb.setOrigin(Align.center);
		amb.setScale(0.8f);
		amb.pack();
		return amb;
	}

	private Actor getAmbrosiaReward() {
		HorizontalGroup horizontalGroup = new HorizontalGroup();

		horizontalGroup.addActor(getAmbrosiaImage());
		// Negative spacing overlaps the amount label onto the icon.
		horizontalGroup.space(-15);
		horizontalGroup.addActor(getAmountLabel());
		horizontalGroup.pack();
		return horizontalGroup;
	}

	private Label getAmountLabel() {
		return new Label("x" + GameConstants.getConstsData().FACEBOOK_INVITES_REWARD, new Label.LabelStyle(Assets.textures.amountFont, Color.YELLOW));
	}

	private Actor getRewards() {
		if(canGetReward) {
			// This sets the spacing of the panel itself, pulling the reward row up under the
			// title.
			space(-5);
			return getAmbrosiaReward();
		} else {
			return getTimer();
		}
	}

	private Actor getTimer() {
		VerticalGroup verticalGroup = new VerticalGroup();
		verticalGroup.addActor(getTimerImage());
		verticalGroup.space(-20);
		verticalGroup.addActor(getTimerTimeLbl());
		verticalGroup.pack();
		return verticalGroup;
	}

	private Actor getTimerImage() {
		return new Image(Assets.textures.timerIcon);

	}

	private Actor getTimerTimeLbl() {
		return new RewardsTimer();
	}

	private Actor getTitle() {
		return new Label(LocalizationManager.getCurrentData().REWARDS, new Label.LabelStyle(Assets.textures.titleFont, Color.YELLOW));
	}

	final void init() {
		addActor(getTitle());
		addActor(getRewards());
		pack();
	}

	final boolean timeForReward() {
		// Due once elapsed time reaches the frequency, inclusive: with frequency 100 and last
		// collection at 1,000, the reward is due from now 1,100 on.
		return (Perets.now() - Perets.gameData().profile.lastFacebookInvitesRewardCollected >= GameConstants.getConstsData().FACEBOOK_INVITES_PRIZE_FREQUENCY);
	}
}
