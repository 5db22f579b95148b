/*
 * Shows a clan's members in a scrolling list ranked by trophies, with loading, error and empty
 * states. The constructor builds the labels and the scroll container and makes a row-sized
 * background pixmap. It then starts the member request, whose callbacks fill rows through addUser
 * and switch the visible state through updateView using the isLoading and isError flags. Row
 * backgrounds alternate between two lazily made textures that live until clearPopupBeforeRemove
 * disposes them. The shared pixmap is disposed once the request ends, whether it succeeds or
 * fails.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BigPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClansRequestsHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ScrollContainer;
import com.raldaren.orcania.NewGUI.EvoStar.RankingPopup.RankPlayerContainer;
import com.raldaren.orcania.NewGUI.Loader;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.User.Evostar;
import com.raldaren.orcania.perets.Models.User.Profile.UserClanModel;
import com.raldaren.orcania.perets.Results.ClanModel;
import com.raldaren.orcania.perets.Results.ClanWithMembersResult;
import com.raldaren.orcania.perets.Results.PeretsError;

import java.util.ArrayList;

public class ClanMembersPopup extends BigPopup
{
	protected Label error;
	protected Label loading;
	

	private Actor loader;
	private Label noClanLabel;

	/**
	 * Flags read by updateView; error wins over loading, and when both are false either the member
	 * list or the empty label is shown.
	 */
	boolean isLoading = false;
	boolean isError = false;
	
	private ClanModel clan; 
				 
	protected ScrollContainer scrollContainer;
	protected ArrayList<OpponentIdentificationModel> members = null;
	/**
	 * Row-sized pixmap made by fillScroll; it sizes every row and backs the even-row texture, and
	 * it is disposed when the request ends, so it must not be used afterwards.
	 */
	Pixmap background;
	/**
	 * Created on first use by addUser and shared by all rows of the same parity.
	 */
	private Texture evenBackground;
	private Texture oddBackground;
	
	public ClanMembersPopup(ClanModel clan)
	{
		super();
		this.clan = clan;		

		createLoadingLabels();
		createErrorLabels();
		addTitle();
		// The scroll area is 90 narrower and 225 shorter than the popup; fillScroll must run
		// before requestData because rows need its pixmap.
		scrollContainer = new ScrollContainer(getWidth() - 90, getHeight() - 225, false);
		scrollContainer.setY(-70);
		fillScroll();
		addActor(scrollContainer);
		columnsToFront();
		
		requestData();
	}
	
	private void requestData()
	{
		// Shows the loading state before the request is sent.
		isLoading = true;
		isError = false;
		updateView();
		
		ClansRequestsHelper.getClanWithMembers(clan._id, new LoadingActionListener<ClanWithMembersResult>(new IPeretsActionCompleteListener<ClanWithMembersResult>()
		{
			@Override
			public void onComplete(final ClanWithMembersResult result)
			{
				// Rows are built inside a runnable posted to the render thread, since addUser
				// creates textures, which libGDX allows only on the thread holding the OpenGL
				// context.
				Gdx.app.postRunnable(new ActionRunnable(new ActionTask(){
					@Override
					public void run()
					{															
						super.run();
						
						if (result != null && result.members != null)
						{							
							// Members come sorted by trophies and are numbered from 1, so the
							// first entry gets rank 1 and an odd-row background.
							members = result.getMembersByTrophies();							
							for (int i = 0; i < members.size(); i++)
							{
								OpponentIdentificationModel member = members.get(i);
								
								addUser(background, i + 1, member.spartania.level, member.spartania.name, member.spartania.resources.newTrophies, member._id, member.spartania.clan);
							}
						}						
						

						isLoading = false;
						isError = false;
						updateView();					
						
						columnsToFront();
						
						// The pixmap is no longer needed once the even texture, if any, has been
						// made from it.
						background.dispose();
					}
				}));
			}
			
			@Override
			public void onFail(PeretsError error)
			{
				// Clearing members and raising isError makes updateView show the error label
				// instead of the list.
				members = null;
				isError = true;
				isLoading = false;
				updateView();					
				background.dispose();
			}
		}));
	}
	
	protected void addUser(Pixmap background, int num, int level, String clanName, long trophies, String id, UserClanModel customImage)
    {
	    RankPlayerContainer newUser = new RankPlayerContainer(num, level, clanName, trophies, id, customImage);
	    Group newUserGroup = new Group();
	    newUserGroup.setSize(background.getWidth(), background.getHeight());
	    
	    // Rows alternate between two background textures, each created once
	    if(num % 2 == 0)
	    {
	    	if(evenBackground == null)
	    	{
	    		// Even rows use the pixmap in the secondary colour; rows 2 and 4, for example,
	    		// share this texture.
	    		evenBackground = new Texture(background);
	    	}
	    	
	    	Image image = new Image(evenBackground);
	    	newUserGroup.addActor(image);	
	    }
	    else
	    {
	    	if(oddBackground == null)
	    	{
	    		// Odd rows need a pixmap in the primary colour, used only to make the texture and
	    		// disposed straight after.
	    		Pixmap oddBack = getPixmap(true, false);
	    		oddBackground = new Texture(oddBack);
	    		oddBack.dispose();
	    	}
	    	Image image = new Image(oddBackground);
		    
		    newUserGroup.addActor(image);
	    }
	    	    
	    // The rank entry is centred on its background inside a group the size of the pixmap.
	    newUser.setPosition(newUserGroup.getWidth() / 2, newUserGroup.getHeight() / 2, Align.center);
	    newUserGroup.addActor(newUser);
	    
	    scrollContainer.addItem(newUserGroup);
    }
	
	@Override
	public void clearPopupBeforeRemove()
	{
		// Either texture can still be null if no row of that parity was added, for example when
		// the clan has one member or the request failed.
		if(oddBackground != null)
		{
			oddBackground.dispose();
		}
		
		if(evenBackground != null)
		{
			evenBackground.dispose();
		}
	}
	
	protected void createErrorLabels()
	{
		error = new Label(LocalizationManager.getCurrentData().CANT_GET_RANK, new Label.LabelStyle(GameHolder.instance.resourceManager.messageFont, Color.RED));
		// Both message labels are centred on the popup's own centre point and are shown only when
		// updateView adds them.
		error.setPosition(getX(Align.center), getY(Align.center), Align.center);
		
		noClanLabel = new Label(LocalizationManager.getCurrentData().CLAN_NO_USERS, new Label.LabelStyle(GameHolder.instance.resourceManager.messageFont, Color.RED));
		noClanLabel.setPosition(getX(Align.center), getY(Align.center), Align.center);
	}

	protected void createLoadingLabels()
	{
		loading = new Label(LocalizationManager.getCurrentData().LOADING + "...", new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
		loading.setPosition(getX(Align.center), getY(Align.center), Align.center);
	}
	
	protected void fillScroll()
    {
		scrollContainer.setPosition(getWidth() / 2 - 10, getHeight() / 2 - 20, Align.center);
		// Only the even-row background is made here; addUser builds the odd one on demand.
		background = getPixmap(false, false);
    }

	protected Pixmap getPixmap(boolean isOdd, boolean isCurrentUser)
    {
		// A placeholder row is built only to measure the row height
		OpponentIdentificationModel user = new OpponentIdentificationModel();
		user.spartania = new Evostar();
		user.spartania.rank = 0L;
		user.spartania.level = 0;
		user.spartania.name = "ABC";
		user.spartania.resources.newTrophies = 0L;
		user._id = "";
		Color color2 = GameConstants.getSecondaryColor(); 
		
		// isOdd picks the primary colour, otherwise the secondary one.
		Color color = isOdd ? GameConstants.getPrimaryColor() : color2;
		RankPlayerContainer temp = new RankPlayerContainer(user, isCurrentUser, false, true);
		// The box is 250 narrower than the popup and 10 taller than a placeholder row, so a row 60
		// high gives a box 70 high.
		return RectPixmapFactory.createBox(((int)getWidth() - 250), (int)( temp.getHeight() + 10), color, false);
    }

	@Override
	public String getTitleString()
	{
		// Falls back to an empty title when no clan was given.
		return this.clan == null ? "" : this.clan.name;
	}
	
	public void updateView()
	{
		// The checks run in a fixed order, error then loading then a non-empty member list, with
		// the no-members label as the last case, so an empty result ends on that label.
		if (isError)
		{
			addActor(error);
			removeActor(loader);
			removeActor(loading);
		}
		else if (isLoading)
		{
			addActor(loading);
			// The loader is created once and reused for later loading states.
			if (loader == null) loader = Loader.getSmallLoader(getWidth(), getHeight());
			addActor(loader);
		}
		else if (members != null && members.size() > 0)
		{
			addActor(scrollContainer);
			removeActor(loader);
			removeActor(loading);
		}
		else
		{
			addActor(noClanLabel);
			removeActor(loader);
			removeActor(loading);
		}
		
	}
}
