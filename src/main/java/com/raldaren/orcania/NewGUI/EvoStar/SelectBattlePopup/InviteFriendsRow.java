/*
 * Builds a table row that either starts a Facebook login or, once logged in, opens the friend
 * invite and may grant a gem reward. The constructor lays out the title, the reward container and
 * the button, then registers the row on the event bus. A successful login from connectAction posts
 * a FacebookConnectionChangedEvent on the render thread. The subscriber then toggles the reward
 * container, relabels the button and rebinds its click. getButtonAction reads the login state at
 * the moment it is called, so the click must be rebound whenever that state changes.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.Animations.NewCollectionAnimation;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.GemsCollectingContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup.SettingsHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.aa.battle.ActorEffects;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.events.sound.FacebookConnectionChangedEvent;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.FacebookInviteButtonNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Models.User.Resources;
import com.raldaren.orcania.perets.Results.FacebookRewardResult;
import com.raldaren.orcania.perets.Results.PeretsError;

/**
 * Row offering to connect to Facebook, or to invite friends once connected.
 * The reward container is only visible while connected.
 */
public class InviteFriendsRow extends AbstractRankRow
{
	/**
	 * Kept as a field so the connection-change handler can swap its click action; it also carries
	 * the notification icon.
	 */
	private SpartaniaButton button;
	/**
	 * Label inside the button; its text is reset on each connection change.
	 */
	private Label buttonTextLbl;
	/**
	 * Shown only while the social service reports a login.
	 */
	private FacebookRewardContainer reward;

	public InviteFriendsRow()
	{
		// add the title
		addName(LocalizationManager.getCurrentData().INVITE_FACEBOOK, "");

		addSpace(20);

		// add the rewards
		addRewardsGroup();

		addSpace(20);
		addAttackButton();
		pack();

        // Registration lets onFacebookConnectionChangedEvent receive connection changes; button,
        // buttonTextLbl and reward must already be set by this point because that handler
        // dereferences all three.
        EventBus.register(this);
	}

	private void addRewardsGroup()
	{
		reward = new FacebookRewardContainer();
		
        // Initial visibility is read once here; later changes arrive only through the connection
        // event.
        reward.setVisible(GameHolder.instance.getSocialService().isLoggedIn());
		
		add(reward);
	}

	private AfterMethod connectAction()
    {
		return new AfterMethod()
		{
			@Override
			public void after()
			{
				// The login result comes back through the listener; on success the event is posted
				// through postRunnable so subscribers change the scene on the libGDX render
				// thread.
				SettingsHelper.loginToFacbook(new IPeretsActionCompleteListener()
                {
					@Override
					public void onComplete(Object data)
					{
						Gdx.app.postRunnable(new ActionRunnable(new ActionTask()
						{
							@Override
							public void run()
							{
								super.run();

                                EventBus.post(new FacebookConnectionChangedEvent());
							}
						}));
					}

					@Override
					public void onFail(PeretsError error)
					{
						Gdx.app.postRunnable(new ActionRunnable(new ActionTask()
						{
							@Override
							public void run()
							{
								super.run();
							}
						}));
					}
				});
			}
		};
	}
	
	private BitmapFont getButtonLabelFont()
	{
		return (GameHolder.instance.getSocialService().isLoggedIn()) ? Assets.textures.fontMedium  : Assets.textures.fontMedium;
	}

	private String getButtonText()
    {
        // Logged in gives the localized INVITE text with an exclamation mark appended, otherwise
        // the CONNECT text.
        return (GameHolder.instance.getSocialService().isLoggedIn()) ? LocalizationManager.getCurrentData().INVITE+"!" : LocalizationManager.getCurrentData().CONNECT;
	}

    private AfterMethod inviteAction()
    {
		return new AfterMethod()
        {
            // The reward request is sent only when the time since the last collected reward is at
            // least FACEBOOK_INVITES_PRIZE_FREQUENCY; for example last 1000, now 5000 and a
            // frequency of 3600 give 4000, so it is sent. inviteFriends is called right after,
            // without waiting for the reply, and also when the wait has not passed.
            @Override
            public void after()
            {
                // Calculating the time now
                long now = Perets.now();

                // Getting the last time facebook rewards were collected
                long lastTime = Perets.gameData().profile.lastFacebookInvitesRewardCollected;

                // Check if the time has come for the reward
                if ((now - lastTime) >= GameConstants.getConstsData().FACEBOOK_INVITES_PRIZE_FREQUENCY)
                {
                    IPeretsActionCompleteListener<FacebookRewardResult> rewardsHandler = new IPeretsActionCompleteListener<FacebookRewardResult>()
                    {
                        @Override
                        public void onComplete(FacebookRewardResult result)
                        {
                            if (result != null)
                            {
                                // A reward counts only if both the amount and the collection time
                                // are present; a zero or negative amount leaves the stored
                                // collection time unchanged, so the next invite asks again.
                                if (result.ambrosia != null && result.timeCollected != null)
                                {
                                    if (result.ambrosia > 0)
                                    {
                                        final int intValue = result.ambrosia;

                                        final GemsCollectingContainer container = new GemsCollectingContainer(intValue);
                                        // The gem container starts centred horizontally on the
                                        // stage with its bottom edge at mid-height.
                                        container.setPosition(getStage().getWidth() / 2, getStage().getHeight() / 2, Align.bottom);

                                        ActorEffects.addLoopingAction(container);
                                        ActorEffects.addOnceAction(container);

                                        // The current screen must be a FightingScreen or this cast
                                        // throws ClassCastException; its gems bar is the target of
                                        // the collect animation.
                                        FightingScreen stage = (FightingScreen) GameHolder.instance.getScreen();
                                        final NewCollectionAnimation animation = new NewCollectionAnimation(container, stage.getFightState().getBars().gemsBar,
                                                NewCollectionAnimation.AnimationNumber.ROLL_SCALE_GEMS);
                                        // This action runs on the first stage act after the
                                        // container is added, and returning true ends it, so the
                                        // collect animation, sound, analytics event and gem grant
                                        // each happen once.
                                        container.addAction(new Action()
                                        {
                                            @Override
                                            public boolean act(float delta)
                                            {
                                                animation.startCollect(intValue);

                                                EventBus.post(new PlaySoundEvent(Sounds.collectJuiceStart));
                                                container.remove();

                                                EventBus.post(new AnalyticsEvent("GEMS_COLLECTED_EVENT"));

                                                // Adding the gems to the game data
                                                Resources resources = Perets.gameData().resources;
                                                // The local gem count is raised by exactly the
                                                // rewarded amount.
                                                resources.gems = resources.gems + intValue;

                                                return true;
                                            }
                                        });

                                        // Adding the container to the stage is what lets its
                                        // action run; the collection time is then stored from the
                                        // result so the next waiting period counts from it.
                                        getStage().addActor(container);

                                        // Setting the time reward were collected
                                        Perets.gameData().profile.lastFacebookInvitesRewardCollected = result.timeCollected;
                                    }
                                }
                            }
                        }

                        // A failed reward request changes nothing; the invite dialog is still
                        // opened.
                        @Override
                        public void onFail(PeretsError error)
                        {

                        }
                    };

                    // Calling for the rewards
                    Perets.rewardFacebookInvites(new LoadingActionListener<FacebookRewardResult>(rewardsHandler));
                }

                // facebook invite
                GameHolder.instance.getSocialService().inviteFriends("");
            }
        };
	}

	@Override
	protected Cell addAttackButton()
	{
        // Replaces the base button with a long blue button holding an icon and text, plus a
        // notification icon at its top-right corner.
        button = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.BLUE);
		
		Table table = new Table();
		
		table.add(new Image(Assets.textures.buttonIcon));
		
		buttonTextLbl = new Label(getButtonText(), new Label.LabelStyle(getButtonLabelFont(), Color.WHITE));
		table.add(buttonTextLbl);
		table.pack();
		// The icon-and-text table is packed first so its size is known, then centred on the
		// button.
		table.setPosition(button.getWidth() / 2.0f, button.getHeight() / 2.0f, Align.center);
		button.addActor(table);
		
        // The action is chosen by the current login state; onFacebookConnectionChangedEvent
        // rebinds it when that state changes.
        ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.guiSound1, getButtonAction());
		
		button.setName("OPPONENT_ACTION_BUTTON");

        NotificationIcon facebookConnectionStatus = new NotificationIcon();

        facebookConnectionStatus.addComponent(new FacebookInviteButtonNotificationComponent());

        // Centres the notification icon on the button's right and top edges, then lowers it by 15.
        facebookConnectionStatus.setX(button.getWidth() - facebookConnectionStatus.getWidth() / 2);
        facebookConnectionStatus.setY(button.getHeight() - facebookConnectionStatus.getHeight() / 2 - 15);

        button.addActor(facebookConnectionStatus);
		
		return add(button);
	}

	@Override
	protected void addCurrency(Long text, TextureRegion icon, boolean highlightNumber, boolean animateNumber)
	{
		super.addCurrency(text, icon, highlightNumber, animateNumber);
	}
	
	@Override
	protected void addName(String country, String name)
	{
        // Only the first argument is shown and the second is ignored; the label spans three
        // columns at its own width.
        Label label=new Label(country, new Label.LabelStyle(GameHolder.instance.resourceManager.fontSmall, Color.WHITE));
        add(label).colspan(3).width(label.getWidth());
	}

	@Override
	protected void addSpace(int howMuch)
	{
		super.addSpace(howMuch); 
	}

	@Override
	protected AfterMethod getButtonAction()
    {
        return GameHolder.instance.getSocialService().isLoggedIn() ? inviteAction() : connectAction();
	}
	
	@Override
	protected BitmapFont getButtonFont()
	{
		return super.getButtonFont();
	}

	@Override
	protected TextureRegion getLevelIcon(boolean showLevelIcon)
	{
		return super.getLevelIcon(showLevelIcon);
	}

    @Subscribe
    public void onFacebookConnectionChangedEvent(FacebookConnectionChangedEvent e)
    {
        reward.setVisible(GameHolder.instance.getSocialService().isLoggedIn());

        buttonTextLbl.setText(this.getButtonText());

        // Listeners are cleared before rebinding so the action chosen for the old login state is
        // no longer attached; this drops every listener on the button, not just the click.
        button.clearListeners();

        ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.guiSound1, getButtonAction());
    }

}
