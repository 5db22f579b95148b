/*
 * Builds the match summary panel from one MessageModel. Down the left, a table holds the title,
 * how long ago the match was, destroyed troops and stolen loot. In the top-right corner, a second
 * table holds the opponent's name and level, an optional trophy count, the subclass button and,
 * when the config allows it, the replay button. The replay button fetches the replay through
 * Perets and opens the replay screen on the application thread. When a replay can't be found or
 * shown, it displays a red message instead.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.UserNameLevelContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.app.popup.ScreenHelper;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.Inbox.MessageModel;
import com.raldaren.orcania.perets.Models.Inbox.ReplayModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PeretsError;

import java.util.concurrent.TimeUnit;

/***
 * Base class for the match summary screen.
 * Has two buttons belonging to it : a button supplied by the subclass and a Replay button that runs the replay screen
 */
public abstract class MatchResultsContainer extends ActorBaseContainer
{

	//=========================================================================
	//  Members
	//=========================================================================

	private Group button;
	private Group replayButton;
	protected Label title;
	protected TroopsDestroyedContainer troopsDestroyedContainer;
	final String NO_REPLAY_MASSAGE = LocalizationManager.getCurrentData().REPLAY_NOT_FOUND;
	protected MessageModel matchResult;

	//=========================================================================
	//  C'tor
	//=========================================================================

	public MatchResultsContainer(MessageModel matchResult,float width, float height)
	{
		super(width, height);
		// matchResult must be set before the tables are built, because every getter below reads
		// it. The abstract text and colour getters also run inside this constructor, so subclass
		// overrides can't rely on fields the subclass sets in its own constructor.
		this.matchResult = matchResult;

		Table resultsTable = new Table();
		resultsTable.add(getTitle()).padBottom(5).align(Align.left).row();
		resultsTable.add(getBattleTime()).align(Align.left).padBottom(5).row();
		resultsTable.add(getDestroyedTroops()).align(Align.left).colspan(2).padBottom(40).row();
		resultsTable.add(getLootStolen()).colspan(2).align(Align.bottomLeft);

		resultsTable.pack();
		// Packing first gives the table its final size, so placing it by its top-left corner
		// leaves a 10-pixel margin from the top and left edges.
		resultsTable.setPosition(10, this.getHeight() - 10, Align.topLeft);

		addActor(resultsTable);

		setBtnsContainer();
	}

	//=========================================================================
	//  Getters
	//=========================================================================
	private TroopsDestroyedContainer getDestroyedTroops()
	{
		// The container is also kept in the protected field so subclasses can reach it after
		// construction.
		troopsDestroyedContainer = new TroopsDestroyedContainer(matchResult,getDestroyedText());
		troopsDestroyedContainer.setPosition(30, this.getHeight() / 1.5f, Align.left);

		return troopsDestroyedContainer;
	}

	private LootStolenContainer getLootStolen()
	{
		return new LootStolenContainer(getLootText(),matchResult);
	}

	private Group getReplayButton()
	{

		SpartaniaButton bOk = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.ORANGE);
		Label dwReplayButton = new Label(LocalizationManager.getCurrentData().WATCH_REPLAY, new LabelStyle(GameHolder.instance.resourceManager.defaultFont, Color.WHITE));
		ActorCenterTextContainer acbButtonReplay = new ActorCenterTextContainer(bOk, dwReplayButton);
		ClickableFactory.setClick(acbButtonReplay, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
		{

			@Override
			public void after()
			{
				// There are three ways to get the not-found message: no replay id, a failed fetch,
				// or a replay missing its attacker actions or defence team.
				if(matchResult.replayId != null)
				{
					Perets.getReplay(new LoadingActionListener<ReplayModel>(new IPeretsActionCompleteListener<ReplayModel>()
					{
						@Override
						public void onComplete(final ReplayModel replay)
						{
							// A replay is only shown when both the attacker's actions and the
							// defence team are present, because both are needed to play it back.
							if(replay.attackingUserActions != null && replay.defenceTeam != null)
							{
								// The screen change is posted with postRunnable so it happens on
								// the application thread. didWin is copied from the match result
								// first, so the replay screen knows the outcome.
								Gdx.app.postRunnable(new Runnable()
								{
									@Override
									public void run()
									{
										replay.didWin = matchResult.playedUserWon;
										ScreenHelper.showReplayScreen(replay);
									}
								});
							}
							else
							{
								TempTextMessageHelper.showMessage(NO_REPLAY_MASSAGE, Color.RED);
							}
						}

						@Override
						public void onFail(PeretsError errorType)
						{
							TempTextMessageHelper.showMessage(NO_REPLAY_MASSAGE, Color.RED);
						}
					}),matchResult.replayId);
				}
				else
				{
					TempTextMessageHelper.showMessage(NO_REPLAY_MASSAGE, Color.RED);
				}
			}
		});
		return acbButtonReplay;
	}

	private Label getTitle()
	{
		return new Label(getTitleText(), new LabelStyle(GameHolder.instance.resourceManager.defaultFont, getTitleColor()));
	}

	private void setBtnsContainer()
	{
		Table buttonsTable = new Table();
		this.button = getButton();
		// The replay button is always created, but it is only added below when the config flag is
		// on.
		this.replayButton = getReplayButton();

		buttonsTable.add(new UserNameLevelContainer(matchResult.playedUserName, NumberFormatter.format(matchResult.playedUserLevel),matchResult.fromUser,matchResult.clan)).align(Align.bottomLeft)
				.padBottom(20);

		// With a trophy count, the first row gets a scaled icon and a label, and their negative
		// paddings pull them up and left beside the name block. Without one, the row is simply
		// ended after the name block.
		if(matchResult.playedUserTrophies != null)
		{
			Image xpImg = new Image(GameHolder.instance.resourceManager.trophyIcon);
			xpImg.setOrigin(Align.center);
			xpImg.setScale(0.6f);
			Label lbTrophies = new Label(matchResult.playedUserTrophies.toString(), new LabelStyle(GameHolder.instance.resourceManager.defaultFont, Color.WHITE));
			ActorBaseContainer xpContainer = new ActorBaseContainer(xpImg,0, 50, true);
			buttonsTable.add(xpContainer).padTop(-30).align(Align.left).padLeft(-80);
			buttonsTable.add(lbTrophies).padLeft(-40).align(Align.left).padTop(-40).row();
		}
		else
		{
			buttonsTable.row();
		}

		buttonsTable.add(this.button).padBottom(10).row();
		// When this flag is off, the replay button stays off screen and can't be clicked.
		if (GameConstants.getConstsData().SHOULD_SHOW_REPLAY_BUTTON)
		{
			buttonsTable.add(this.replayButton);
		}

		buttonsTable.pack();
		this.addActor(buttonsTable);
		// Positioned after packing and adding, so the top-right corner sits 10 pixels in from this
		// container's top-right edge.
		buttonsTable.setPosition(getWidth() - 10, getHeight() - 10, Align.topRight);
	}

	protected Label getBattleTime()
	{
		// The elapsed time in milliseconds between now and the match timestamp.
		Long difference = (Perets.now() - matchResult.timestamp);

		long minutes = TimeUnit.MILLISECONDS.toMinutes(difference);
		long hours = TimeUnit.MILLISECONDS.toHours(difference);
		long days = TimeUnit.MILLISECONDS.toDays(difference);

		String text = "";
		// Uses the largest unit that is at least one, since TimeUnit conversions round down. For
		// example, 90 minutes gives days 0 and hours 1, so it shows the hours text with 1; 3 days
		// and 5 hours shows the days text with 3.
		if(days > 0)
		{
			text = LocalizationManager.format(LocalizationManager.getCurrentData().PAST_MATCH_TIME_DAYS,days);
		}
		else if(hours > 0)
		{
			text = LocalizationManager.format(LocalizationManager.getCurrentData().PAST_MATCH_TIME_HOURS,hours);
		}
		else if(minutes > 0)
		{
			text = LocalizationManager.format(LocalizationManager.getCurrentData().PAST_MATCH_TIME_MINS,minutes);
		}
		else
		{
			// Under a minute, or a timestamp in the future, shows the minutes text with 0.
			text = LocalizationManager.format(LocalizationManager.getCurrentData().PAST_MATCH_TIME_MINS,0);
		}
		return new Label(text, new LabelStyle(Assets.instance.defaultFont, Color.WHITE));
	}

	protected abstract Group getButton();
	protected abstract Color getTitleColor();
	protected abstract String getTitleText();
	protected abstract String getLootText();
	protected abstract String getDestroyedText();

}
