/*
 * Builds a popup that, depending on the social login state, either prompts the player to log in or
 * lets them invite friends and claim the friend reward. The constructor calls the builders in a
 * fixed order: createFrame makes the shared container and ribbon, createContent places its text
 * relative to that ribbon, createPrizes runs only when logged in, and createInviteAndCollect adds
 * the two buttons. The whole panel is then centred and attached. Login state is read once per
 * builder at construction, so the layout reflects the state at the moment the popup is opened.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.RewardsManager;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.assets.ClanTextureSet;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.social.SocialCallback;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.FacebookInvitesNotificationsComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.ClaimFacebookRewardResult;
import com.raldaren.orcania.perets.Results.PeretsError;

public class InviteFriendsContainer extends FocusContainer {
	
	/**
	 * Root panel created by createFrame. Every other builder adds actors to it, so createFrame
	 * must run first or those calls meet a null container.
	 */
	private BaseContainer container;
	/**
	 * Kept as a field so createContent can place its first label 20 units below the ribbon's y.
	 */
	private Image ribbon;
	
	public InviteFriendsContainer() {
		createFrame();
		createContent();
		if(GameHolder.instance.getSocialService().isLoggedIn()) {
			createPrizes();
		}
		createInviteAndCollect();
		// Centres the finished panel on this container's own width and height.
		container.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(container);
		
	}
	
	private void createContent() {
		Label connect = new Label(LocalizationManager.getCurrentData().FACEBOOK_PRIZE_1, new LabelStyle(GameHolder.instance.resourceManager.font, Color.WHITE));
		
		// The login flag is passed to the format call as an argument.
		Label afterConnect = new Label(LocalizationManager.format(LocalizationManager.getCurrentData().FACEBOOK_PRIZE_2,GameHolder.instance.getSocialService().isLoggedIn()), new LabelStyle(GameHolder.instance.resourceManager.font, Color.WHITE));

		// When logged in this reads GEMS_FOR_FRIEND, then a space, the upper-cased crystals word
		// and "!"; when logged out it uses GEMS_FOR_LOGIN instead.
		Label gemsAmmount = new Label((GameHolder.instance.getSocialService().isLoggedIn() ? GameConstants.getConstsData().GEMS_FOR_FRIEND : GameConstants.getConstsData().GEMS_FOR_LOGIN) + " "  +  LocalizationManager.getCurrentData().CRYSTALS.toUpperCase() + "!", new LabelStyle(GameHolder.instance.resourceManager.font, Color.WHITE));
		connect.setPosition(container.getWidth() / 2, 0, Align.center);
		// Overrides the y just set on the line above, leaving the label centred horizontally and
		// 20 units below the ribbon.
		connect.setY(ribbon.getY() - 20);
		 
		Image mainImage = new Image(AtlasManager.getCurrencyRegion(Currency.gems));
		mainImage.setOrigin(Align.center);
		mainImage.setScale(0.7f);
		
		ChainContainer textContainer = new ChainContainer(0, afterConnect, mainImage, gemsAmmount);
		// Applied after the image is handed to the chain, shifting the image down by its own
		// height.
		mainImage.setY(-mainImage.getHeight());
		// The text block sits 15 units below the label's y, even when logged out and that label is
		// never added.
		textContainer.setPosition(container.getWidth() / 2, connect.getY() - 15, Align.center);

		
		if(GameHolder.instance.getSocialService().isLoggedIn()) {
			container.addActor(connect);
		}
		
		container.addActor(textContainer);
		

	}
	
	private void createInviteAndCollect() {
		
		//invite
		final BaseContainer invite = new BaseContainer(new Image(GameHolder.instance.resourceManager.panelTexture));
		BitmapFont font = GameHolder.instance.resourceManager.font;
		// Empty when logged out. When logged in it shows the invite text plus the formatted count
		// of rewarded invites.
		Label invited = new Label((GameHolder.instance.getSocialService().isLoggedIn() ? LocalizationManager.getCurrentData().INVIITE_FRIENDS + ": " + LocalizationManager.format(LocalizationManager.getCurrentData().FRIENDS_NUM,Perets.gameData().facebookInvitesRewarded) : ""), new LabelStyle(font, Color.WHITE));
		invite.setPosition(container.getWidth() / 2,150, Align.center);
		if(!GameHolder.instance.getSocialService().isLoggedIn()) {
			// Logged out, there is no text block above to clear, so the button moves from y 150 to
			// the panel's vertical centre.
			invite.setY(container.getHeight() / 2);
		}
		invited.setPosition(invite.getWidth() / 2, 0, Align.center);
		// Centred horizontally with its y set to the button's top edge, so the count sits on top
		// of the button.
		invited.setY(invite.getHeight());
		invite.addActor(invited);
		
		Label inviteFriends = new Label(GameHolder.instance.getSocialService().isLoggedIn() ? LocalizationManager.getCurrentData().INVIITE_FRIENDS + "!" : LocalizationManager.getCurrentData().CONNECT, new LabelStyle(GameHolder.instance.resourceManager.font, Color.WHITE));
		inviteFriends.setPosition(invite.getWidth() / 2, invite.getHeight() / 2 + 15, Align.center);
		invite.addActor(inviteFriends);
		createNotification(invite, new FacebookInvitesNotificationsComponent());
		container.addActor(invite);
		
		//collect
		final BaseContainer collect = new BaseContainer(new Image(GameHolder.instance.resourceManager.frameTexture));
		Label collectLabel = new Label(LocalizationManager.getCurrentData().COLLECT_PRIZE, new LabelStyle(GameHolder.instance.resourceManager.font, Color.WHITE));
		collectLabel.setPosition(collect.getWidth() / 2, collect.getHeight() / 2 + 17,Align.center);
		// Placed 150 units right of the invite button's right edge, sharing its vertical centre.
		collect.setPosition(invite.getX(Align.right) + 150, invite.getY(Align.center), Align.center);
		collect.addActor(collectLabel);
		// Hidden and untouchable unless at least one friend is still unrewarded, so a player with
		// nothing to claim cannot press it.
		collect.setVisible(Perets.unrewardedFriends() > 0 );
		collect.setTouchable(Perets.unrewardedFriends() == 0 ? Touchable.disabled : Touchable.enabled);
		NotificationIcon icon = new NotificationIcon();
		icon.addComponent(new FacebookInvitesNotificationsComponent());
		collect.addActor(icon);
		icon.setPosition(collect.getWidth()-10, collect.getHeight()-10, Align.center);
		collect.addActor(icon);
		container.addActor(collect);
		
		// Logged in, the button sends an invite message built from the invite title, the
		// per-friend gem amount and the ambrosia name. Logged out, it starts the login flow
		// instead.
		ClickableFactory.setClick(invite, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
			
			@Override
			public void after() {
				if(GameHolder.instance.getSocialService().isLoggedIn()) {
					String title =  GameHolder.instance.getSocialService().getInviteTitle();
					GameHolder.instance.getSocialService().inviteFriends(	LocalizationManager.format(LocalizationManager.getCurrentData().SENT_BOTTLES,title,GameConstants.getConstsData().GEMS_FOR_FRIEND,LocalizationManager.getCurrentData().AMBROSIA_NAME));
				}
				else {
					GameHolder.instance.getSocialService().login(new SocialCallback<String>() {
						@Override
						public void onComplete(final String userId) {
							
							// The callback hands its work to postRunnable so the reward and the
							// popup removal run on the application thread, where scene2d changes
							// belong.
							Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
								@Override
								public void run() {
									// getStage is read before remove, because removing the popup
									// from its parent clears its stage.
									RewardsManager.rewardFacebookLoginIfNeeded(InviteFriendsContainer.this.getStage(), true);
									InviteFriendsContainer.this.remove();
								}
							}
							));
							
						}

						@Override
						public void onFail(String message) {
						}
					});
				}
			}
		});
		
		// Claims the reward through LocalPerets and updates the button only inside the posted
		// callbacks.
		ClickableFactory.setClick(collect, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
			
			@Override
			public void after() {
				LocalPerets.claimFacebookReward(new IPeretsActionCompleteListener<ClaimFacebookRewardResult>() {

					@Override
					public void onComplete(ClaimFacebookRewardResult result) {
						Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
							@Override
							public void run() {
								// On success the button is hidden and disabled, so the same popup
								// cannot send a second claim.
								collect.setVisible(false);
								collect.setTouchable(Touchable.disabled);
								GameHolder.instance.getEventLogService().logEvent("INVITED_FB_FRIEND");
							}
						})); 
					}
					
					@Override
					public void onFail(PeretsError arg0) {	
						
						Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
							
							@Override
							public void run() {
								// Every failure, whatever the error, is shown as the same
								// no-new-friends message.
								TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().NO_NEW_FRIENDS);
							}
						}));
						
					}
				});
			}
		});
		
	}
	
	/**
	 * Pins a badge 7 units in from the given group's top-right corner, then attaches the component
	 * that drives it.
	 */
	private void createNotification(Group container, NotificationComponent comp) {
		NotificationIcon icon = new NotificationIcon();
		icon.setPosition(container.getWidth() - 7, container.getHeight() - 7, Align.center);
		container.addActor(icon);
		icon.addComponent(comp);
	}
	
	private void createPrizes() {
		Group group = new Group();
		
		String friendName = LocalizationManager.getCurrentData().FRIENDS;
		
        Image prize1 = new Image(new ClanTextureSet().getRegion(1));
		prize1.setOrigin(Align.center);
		prize1.setScale(0.8f);
		
		Image prize2 = new Image(new ClanTextureSet().getRegion(2));
		prize2.setOrigin(Align.center);
		prize2.setScale(0.8f);
		
		Image prize3 = new Image(new ClanTextureSet().getRegion(3));
		prize3.setOrigin(Align.center);
		prize3.setScale(0.8f);
	}
	
	

	/**
	 * Creates the root container and fills it with a background, a title, a ribbon and a close
	 * button. The ribbon must exist before createContent runs.
	 */
	public void createFrame() {
		container = new BaseContainer(new Image(GameHolder.instance.resourceManager.frameTexture));
		 
		Image bg = new Image(GameHolder.instance.resourceManager.frameTexture);
		// Made untouchable so clicks on the background image are not caught by it.
		bg.setTouchable(Touchable.disabled);
		container.addActor(bg);

		// The title switches between the invite text and the connect prompt according to the login
		// state.
		Label title = new Label( GameHolder.instance.getSocialService().isLoggedIn() ? LocalizationManager.getCurrentData().INVIITE_FRIENDS : LocalizationManager.getCurrentData().CONNECT_FACEBOOK , new LabelStyle(GameHolder.instance.resourceManager.font, Color.WHITE));

		ribbon = new Image(GameHolder.instance.resourceManager.frameTexture);
		
		Image close = new Image(GameHolder.instance.resourceManager.frameTexture);
		 
		title.setPosition(container.getWidth() / 2, container.getHeight() - 50, Align.center);
		// The ribbon's centre sits on the title's horizontal centre and its bottom edge.
		ribbon.setPosition(title.getX(Align.center), title.getY(Align.bottom), Align.center);
		// The close button's top-right corner is placed 20 units beyond the panel's top-right
		// corner.
		close.setPosition(container.getWidth() + 20, container.getHeight() + 20, Align.topRight);
		 
		ClickableFactory.setClick(close, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
			
			@Override
			public void after() {
				// Removes the whole popup, not just the frame, because remove is called on the
				// enclosing container.
				remove();
			}
		});
		
		// The add order sets the draw order: the ribbon first, then the title over it, and the
		// close button on top.
		container.addActor(ribbon);
		container.addActor(title);
		container.addActor(close);
	}
}
