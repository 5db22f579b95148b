/*
 * Shows a defense log popup. The constructor adds a loading label and spinner, then requests the
 * inbox. On success, populate adds a shield countdown and either one row per message in the scroll
 * container or a no-attacks label. It then clears the inbox-updated flags after a delay and may
 * fetch the inbox again to show a commander message. On failure the loading label becomes an error
 * text. The texture shared by the rows is disposed in clearPopupBeforeRemove.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.Controls.Helpers.CommanderMessagePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.NewGUI.Loader;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.Inbox.InboxModel;
import com.raldaren.orcania.perets.Models.Inbox.MessageModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.localization.LocalizationManager;

import java.util.ArrayList;

public class FightingActivityLogPopup extends BigPopup
{
	 private ArrayList<OpponentIdentificationModel> opponentsByTrophies;
	 private final ScrollContainer scrollContainer;
	 private Texture backgroundTexture;
	 InboxModel inbox;
	 Label loading;
	 /**
	  * Sized from the popup's width and height as they are when the fields are initialised;
	  * setAsLoading adds it and populate or onFail removes it.
	  */
	 Actor loadingBlade = Loader.getSmallLoader(super.getWidth(), super.getHeight());
	 /**
	  * Height of each row's pixmap; its width is the popup width minus 250.
	  */
	 private int PIXMAP_WITH_REPLAY_SIZE = 275;
		

	public FightingActivityLogPopup() 
	{
		EventBus.register(this);
		// The list is 100 narrower and 180 shorter than the popup, centred horizontally, then
		// lifted to y = 50.
		scrollContainer = new ScrollContainer(this.getWidth() - 100, this.getHeight() - 180, false);
		scrollContainer.setPosition(this.getWidth() / 2, 0, Align.center);
		scrollContainer.setY(50);
		this.addActor(scrollContainer);
		columnsToFront();
		setAsLoading();
		
		Perets.getInbox(new LoadingActionListener<InboxModel>(new IPeretsActionCompleteListener<InboxModel>() {
			
			@Override
			public void onComplete(final InboxModel model) 
			{
				// The callback may arrive off the render thread, and scene2d actors must only be
				// changed on it, so the work is posted there.
				Gdx.app.postRunnable(new Runnable()
				{
					@Override
					public void run() 
					{
						inbox = model;
						populate();
						// The custom action returns true, so it runs once, 1.5 s after populating:
						// it clears the real inbox-updated flag and copies it into the delta data.
						addAction(Actions.sequence(Actions.delay(1.5f),new Action()
						{
							@Override
							public boolean act(float delta) 
							{
								D.realData().inboxUpdated = false;
								D.deltaData().inboxUpdated = D.realData().inboxUpdated;
								return true;
							}
						}));
						
						showCommanderIfNeeded();
					}
				});
			}

			@Override
			public void onFail(PeretsError e) {
				 // Posted to the GDX thread; it keeps the loading label
				 // as the error text and removes only the spinner.
				 Gdx.app.postRunnable(new Runnable()
				 {
					 @Override
					 public void run()
					 {
						 loading.setText(LocalizationManager.getCurrentData().CANT_GET_INBOX);
						 loading.setPosition(FightingActivityLogPopup.this.getX(Align.center), FightingActivityLogPopup.this.getY(Align.center), Align.center);
						 FightingActivityLogPopup.this.removeActor(loadingBlade);
						 TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().CANT_GET_INBOX + ", "+LocalizationManager.getCurrentData().TRY_LATER);
					 }
				 });
			}
			
		}
	    ,false));
		
		
	}
	
	private void addMatch(MessageModel oppModel, boolean isRegularBacground, Pixmap background)
	{
	 Image img;
	 if (isRegularBacground)
	 {
		// One texture is made once and shared by every even row; it is disposed in
		// clearPopupBeforeRemove.
		if (backgroundTexture == null)
		{
		 backgroundTexture = new Texture(background);
		}
		img = new Image(backgroundTexture);
	 }
	 else
	 {
		img = new Image();
		img.setSize(background.getWidth(), background.getHeight());
	 }
	 
	 ActorBaseContainer actorContainer = new ActorBaseContainer(img);
	 
	 // The message's playedUserWon flag picks the container class; both are 40 narrower than the
	 // pixmap and centred in the row.
	 MatchResultsContainer rc = oppModel.playedUserWon ? new MatchResultsLostContainer(oppModel, background.getWidth() - 40,background.getHeight())
				 									   : new MatchResultsWinContainer(oppModel,background.getWidth() - 40,background.getHeight() );
	 
	 rc.setPosition(actorContainer.getWidth() / 2, actorContainer.getHeight() / 2, Align.center);
	 
	 actorContainer.addActor(rc);
	 
	 scrollContainer.addItem(actorContainer);
	}
	
	final void populate() 
	{
		CountDownTimer timer = new CountDownTimer(Perets.gameData().shieldEnabledTime, (int)GameConstants.getConstsData().SHIELD_DURATION_HOURS, LocalizationManager.getCurrentData().UNDER_SHIELD,LocalizationManager.getCurrentData().NO_SHIELD);
		Image ch = new Image(Assets.Textures.shieldTimerBackground);
		timer.addActor(ch);
		ch.setPosition(timer.getWidth() / 2, timer.getHeight(), Align.center);
		ch.toBack();
		timer.setPosition(this.getWidth() * 0.74f, this.getHeight() * 0.8f, Align.center);
		this.addActor(timer);
		
		// A null inbox and an empty message list both fall through to the no-attacks label.
		if (inbox != null && inbox.messages.size() > 0)
		{
		 scrollContainer.clearItems();
		 Pixmap background = RectPixmapFactory.createBox((int)this.getWidth() - 250, PIXMAP_WITH_REPLAY_SIZE,GameConstants.getSecondaryColor(), false);
		 for (int i = 0;i < inbox.messages.size();i++)
		 {
			 // A message counts as a Facebook friend only if the name is non-null, non-empty and
			 // not the literal text "null".
			 inbox.messages.get(i).isFacebookFriend = inbox.messages.get(i).facebookFriendName != null && !inbox.messages.get(i).facebookFriendName.equals("null") && !inbox.messages.get(i).facebookFriendName.isEmpty();
			 // Rows alternate: index 0 gets the textured background, index 1 a blank Image of the
			 // same size, index 2 textured again, and so on.
			 addMatch(inbox.messages.get(i),  i%2 == 0,background);
		 }
		 // The pixmap can be freed here because the texture was already built from it on row 0,
		 // and later rows use only its size.
		 background.dispose();
		}
		else
		{
		Label noAttacksMsg = new Label(LocalizationManager.getCurrentData().NO_ATTACKS, new LabelStyle(Assets.Textures.noAttacksFont, Color.WHITE));
		noAttacksMsg.setPosition(getWidth() / 2, (float)getHeight() * 3 / 5, Align.center);
		this.addActor(noAttacksMsg);
		}
		
		// Both loading actors are removed whichever branch ran.
		this.removeActor(loading);
		this.removeActor(loadingBlade);
	}
	
	final void showCommanderIfNeeded()
	{
		// All three conditions must hold: the inbox was updated, no commander message has been
		// shown yet, and the feature constant is on.
		if(Perets.gameData().inboxUpdated && !Perets.gameData().wasCommanderShown && GameConstants.getConstsData().SHOW_COMMANDER_MESSAGES_V1)
		{
			Perets.getInbox(new LoadingActionListener<InboxModel>(new IPeretsActionCompleteListener<InboxModel>() 
			{

				@Override
				public void onComplete(final InboxModel model) 
				{
					Gdx.app.postRunnable(new Runnable()
					{
						@Override
						public void run() 
						{
							// Only the first message is shown and then marked as shown, so the
							// check above fails next time; an empty inbox or a failed request
							// leaves the flag unchanged.
							if (model.messages.size() > 0)
							{
								CommanderMessagePopup.showPopup(model.messages.get(0));
								D.setCommanderAsShown();
							}
						}
					});
				}

				@Override
				public void onFail(PeretsError e) 
				{}
				
			},false));
		}
		
	}

	@Override
	public void clearPopupBeforeRemove()
	{
		super.clearPopupBeforeRemove();
		if (backgroundTexture != null)
		{
		 backgroundTexture.dispose();
		}
	}
	
	@Override
	protected String getTitleString() 
	{
		return LocalizationManager.getCurrentData().DEFENSE_LOG;
	}
	
	/**
	 * Received through the EventBus registration in the constructor; it reruns populate on the
	 * current inbox.
	 */
	@Subscribe
	public void onEvent(UpdateActivityLogEvent event)
	{
		this.populate();
	}

	protected void setAsLoading() {
		 loading = new Label(LocalizationManager.getCurrentData().LOADING, new LabelStyle(GameHolder.instance.resourceManager.loadingFont, Color.WHITE));
		 // getX and getY with Align.center give the popup's centre point, so the label is centred
		 // there.
		 loading.setPosition(this.getX(Align.center), this.getY(Align.center), Align.center);
		 this.addActor(loading);
		 this.addActor(loadingBlade);
		
	}



}
