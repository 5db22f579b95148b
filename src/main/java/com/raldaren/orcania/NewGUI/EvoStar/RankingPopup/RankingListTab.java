/*
 * Shows a scrollable season leaderboard: a season-info block first, then one alternating-colour
 * row per player, with the current user's row also pinned to the bottom of the tab. requestData
 * starts two server requests and shows a loading state. Each reply is handed to the render thread
 * through Gdx.app.postRunnable, which then builds the UI. The leaderboard reply calls fillScroll
 * to build the rows and then updateView to choose between the loading, error and list states.
 * Background textures are created here and kept in fields, and clearTabBeforeRemove must dispose
 * them once the tab is no longer drawn.
 */
package com.raldaren.orcania.NewGUI.EvoStar.RankingPopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ScrollContainer;
import com.raldaren.orcania.NewGUI.Loader;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.utils.theme.ThemeSettings;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.User.Evostar;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.OpponentsListResult;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.SeasonInfoResult;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.SeasonInfo;

import java.util.ArrayList;

public class RankingListTab extends ActorBaseContainer{
	
	public ScrollContainer scrollContainer;
	/**
	 * Each row background is created on first use and shared by every row of that parity; the
	 * season block keeps its own texture.
	 */
	protected Texture evenBackground;
	protected Texture oddBackground;
	protected Texture seasonInfoBackground;
	protected Label loading,error;
	/**
	 * updateView reads these two flags to decide what the tab shows, and error wins over loading.
	 */
	public boolean isLoading = false;
	public boolean isError = false;
	public ArrayList<OpponentIdentificationModel> opponentsByTrophies = null;
	public ArrayList<OpponentIdentificationModel> requestersByTrophies = null;
	/**
	 * Pinned copy of the current user's row; it stays null when the user is not in the list or the
	 * list is built with single set.
	 */
	private RankingStickyRow myRank;
	
	public RankingListTab(float width, float height) {
		super(width, height);
		setScrollContainer();
		createLoadingLabels();
		createErrorLabels();
		requestData();
	}
	
	/**
	 * Builds the same widgets but sends no request, so opponentsByTrophies must be filled and
	 * fillScroll called from outside.
	 */
	public RankingListTab(float width, float height, boolean asSp2) {
		super(width, height);
		setScrollContainer();
		createLoadingLabels();
		createErrorLabels();
	}
	
	protected void createLoadingLabels()
	{
		loading = new Label(LocalizationManager.getCurrentData().LOADING, new LabelStyle(GameHolder.instance.resourceManager.loadingFont, Color.WHITE));
		// Alignment value 1 is Align.center, so the label is centred on the tab's centre point.
		loading.setPosition(getX(1), getY(1), Align.center);
	}
	
	protected void createErrorLabels()
	{
		error = new Label(LocalizationManager.getCurrentData().CANT_GET_RANK, new LabelStyle(GameHolder.instance.resourceManager.errorFont, Color.RED));
		error.setPosition(getX(1), getY(1), Align.center);
	}
	
	protected void setScrollContainer()
	{
		scrollContainer = new ScrollContainer(getWidth() - 100, getHeight(), false);
		scrollContainer.setShouldShowArrows(false);
	}
	
	
	/**
	 * The row pixmap px is only read to size rows and for the even background, and it is disposed
	 * at the end.
	 */
	protected void fillScroll(boolean showTrophies, boolean single)
	{
		scrollContainer.setPosition(getWidth()/2,0, Align.center);
		scrollContainer.setY(0);
		Pixmap px = getPixmap(false, false);
		if(opponentsByTrophies != null)
		{
			
			for (int i = 0; i < opponentsByTrophies.size(); i++) {				
				OpponentIdentificationModel o = opponentsByTrophies.get(i);
				
				// Without a server rank, or when sorting by trophies, the rank is the 1-based list
				// position: index 0 becomes rank 1.
				if(o.spartania.rank == null || showTrophies)
				{
					o.spartania.rank = new Long(i+1);
				}
				else if(o._id.equals(Perets.getUserId()))
				{
					o.spartania.rank = o.spartania.realRank;
				}
				
				// The sticky row is rebuilt on every match, so if the user appears more than once
				// the last match wins.
				if(o._id.equals(Perets.getUserId()) && !single)
				{
					initStickyRow(o, showTrophies, single);
				}
				
				// If the list ends with the current user, that entry is a separate copy. In single
				// mode it is shown as a normal row without capitals. Otherwise it is skipped
				// because the sticky row shows it; for example, in a 51-entry list indices 0–49
				// become rows.
				if(i == (opponentsByTrophies.size() - 1) && single && o._id.equals(Perets.getUserId()))
				{
					addUser(o, px, i, showTrophies, single, false);
				}
				else if (!(i == (opponentsByTrophies.size() - 1) && o._id.equals(Perets.getUserId()))){
					addUser(o, px, i, showTrophies, single, true);
				}
			}
			// Trailing empty space, so the last real row can scroll clear of the sticky row, which
			// covers the bottom of the tab.
			if(!single)
				addDumbRow();
		}
		px.dispose();
	}
	
	protected void addDumbRow()
	{
		Group row = new Group();
		row.setSize(getWidth(), 80);
		
		scrollContainer.addItem(row);
	}
	
	protected void addUser(OpponentIdentificationModel opp, Pixmap px, int i, boolean showTrophies, boolean single, boolean nameAsCapslock)
	{
		RankPlayerContainer player = new RankPlayerContainer(opp, showTrophies, single, nameAsCapslock);
		
		Group g = new Group();
		g.setSize(px.getWidth(), px.getHeight());
		
		// Parity follows the list index, not the number of rows added, so a skipped entry does not
		// shift the colours.
		if (i%2 == 0)  //even
		{
			if(evenBackground == null)
				evenBackground = new Texture(px);
			g.addActor(new Image(evenBackground));
		}
		else	//odd
		{
			if(oddBackground == null)
			{
				Pixmap pxOdd = getPixmap(true, showTrophies);
				oddBackground = new Texture(pxOdd);
				pxOdd.dispose();
			}
			g.addActor(new Image(oddBackground));
		}
		
		player.setPosition(g.getWidth()/2, g.getHeight()/2, Align.center);
		g.addActor(player);
		
		scrollContainer.addItem(g);
		
	}
	
	public void show()
	{
		setVisible(true);
	}
	
	public void hide()
	{
		setVisible(false);
		scrollContainer.getScrollPane().setScrollY(0);
	}
	
	/**
	 * Builds a dummy player with placeholder values only to measure how tall a RankPlayerContainer
	 * is. The box is the tab's width and that height plus 10, in the secondary colour for even
	 * rows and the primary colour for odd ones.
	 */
	protected Pixmap getPixmap(boolean odd, boolean showTrophies)
	{
		OpponentIdentificationModel o = new OpponentIdentificationModel();
		o.spartania = new Evostar();
		o.spartania.rank = 0l;
		o.spartania.level = 0;
		o.spartania.name = "ABC";
		o.spartania.resources.newTrophies = 0l;
		
		o._id = "";
		
		Color greenDark = GameConstants.getSecondaryColor();
		
		Color c = greenDark;
		
		if(odd)
			c = GameConstants.getPrimaryColor();
		
		RankPlayerContainer p = new RankPlayerContainer(o, showTrophies, false, true);
		
		return RectPixmapFactory.createBox((int)getWidth(), (int)(p.getHeight() + 10), c,false);
	}
	
	/**
	 * Each branch clears all children first, so exactly one state is on screen.
	 */
	public void updateView()
	{
		if(isError)
		{
			clearChildren();
			addActor(error);
		}
		
		else if(isLoading)
		{
			clearChildren();
			addActor(loading);
			Group g = Loader.getSmallLoader(getWidth(), getHeight());
			addActor(g);
		}
		else
		{
			clearChildren();
			addActor(scrollContainer);
			// Adding the sticky row after the scroll container draws it on top of the list.
			if(myRank != null)
				addActor(myRank);
		}
	}
	
	/**
	 * A 170-pixel block shows a spinner until the season request answers; then the spinner is
	 * replaced with either the season details or an error label.
	 */
	private void addSeasonInfo()
	{
		final Group g = new Group();
		g.setSize(getWidth(), 170);
		Pixmap px = RectPixmapFactory.createBox((int)g.getWidth(), (int)g.getHeight(), ThemeSettings.isLightTheme() ? GameConstants.colorTan : GameConstants.colorGreenDark,false);
		seasonInfoBackground = new Texture(px);
		g.addActor(new Image(seasonInfoBackground));
		px.dispose();
		
		final Group loader = Loader.getSmallLoader(g.getWidth(), g.getHeight());
		g.addActor(loader);
		
		Perets.getCurrentSeasonInfo(new LoadingActionListener<SeasonInfoResult>(new IPeretsActionCompleteListener<SeasonInfoResult>() {
			
			@Override
			public void onComplete(final SeasonInfoResult result) {
				
				// The reply can arrive off the render thread, so scene changes are posted to it.
				Gdx.app.postRunnable(new ActionRunnable(new ActionTask()
				{
					@Override
					public void run()
					{
						super.run();
					
						// The result is also stored in a shared static field on Perets, so other
						// screens can read it.
						Perets.StaticSeasonInfo = result;
						
						Logger.logMessage("************", "Successfully got seasonal data");
						
						SeasonInfo seasonInfo = new SeasonInfo(g.getWidth() * 0.8f, g.getHeight(), result);
						
						seasonInfo.setPosition(g.getWidth()/2, g.getHeight()/2, Align.center);
						
						loader.remove();
						g.addActor(seasonInfo);
					}
				}));
				
			}
			
			@Override
			public void onFail(PeretsError error) {
				
				Gdx.app.postRunnable(new ActionRunnable(new ActionTask()
				{
					@Override
					public void run()
					{
						super.run();
						
						Logger.logMessage("************", "Failed to get seasonal data");
						
						Label failLabel = new Label(LocalizationManager.getCurrentData().ERROR_LOADING, new LabelStyle(Assets.textures.errorFont, Color.RED));
						
						failLabel.setPosition(g.getWidth()/2, g.getHeight()/2, Align.center);
						
						loader.remove();
						g.addActor(failLabel);
					}
				}));
				
				
			}
		}));
		
		// It is added right away, before any request answers, so it is always the first item in
		// the scroll.
		scrollContainer.addItem(g);
	}
	
	
	/**
	 * Sets the loading state, then asks for season info and the leaderboard.
	 */
	public void requestData() {
		isLoading = true;
		isError = false;
		
		// GET SEASON INFO
		addSeasonInfo();
		
		// GET LEADERBOARD INFO
		Perets.getLeaderBoard(new LoadingActionListener<OpponentsListResult>(new IPeretsActionCompleteListener<OpponentsListResult>() {

			@Override
			public void onComplete(final OpponentsListResult result) {
				
				Gdx.app.postRunnable(new ActionRunnable(new ActionTask()
				{
					@Override
					public void run()
					{
						super.run();
					
						isLoading = false;
						// A null or empty result leaves opponentsByTrophies unchanged; on a first
						// load it stays null and fillScroll adds no rows.
						if(result != null)
						{
							if(!result.isEmpty())
							{
								opponentsByTrophies = result.getOpponentsByNewTrophies();								
							}
						}
						fillScroll(false, false);
						updateView();
					}
				}));
				
			}

			@Override
			public void onFail(PeretsError error) {
				
				Gdx.app.postRunnable(new ActionRunnable(new ActionTask()
				{
					@Override
					public void run()
					{
						super.run();
						
						isError = true;
						isLoading = false;
						updateView();
					}
				}));
				
				
			}
		}, false));
		
		// Runs before either reply, so the loading state shows at once.
		updateView();
	}
	
	/**
	 * Removes any previous sticky row before adding the new one, so only one is ever attached. The
	 * row builds its own texture, which is why the pixmap can be disposed right after.
	 */
	private void initStickyRow(OpponentIdentificationModel player, boolean showTrophies, boolean single)
	{
		if(myRank != null)
			removeActor(myRank);
		
		Pixmap p = getPixmap(false, showTrophies);
		
		myRank = new RankingStickyRow(player, p, single);
		
		myRank.setPosition(getWidth()/2, 0, Align.bottom);
		addActor(myRank);
		p.dispose();
	}

	/**
	 * The Images still refer to these textures, so call this only once the tab will no longer be
	 * drawn.
	 */
	public void clearTabBeforeRemove() {
		
		if(oddBackground != null)
		{
			oddBackground.dispose();
			oddBackground = null;
		}
		if(evenBackground != null)
		{
			evenBackground.dispose();
			evenBackground = null;
		}
		
		if(seasonInfoBackground != null)
		{
			seasonInfoBackground.dispose();
			seasonInfoBackground = null;
		}
		
		if (myRank != null)
		{
			myRank.clearBeforeCloseTab();
		}
	}
}
