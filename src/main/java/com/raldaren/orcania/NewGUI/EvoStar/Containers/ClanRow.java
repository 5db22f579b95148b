/*
 * Builds one horizontal row for a clan list: a flag, the clan name over its member count, a trophy
 * total, an optional members button, and a main button that reads join, request, waiting or leave
 * depending on the player's clan state. The constructors store the model and options, init fills a
 * Table, the row is sized to that table's height, and addContent centres the table in the row.
 * Clicking the main button checks the player's level, then either sends a join request or opens a
 * leave confirmation popup. Successful requests clear or refill the shared clan caches on Perets
 * and post a ClanAcceptedEvent. With the online count enabled, the row listens on the event bus
 * and updates a label from LongValue events, and reloadClanRow rebuilds the table for a new model.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxTwoButtons;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ClanMembersPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClanFlag;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClansRequestsHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.ClanModel;
import com.raldaren.orcania.perets.Results.ClanWithMembersResult;
import com.raldaren.orcania.perets.Results.ClansResult;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.ChatSocketManager;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanAcceptedEvent;
import com.raldaren.orcania.events.sound.LongValue;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.storage.PreferencesStore;

public class ClanRow extends Group
{
	/**
	 * Clan shown by this row. The click actions read it when clicked, so replacing it in
	 * reloadClanRow also changes what join and members act on.
	 */
	protected ClanModel clanModel;
	/**
	 * When this is -1, the row has no members button and wider padding after the trophies; any
	 * other value adds the members button.
	 */
	protected int index;
	/**
	 * Kept so reloadClanRow can resize the row with the width given at construction.
	 */
	private float width;
	/**
	 * Table holding every visible element; each init call builds a new one and addContent centres
	 * it.
	 */
	protected Table content;
	protected ClanFlag clanFlag;
	/**
	 * Created only when withOnlineCount is true and stays null otherwise, so every use first
	 * checks that flag.
	 */
	protected Label onlineUsersCount;
	protected boolean withOnlineCount;

	public ClanRow(ClanModel clanModel, float width)
	{
		// Uses index -1, so the row has no members button and no online count.
		this(clanModel, width, -1);
	}

	protected ClanRow(ClanModel clanModel, float width, int index)
	{
		this(clanModel, width, index, false);
	}

	protected ClanRow(ClanModel clanModel, float width, int index, boolean withOnlineCount)
	{
		// Fields are set before init because init reads withOnlineCount and the button reads
		// clanModel. setSize needs the table that init creates, and addContent needs that size to
		// centre the table.
		super();
		this.width = width;
		this.clanModel = clanModel;
		this.index = index;
		this.withOnlineCount = withOnlineCount;

		init(clanModel, index);

		setSize(width, content.getHeight());

		addContent();
	}

	public ClanRow(ClanModel clanModel, float width, boolean withOnlineCount)
	{
		// Uses index -1 with the chosen online-count setting.
		this(clanModel, width, -1, withOnlineCount);
	}

	private void addContent()
	{
		// Places the table's centre at the row's centre, so a table narrower than the given width
		// sits in the middle.
		content.setPosition(ClanRow.this.getWidth() / 2f, ClanRow.this.getHeight() / 2f, Align.center);
		addActor(content);
	}

	/** Return the click action of the join/waiting button */
	private AfterMethod getButtonAction()
	{
		// The callback reads the player's clan state when clicked, not when the row was built, so
		// it follows clan changes made afterwards.
		return new AfterMethod()
		{
			@Override
			public void after()
			{
				// Below the minimum level nothing is sent; the player only sees a localized
				// message that includes the required level.
				if(Perets.gameData().level < GameConstants.getConstsData().MIN_LEVEL_TO_JOIN_CLAN)
				{
					TempTextMessageHelper.showMessage(LocalizationManager.format(LocalizationManager.getCurrentData().MIN_LEVEL_CLAN, GameConstants.getConstsData().MIN_LEVEL_TO_JOIN_CLAN));
				}
				else
				{
					// Join clan
					if((!Perets.gameData().userHasClan()) || Perets.gameData().userHasClan() && !Perets.gameData().clan.wasAccepted
							|| (Perets.gameData().userHasClan() && Perets.currClanData != null && !Perets.currClanData._id.equals(clanModel._id)))
					{
						// Reached when the player has no clan, has a clan not yet accepted, or has
						// loaded clan data whose id differs from this row's clan.
						ClansRequestsHelper.joinClan(clanModel._id, new LoadingActionListener<ClansResult>(new IPeretsActionCompleteListener<ClansResult>()
						{
							@Override
							public void onComplete(ClansResult clansResult)
							{
								// Empty the current clan data
								Perets.currClanData = null;
								// The member and requester caches are dropped with the clan data
								// so they do not keep describing the previous clan.
								Perets.cachedClanMembersList = null;
								Perets.cachedClanRequesters = null;

								// Set new clan data
								D.setPlayerClan(clanModel, clansResult.hasBeenAccepted);

								// Accepted means immediate membership: the chat room is joined
								// with the id of the first clan in the result, and the full clan
								// data is fetched before the event is posted.
								if(clansResult.hasBeenAccepted)
								{
									// Show message
									TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().JOINED_CLAN, Color.GREEN);

									// Join clan chat room
									ChatSocketManager.getInstance().joinRoom(ChatSocketManager.clanRoomPrefix + clansResult.clans.get(0)._id);

									// Grab the clan info
									ClansRequestsHelper.getClanWithMembers(new LoadingActionListener<>(new IPeretsActionCompleteListener<ClanWithMembersResult>()
									{
										@Override
										public void onComplete(ClanWithMembersResult clanWithMembersResult)
										{
											// Set the data
											Perets.currClanData = clanWithMembersResult.clan;
											// Members are cached in the order getMembersByTrophies
											// returns.
											Perets.cachedClanMembersList = clanWithMembersResult.getMembersByTrophies();
											Perets.cachedClanRequesters = clanWithMembersResult.requesters;

											// The loading view is hidden and the event posted only
											// after the caches are filled, so ClanAcceptedEvent
											// listeners see the new data.
											GameHolder.instance.hideLoading();

											EventBus.postOnMainThread(new ClanAcceptedEvent());
										}

										@Override
										public void onFail(PeretsError reason)
										{
											GameHolder.instance.hideLoading();

											TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().SOMETHING_WRONG);
										}
									}));

								}
								else
								{
									// If failed because user got not enough trophies
									if(clansResult.failed != null && clansResult.failed.failedBecauseTrophies != null && clansResult.failed.failedBecauseTrophies)
									{
										// Show message
										TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().MORE_TROPHIES);
									}
									else
									{
										// Show message
										TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().REQ_OK, Color.GREEN);

										// A pending request hides the loading view and posts the
										// same event, so listeners can redraw this row with the
										// waiting label.
										GameHolder.instance.hideLoading();

										EventBus.postOnMainThread(new ClanAcceptedEvent());
									}
								}
							}

							@Override
							public void onFail(PeretsError reason)
							{
								// A failed request ends the loading view and shows a generic
								// message; the clan state set before the call is left unchanged.
								GameHolder.instance.hideLoading();

								TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().SOMETHING_WRONG);
							}
						}, true));
					}
					// Leave clan or show waiting
					else
					{
						// Leave clan
						if(Perets.gameData().userHasClan() && Perets.gameData().clan.wasAccepted)

						{
							// Reached only by an accepted member whose loaded clan data is absent
							// or matches this row's clan. OK sends the leave request, and Cancel
							// just closes the popup.
							PopupHelper.postPopup(new ApprovalBoxTwoButtons()
							{
								@Override
								protected SpartaniaButton getButtonCancel()
								{
									SpartaniaButton b = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.RED, LocalizationManager.getCurrentData().CANCEL);
									ClickableFactory.setClick(b, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
									{
										@Override
										public void after()
										{
											PopupHelper.closePopup();
										}
									});

									return b;
								}

								@Override
								protected SpartaniaButton getButtonOK()
								{
									SpartaniaButton b = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN, LocalizationManager.getCurrentData().OK);
									ClickableFactory.setClick(b, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
									{
										@Override
										public void after()
										{
											// Show loading
											GameHolder.instance.showLoading();

											// get leaving result
											ClansRequestsHelper.leaveClan(new LoadingActionListener<>(new IPeretsActionCompleteListener<BooleanResult>()
											{
												@Override
												public void onComplete(BooleanResult booleanResult)
												{
													// Show leaving message
													TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().LEFT_CLAN, Color.YELLOW);

													// Leave clan chat room
													ChatSocketManager.getInstance().leaveCurrentRoom();

													// Reset the data
													D.setPlayerClan(null, false);
													// Clan, clan war and cached list data are all
													// cleared so no screen keeps the old clan.
													Perets.currClanData = null;
													Perets.currClanWarData = null;
													Perets.cachedClanMembersList = null;
													Perets.cachedClanRequesters = null;

													GameHolder.instance.hideLoading();

													// The same key is set false both in stored
													// preferences and in the in-memory notification map,
													// keeping the two in step.
													PreferencesStore.putBoolean("ncjrn", false);
													Perets.staticNewNotificationAvailable.put("ncjrn", false);

													// Same event as on joining, so listeners refresh
													// after leaving too.
													EventBus.postOnMainThread(new ClanAcceptedEvent());
												}

												@Override
												public void onFail(PeretsError reason)
												{
													GameHolder.instance.hideLoading();

													TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().SOMETHING_WRONG);
												}
											}));

											// Close popup
											PopupHelper.closePopup();
										}
									});

									return b;
								}

								@Override
								protected String getTitleString()
								{
									return LocalizationManager.getCurrentData().CONFIRM_LEAVE_CLAN;
								}

								@Override
								protected String getDescriptionString()
								{
									return LocalizationManager.getCurrentData().ASK_LEAVE;
								}
							}, false);
						}
						else
						{
							TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().WAITING_CONFIRM);
						}
					}
				}
			}
		};
	}

	/** Get the join/waiting button */
	private Actor getJoinButton(boolean sameCLan, boolean wasAccepted)
	{
		// Label choice: same clan and accepted gives LEAVE; same clan but not accepted gives
		// WAITING; another clan gives REQ when requiresInvite is true and JOIN when it is false or
		// null. Example: another clan with requiresInvite null shows JOIN.
		SpartaniaButton button = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, ButtonColor.GREEN);
		ActorCenterTextContainer buttonWithLabel = new ActorCenterTextContainer(
				button,
				new Label(sameCLan ? wasAccepted ? LocalizationManager.getCurrentData().LEAVE : LocalizationManager.getCurrentData().WAITING
						: (clanModel.requiresInvite != null && clanModel.requiresInvite) ? LocalizationManager.getCurrentData().REQ : LocalizationManager.getCurrentData().JOIN,
						new Label.LabelStyle(Assets.Textures.buttonFont, Color.WHITE)));

		ClickableFactory.setClick(buttonWithLabel, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, getButtonAction());

		return buttonWithLabel;
	}

	/** Get the members view button */
	private SpartaniaButton getMembersButton()
	{
		SpartaniaButton b = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, ButtonColor.GREEN, LocalizationManager.getCurrentData().MEMBERS, Assets.Textures.buttonFont);
		ClickableFactory.setClick(b, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod()
		{
			@Override
			public void after()
			{
				// The popup opens only when the model carries a member list; a null model or a
				// null list shows a red notice instead.
				if(clanModel != null && clanModel.clanMembers != null)
				{
					PopupHelper.showPopup(new ClanMembersPopup(clanModel));
				}
				else
				{
					TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().NO_CLAN_MEMBERS, Color.RED);
				}
			}
		});

		return b;
	}

	/** Creates a name-trophies-button row for a clan */
	protected void init(ClanModel clanData, int i)
	{
		// Creates a new table on every call; reloadClanRow detaches the previous one first.
		content = new Table();

		clanFlag = new ClanFlag(clanData.flagColorIndex, clanData.emblemIndex, clanData.emblemColorIndex, 0.3f);
		content.add(clanFlag).padRight(20);

		Label left = new Label(clanData.name, new Label.LabelStyle(Assets.Textures.mediumFont, Color.WHITE));
		// Shows members over capacity, for example 12 members in a clan of 50 gives 12/50.
		Label right = new Label(clanData.clanSize + "/" + clanData.clanCapacity,
				new Label.LabelStyle(GameHolder.instance.resourceManager.mediumFont, Colors.TEAL));

		if(withOnlineCount)
		{
			onlineUsersCount = new Label(" ", new Label.LabelStyle(GameHolder.instance.resourceManager.mediumFont, Colors.TEAL));
			// The row registers on the bus only when the online count is shown;
			// onOnlineUserCountChanged then fills the label.
			EventBus.register(this);
		}

		WidgetGroup counter = new WidgetGroup();
		// A WidgetGroup does not lay out its children, so the name and count are stacked by hand,
		// with the count 30 units below the name.
		right.setY(left.getY() - 30);
		counter.addActor(left);
		counter.addActor(right);

		if(withOnlineCount)
		{
			// The online label sits on the count's line, 80 units to its right.
			onlineUsersCount.setPosition(right.getX() + 80, right.getY());
			counter.addActor(onlineUsersCount);
		}

		content.add(counter).width(150).padRight(50);

		content.add(new Image(Assets.Textures.trophyIcon)).padRight(20);

		// With a real index the trophies cell gets 30 padding followed by the members button; with
		// -1 it gets 90 padding and no button.
		if(i != -1)
		{
			content.add(new Label(clanData.trophies + "", new Label.LabelStyle(Assets.Textures.mediumFont, Color.WHITE))).width(150).padRight(30);

			// Display members button
			content.add(getMembersButton()).padRight(10);
		}
		else
		{
			content.add(new Label(clanData.trophies + "", new Label.LabelStyle(Assets.Textures.mediumFont, Color.WHITE))).width(150).padRight(90);
		}

		// The first argument is true when the player's clan id equals this clan's _id. The second
		// reflects whether the player's own clan was accepted, and the label reads it only when
		// the first is true.
		content.add(getJoinButton(Perets.gameData().userHasClan() && Perets.gameData().clan.clanId.equals(clanData._id),
				(Perets.gameData().userHasClan() && Perets.gameData().clan.wasAccepted ? true : false)));

		// Packing sizes the table to its cells and gives the height that the constructor and
		// reloadClanRow use for the row.
		content.pack();
	}

	@Subscribe
	public void onOnlineUserCountChanged(LongValue e)
	{
		// Produces text such as "( 7 online )" using the localized word; rows without the online
		// count ignore the event.
		if(withOnlineCount)
		{
			onlineUsersCount.setText("( " + e.asInt() + " " + LocalizationManager.getCurrentData().ONLINE + " )");
		}
	}

	public void reloadClanRow(ClanModel model)
	{
		if(this.content != null)
		{
			// The old table is cleared and detached before the new one is built, so the row holds
			// only one content table.
			this.content.clear();
			this.content.remove();
		}

		this.clanModel = model;

		// The rebuild keeps the index and online-count setting given at construction; only the
		// model changes. init registers the row again for the online count, so it leaves the bus
		// first (the bus refuses a second registration).
		EventBus.unregister(this);
		init(model, index);

		// The row is resized to the new table's height with its width unchanged, then the new
		// table is centred and added.
		setSize(width, content.getHeight());

		addContent();
	}
}
