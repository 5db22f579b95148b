/*
 * A round button on the fight screen that offers one friend's commander as an extra warrior, at
 * most once per friend. At construction, and again after friends are fetched, setButtonState picks
 * CONNECT (not logged in), INVITE (logged in, no unused friend) or RELEASE (an unused cached
 * friend found). update then strips the old children and listeners and rebuilds the label, image
 * and click for that state. The connect click logs in, fetches friends and re-evaluates on the
 * render thread. The release click spawns the commander, hides the button and marks the friend
 * used. A bus subscriber hides the button at battle start unless it is in RELEASE.
 */
package com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.RoundButton;
import com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup.SettingsHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.BattleStartEvent;
import com.raldaren.orcania.fighting.unitart.UnitRegions;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.OpponentsListResult;
import com.raldaren.orcania.perets.Results.PeretsError;

public class FriendCommanderButton extends RoundButton
{
	/**
	 * Multiplier for the commander head. setHead uses SCALE - 0.3, which is 0.5, and getScale
	 * returns it.
	 */
	private float SCALE = 0.8F;
	/**
	 * Stays null until setButtonState runs, which is why the battle-start handler checks for null.
	 */
	ButtonState state;
	private Label friendLbl;
	public Image headImage;
	private Label nameLbl;

	private Label dailyLbl;
	private Label lvlLabel;
	private final FightingScreen fightScreen;

	public FriendCommanderButton(final FightingScreen fightScreen)
	{
		super(new Image(Assets.Textures.buttonBackground), 0.8F, 0.8F);

		// Removes every listener present so far, so that later only the state-specific click from
		// ClickableFactory responds.
		clearListeners();

		this.fightScreen = fightScreen;

		setOrigin(Align.center);

		// Must run before update, because takeLabelsToFront calls toFront on friendLbl and
		// dailyLbl, and these are never recreated.
		initFriendLabel();

		// State must be set before update switches on it; a null state would throw in the switch.
		setButtonState();
		setButtonAccordingToState();

		// Hides the button when a battle starts unless it is in RELEASE, where it stays visible so
		// the commander can still be sent.
		EventBus.register(new Object() {
			@Subscribe
			public void onBattleStart(BattleStartEvent battleStart) {
				if(state != null && state != ButtonState.RELEASE) {
					setVisible(false);
				}
			}
		});
	}

	/**
	 * The first unused cached friend found by hasUnusedFriends. The name label, head image,
	 * release and setAsUsed all read it.
	 */
	OpponentIdentificationModel friend;

	/**
	 * Removes listeners and the state-specific actors but keeps friendLbl and dailyLbl. headImage
	 * is removed from its wrapping Group, while that Group stays attached to this button.
	 */
	private void clearIfNeed()
	{
		this.clearListeners();
		if (this.nameLbl != null)
		{
			this.nameLbl.remove();
		}
		if (this.headImage != null)
		{
			this.headImage.remove();
		}
		if (this.lvlLabel != null)
		{
			this.lvlLabel.remove();
		}
	}

	/**
	 * Does nothing when not logged in. The result object is not read; state is re-derived
	 * afterwards from StateManager.cachedTopFriends.
	 */
	final void getFacebookFriends()
	{
		if (GameHolder.instance.getSocialService().isLoggedIn())
		{
			Perets.getFacebookFriends(GameHolder.instance.getSocialService().getToken(), new LoadingActionListener<OpponentsListResult>(new IPeretsActionCompleteListener<OpponentsListResult>() {

				@Override
				public void onComplete(OpponentsListResult result)
				{
					// Posting moves the scene2d changes onto the render thread, whichever thread
					// delivered the callback.
					Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

						@Override
						public void run()
						{
							super.run();
							setButtonState();
							setButtonAccordingToState();
							// Closes the loading indicator opened by the connect click and
							// loginToFacebook.
							GameHolder.instance.hideLoading();
						}
					}));
				}

				@Override
				public void onFail(PeretsError error)
				{
					Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

						@Override
						public void run()
						{
							super.run();
							GameHolder.instance.hideLoading();
							TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().UNABLE_FACEBOOK);
						}
					}));
				}
			}));
		}
	}

	/**
	 * Walks the cached top friends, skipping the player's own id and friends already used, and
	 * keeps the first match. Example: [self, A used, B] sets friend to B and returns true. When no
	 * usedFriends list exists, the loop is skipped. friend is never cleared here, so an earlier
	 * match still yields true.
	 */
	private boolean hasUnusedFriends()
	{
		if (StateManager.cachedTopFriends != null && StateManager.cachedTopFriends.getOpponents() != null)
		{
			if (Perets.gameData().usedFriends.usedFriends != null)
			{
				for (OpponentIdentificationModel opp : StateManager.cachedTopFriends.getOpponents())
				{
					if (!opp._id.equals(Perets.getUserId()))
					{
						if (!Perets.gameData().isUsedAlready(opp))
						{
							this.friend = opp;
							break;
						}
					}
				}
				return this.friend != null;
			}
		}

		return this.friend != null;
	}

	private void initConnectLabel()
	{
		// set name label
		this.nameLbl = new Label(LocalizationManager.getCurrentData().CONNECT, new LabelStyle(Assets.Textures.labelFont, Color.WHITE));
		this.addActor(this.nameLbl);
		this.nameLbl.setPosition(this.getWidth() / 2.0F, 0, Align.bottom);
	}

	private void initFriendLabel()
	{
		// set friend label
		this.dailyLbl = new Label(LocalizationManager.getCurrentData().DAILY, new LabelStyle(Assets.Textures.labelFont, Color.GREEN));
		this.friendLbl = new Label(LocalizationManager.getCurrentData().FRIEND_SUPPORT, new LabelStyle(Assets.Textures.labelFont, Color.GREEN));
		this.addActor(this.friendLbl);
		this.addActor(this.dailyLbl);
		this.friendLbl.setPosition(this.getWidth() / 2.0F, this.getHeight(), Align.top);
		this.dailyLbl.setPosition(this.getWidth() / 2.0F, this.getHeight() + 5, Align.center);
	}

	private void initInviteLabel()
	{
		// set name label
		this.nameLbl = new Label(LocalizationManager.getCurrentData().INVITE, new LabelStyle(Assets.Textures.labelFont, Color.WHITE));
		this.addActor(this.nameLbl);
		this.nameLbl.setPosition(this.getWidth() / 2.0F, 0, Align.bottom);
	}

	/**
	 * Uses the Facebook name only when it matches the locale's FRIEND_NAME_REGEX, cut to 12
	 * characters: a 15-character name keeps its first 12, an 11-character one is kept whole.
	 * Otherwise the in-game name is used. The level label sits 20 units above the name.
	 */
	private void initNameLabel()
	{
		// set name label
		if (this.friend.spartania.facebookName.matches(LocalizationManager.getCurrentData().FRIEND_NAME_REGEX))
		{
			this.nameLbl = new Label(this.friend.spartania.facebookName.length() < 12 ? this.friend.spartania.facebookName : this.friend.spartania.facebookName.substring(0, 12), new LabelStyle(Assets.Textures.labelFont, Color.WHITE));
		}
		else
		{
			this.nameLbl = new Label(this.friend.spartania.name, new LabelStyle(Assets.Textures.labelFont, Color.WHITE));
		}

		this.lvlLabel = new Label(LocalizationManager.format(LocalizationManager.getCurrentData().LEVEL_NUM, this.friend.spartania.attackCamp.mainBuilding.presentationLevel), new LabelStyle(Assets.Textures.labelFont, Color.WHITE));

		this.addActor(this.nameLbl);
		this.addActor(this.lvlLabel);

		this.nameLbl.setPosition(this.getWidth() / 2.0F, 0, Align.bottom);
		this.lvlLabel.setPosition(this.getWidth() / 2.0F, 20, Align.bottom);
	}

	/**
	 * On success, fetching friends is chained on the render thread. On failure, loading is hidden
	 * and an error message is shown.
	 */
	final void loginToFacebook()
	{
		GameHolder.instance.showLoading();
		SettingsHelper.loginToFacbook(new IPeretsActionCompleteListener() {

			@Override
			public void onComplete(Object result)
			{
				Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

					@Override
					public void run()
					{
						super.run();
						getFacebookFriends();
					}
				}));
			}

			@Override
			public void onFail(PeretsError error)
			{
				Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {

					@Override
					public void run()
					{
						super.run();
						GameHolder.instance.hideLoading();
						TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().UNABLE_FACEBOOK);
					}
				}));
			}
		});
	}

	/**
	 * Disables HUD touches, then creates a commander matching the friend's gender and
	 * main-building presentation level.
	 */
	final void releaseCommander()
	{
		fightScreen.getHud().setTouchable(Touchable.disabled);
		this.fightScreen.createWarriorSimple(this.friend.spartania.isMale() ? UnitType.commander_male : UnitType.commander_female, this.friend.spartania.attackCamp.mainBuilding.presentationLevel, true, null, false, true, null, null);
	}

	private void setAsConnect()
	{
		initConnectLabel();
		setFacebookIcon();
		setConnectClick();
	}

	private void setAsInvite()
	{
		initInviteLabel();
		setFacebookIcon();
		setInviteClick();
	}

	private void setAsRelease()
	{
		initNameLabel();
		setHead();
		setReleaseClick();
	}

	final void setButtonAccordingToState()
	{
		this.update();
	}

	/**
	 * Login is checked first, so a logged-out player sees CONNECT even when cached friends exist.
	 */
	final void setButtonState()
	{
		if (GameHolder.instance.getSocialService().isLoggedIn())
		{
			if (hasUnusedFriends())
			{
				this.state = ButtonState.RELEASE;
			}
			else
			{
				this.state = ButtonState.INVITE;
			}
		}
		else
		{
			this.state = ButtonState.CONNECT;
		}
	}

	private void setConnectClick()
	{
		ClickableFactory.setClick(this, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {

			@Override
			public void after()
			{
				GameHolder.instance.showLoading();
				loginToFacebook();
			}
		});
	}

	/**
	 * Wraps the icon in a Group sized to its scaled bounds, so centring accounts for the 1.5
	 * scale. Example: a 40×40 icon gives a 60×60 group with the icon centred at (30,30), and the
	 * group is centred in the button. Labels are then raised above the image.
	 */
	private void setFacebookIcon()
	{
		this.headImage = new Image(Assets.Textures.facebookIcon);
		this.headImage.setOrigin(Align.center);
		this.headImage.setScale(1.5F);
		Group imageGroup = new Group();
		imageGroup.setSize(this.headImage.getWidth() * this.headImage.getScaleX(), this.headImage.getHeight() * this.headImage.getScaleY());
		this.headImage.setPosition(imageGroup.getWidth() / 2.0F, imageGroup.getHeight() / 2.0F, Align.center);
		imageGroup.addActor(this.headImage);
		imageGroup.setPosition(this.getWidth() / 2.0F, this.getHeight() / 2.0F, Align.center);
		this.addActor(imageGroup);
		takeLabelsToFront();
	}

	/**
	 * Scales the commander region to 0.5 inside a Group sized to the scaled image, then shifts it
	 * left by width/12 and up by height/8 of the unscaled size. Example: a 120×96 region gives a
	 * 60×48 group, with the centre moved from (30,24) to (20,36).
	 */
	private void setHead()
	{
		this.headImage = new Image(UnitRegions.getRegion(friend.spartania.isMale() ? UnitType.commander_male : UnitType.commander_female, friend.spartania.attackCamp.mainBuilding.presentationLevel));
		this.headImage.setOrigin(Align.center);
		this.headImage.setScale(this.SCALE - 0.3F);
		Group imageGroup = new Group();
		imageGroup.setSize(this.headImage.getWidth() * this.headImage.getScaleX(), this.headImage.getHeight() * this.headImage.getScaleY());
		this.headImage.setPosition(imageGroup.getWidth() / 2.0F - this.headImage.getWidth() / 12.0F, imageGroup.getHeight() / 2.0F + this.headImage.getHeight() / 8.0F, Align.center);
		imageGroup.addActor(this.headImage);
		imageGroup.setPosition(this.getWidth() / 2.0F, this.getHeight() / 2.0F, Align.center);
		this.addActor(imageGroup);
		takeLabelsToFront();
	}

	private void setInviteClick()
	{
		ClickableFactory.setClick(this, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {

			@Override
			public void after()
			{
				// Passes an empty string to the social service's invite call.
				GameHolder.instance.getSocialService().inviteFriends("");
			}
		});
	}

	/**
	 * Spawns the commander, hides the button, then records the friend as used so hasUnusedFriends
	 * skips them later.
	 */
	private void setReleaseClick()
	{
		ClickableFactory.setClick(this, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {

			@Override
			public void after()
			{
				releaseCommander();
				setVisible(false);
				Perets.gameData().setAsUsed(friend);
			}
		});
	}

	/**
	 * nameLbl must already exist, which is why each setAs method builds its label before its
	 * image. lvlLabel is raised only while attached, since after clearIfNeed it may still be
	 * referenced but detached.
	 */
	private void takeLabelsToFront()
	{
		this.nameLbl.toFront();
		this.friendLbl.toFront();
		this.dailyLbl.toFront();
		if (this.lvlLabel != null && this.lvlLabel.hasParent())
		{
			this.lvlLabel.toFront();
		}
	}

	private void update()
	{
		this.clearIfNeed();
		switch (this.state)
		{
		case CONNECT:
			this.setAsConnect();
			break;
		case INVITE:
			this.setAsInvite();
			break;
		case RELEASE:
			this.setAsRelease();
			break;
		}
	}

	/**
	 * Returns the SCALE field (0.8), not the actor's scaleX or scaleY.
	 */
	public float getScale() {
		return SCALE;
	}
}
