/*
 * Builds a vertical column of four HUD buttons (inbox, rank, collectibles, settings), each an
 * image centred in a padded group that also carries a notification badge. The constructor calls
 * init, which creates the groups and badges, attaches the click handlers, then adds the groups to
 * the layout and packs it. initImages must run before initClicks, since the handlers are set on
 * the groups it creates and they are null before that. Every click uses the same GUI action and
 * sound, then opens a popup either directly or through MainHUDHelper.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.CollectiblesPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.FightingActivityLogPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.CollectiblesNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.FacebookInvitesNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.InboxNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.InfoInboxNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.MainSettingsNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.RankingsNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationViews.NotificationIcon;

public class ScrollIcons extends VerticalGroup{

	/**
	 * Gap passed to space() between icons; at 0 the padded groups touch, and the 20-pixel margin
	 * added in wrapImageWithGroup is the only visible spacing.
	 */
	private float PAD=0;
	
	private Group inboxIcon;
	private Group rankIcon;
	private Group collectiblesIcon;
	private Group settingsIcon;

	public ScrollIcons(){
		init();
	}

	private void init() {
		initImages();
		initClicks();
		setGroup();
	}

	private void initClicks() {
		ClickableFactory.setClick(collectiblesIcon, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
			@Override
			public void after() {
				PopupHelper.showPopup(new CollectiblesPopup());
			}
		});
		
		ClickableFactory.setClick(rankIcon, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
			@Override
			public void after() {
				// Ranking goes through MainHUDHelper, while collectibles and inbox build their
				// popups here.
				MainHUDHelper.showRanking();
			}
		});
		
		ClickableFactory.setClick(inboxIcon, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
			@Override
			public void after() {
				// The inbox icon opens the fighting activity log rather than a message list.
				PopupHelper.showPopup(new FightingActivityLogPopup());
			}
		});
		
		ClickableFactory.setClick(settingsIcon, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
			@Override
			public void after() {
				MainHUDHelper.showSettings();
			}
		});
	}

	/**
	 * Textures come from the shared resource manager on GameHolder, so they must be loaded before
	 * this view is built.
	 */
	private void initImages() {
		inboxIcon = wrapImageWithGroup(new Image(GameHolder.instance.resourceManager.inboxIconTexture));
		rankIcon = wrapImageWithGroup(new Image(GameHolder.instance.resourceManager.rankIconTexture));
		collectiblesIcon = wrapImageWithGroup(new Image(GameHolder.instance.resourceManager.collectiblesIconTexture));
		settingsIcon = wrapImageWithGroup(new Image(GameHolder.instance.resourceManager.settingsIconTexture));
		
		//////////////////////////////////////////////////////////		NOTIFCATIONS		///////////////////////////////////////////////
		
		NotificationIcon rankNotifIcon = new NotificationIcon();
		rankNotifIcon.addComponent(new RankingsNotificationComponent());
		// The badge centre sits at the group's bottom-right corner (x = width, y = 0), so it hangs
		// half outside; for a 64x64 texture the group is 84x84 and the badge is centred at (84,
		// 0).
		rankNotifIcon.setPosition(rankIcon.getWidth(), 0, Align.center);
		rankIcon.addActor(rankNotifIcon);
		
		NotificationIcon inboxNotifIcon = new NotificationIcon();
		inboxNotifIcon.addComponent(new InboxNotificationComponent());
		inboxNotifIcon.setPosition(inboxIcon.getWidth(), 0, Align.center);
		inboxIcon.addActor(inboxNotifIcon);
		
		NotificationIcon collectiblesNotifIcon = new NotificationIcon();
		collectiblesNotifIcon.addComponent(new CollectiblesNotificationComponent());
		collectiblesNotifIcon.setPosition(collectiblesIcon.getWidth(), 0, Align.center);
		collectiblesIcon.addActor(collectiblesNotifIcon);
		
		NotificationIcon settingsNotifIcon = new NotificationIcon();
		// The settings badge combines three components, so it reflects settings, invites and info
		// inbox notifications together.
		settingsNotifIcon.addComponent(new MainSettingsNotificationComponent());
		settingsNotifIcon.addComponent(new FacebookInvitesNotificationComponent());
		settingsNotifIcon.addComponent(new InfoInboxNotificationComponent());
		settingsNotifIcon.setPosition(settingsIcon.getWidth(), 0, Align.center);
		settingsIcon.addActor(settingsNotifIcon);
		

	}

	private void setGroup() {
		// Spacing is set before the children are added, and pack then lays them out with it.
		space(PAD);
		
		// Adding order is top-to-bottom order in the column: inbox, rank, collectibles, settings.
		addActor(inboxIcon);
		addActor(rankIcon);
		addActor(collectiblesIcon);
		addActor(settingsIcon);

		// pack resizes the column to the preferred size of the four groups, so callers can read
		// its width and height right after construction.
		pack();
	}

	private Group wrapImageWithGroup(Image image) {
		Group group = new Group();
		// Adds 20 pixels to each dimension, leaving a 10-pixel margin per side; a 64x64 image
		// gives an 84x84 group with the image at (10, 10).
		group.setSize(image.getWidth() + 20, image.getHeight() + 20);
		// With Align.center the given point is the image's centre, placing it in the middle of the
		// group.
		image.setPosition(group.getWidth() / 2f, group.getHeight() / 2f, Align.center);
		group.addActor(image);
		return group;
	}
}
