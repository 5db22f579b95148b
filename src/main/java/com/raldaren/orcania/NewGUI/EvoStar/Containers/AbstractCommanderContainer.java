/*
 * Builds the popup that reports a battle in which another player attacked the user, all drawn from
 * one MessageModel. The constructor stacks four rows in a single Table, centred near the bottom of
 * a 100x100 group: a title naming the attacker, the attacker's name, level and clan, a random win
 * or loss sentence, and the buttons. playedUserWon picks the colours and labels. True gives a red
 * title with REVENGE and ARGH; false gives green with REWARD and HOORAY. The reward, replay and
 * revenge methods call the server through Perets or LocalPerets. Each path that leaves the popup
 * ends in closeCommander.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.Animations.NewCollectionAnimation;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.UserNameLevelContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.app.popup.ScreenHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Models.Inbox.MessageModel;
import com.raldaren.orcania.perets.Models.Inbox.ReplayModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.StartLevelResult;

import java.util.Random;

public class AbstractCommanderContainer extends WidgetGroup  {

	private SpartaniaButton doAction;
	private SpartaniaButton replay;
	private SpartaniaButton notNow;

	private Random rand = new Random();

	/**
	 * Read once when the object is built, so a later change of the current language does not reach
	 * this text.
	 */
	final String NO_REPLAY_MASSAGE = LocalizationManager.getCurrentData().REPLAY_NOT_FOUND;
	/**
	 * The inbox message this popup describes; goClaimReward also writes its consume flag.
	 */
	MessageModel lastBattleInfo;

	protected Table tbl;

	public AbstractCommanderContainer(MessageModel i_lastBattleInfo) {
		lastBattleInfo = i_lastBattleInfo;

		// The size is set before layout because the table is placed relative to it below.
		this.setSize(100, 100);

		tbl = new Table();

		tbl.add(getTitle()).align(Align.center).row();

		tbl.add(getUserNameLevel()).align(Align.center).padBottom(15).row();

		tbl.add(getMessage()).align(Align.center).padBottom(15).row();

		tbl.add(getButtons());

		// Packing gives the table its preferred size first, so the centred placement uses its real
		// width and height.
		tbl.pack();

		// With the 100x100 size the table's centre lands at x 50, y 20, and the table may reach
		// past the group's bounds.
		tbl.setPosition(this.getWidth() / 2, this.getHeight() / 5, Align.center);

		addActor(tbl);
	}

	/**
	 * Clears the whole tutorialStage, removing this popup together with any other actor on that
	 * stage.
	 */
	final void closeCommander() {
		GameHolder.instance.tutorialStage.clear();
	}

	private HorizontalGroup getButtons() {

		// The label is REVENGE when the attacker won and REWARD when the user held.
		doAction = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.GREEN,
				lastBattleInfo.playedUserWon ? LocalizationManager.getCurrentData().REVENGE : LocalizationManager.getCurrentData().REWARD);

		replay = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.ORANGE, LocalizationManager.getCurrentData().REPLAY);

		notNow = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, lastBattleInfo.playedUserWon ? ButtonColor.RED : ButtonColor.GREEN, lastBattleInfo.playedUserWon ? LocalizationManager.getCurrentData().ARGH : LocalizationManager.getCurrentData().HOORAY);

		// only the dismiss button is shown
		ClickableFactory.setClick(notNow, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
			@Override
			public void after() {
				closeCommander();
			}
		} );

		HorizontalGroup hg = new HorizontalGroup();
		hg.addActor(notNow);
		return hg;
	}

	private Label getMessage() {
		// nextInt(size) picks an index from 0 to size-1 at random, for example 0 to 3 for four
		// sentences; an empty list makes nextInt throw IllegalArgumentException.
		return new Label(lastBattleInfo.playedUserWon ? LocalizationManager.getCurrentData().BATTLE_WON_SENTENCES.get(rand.nextInt(LocalizationManager.getCurrentData().BATTLE_WON_SENTENCES.size()))
				: LocalizationManager.getCurrentData().BATTLE_LOST_SENTENCES.get(rand.nextInt(LocalizationManager.getCurrentData().BATTLE_LOST_SENTENCES.size())), new LabelStyle(Assets.textures.bodyFont, Color.ORANGE));
	}

	private Label getTitle() {
		// The formatted ATTACKED text with the attacker's name is followed directly by WON or
		// LOST, and no separator is added here.
		return new Label(LocalizationManager.format(LocalizationManager.getCurrentData().ATTACKED, lastBattleInfo.playedUserName) + (lastBattleInfo.playedUserWon ? LocalizationManager.getCurrentData().WON : LocalizationManager.getCurrentData().LOST), new LabelStyle(Assets.textures.titleFont, lastBattleInfo.playedUserWon ? Color.RED : Color.GREEN));
	}

	private UserNameLevelContainer getUserNameLevel() {
		return new UserNameLevelContainer(lastBattleInfo.playedUserName, lastBattleInfo.playedUserLevel.toString(), "", lastBattleInfo.clan);
	}

	private void goClaimReward() {
		// The current screen must be a FightingScreen or this cast throws ClassCastException; the
		// animation is built before the request and is captured by the callback.
		NewCollectionAnimation animation = new NewCollectionAnimation(((FightingScreen) GameHolder.instance.getScreen()).getFightState(), ((FightingScreen) GameHolder.instance.getScreen()).getFightState().getBars().gemsBar, NewCollectionAnimation.AnimationNumber.ROLL_SCALE_GEMS);
		Perets.consumePvcMessage(lastBattleInfo._id, new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>() {
			@Override
			public void onComplete(BooleanResult result) {

				Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
					@Override
					public void run() {
						super.run();
						// The server call succeeded, but a message already marked consumed gets
						// NO_BOOTY. Setting the flag below makes a second claim on the same model
						// get NO_BOOTY as well.
						if (lastBattleInfo.consume) {
							closeCommander();
							TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().NO_BOOTY, Color.RED);
						}
						else {
							closeCommander();
							lastBattleInfo.consume = true;

							// The cast to long drops the fraction: 12.7 adds 12 gems, while the
							// animation and the message still use 12.7.
							double gems = CalcHelper.calcDefenseReward(lastBattleInfo);
							D.addGems((long) gems);
							animation.startCollect(gems);

							TempTextMessageHelper.showMessage(LocalizationManager.format(LocalizationManager.getCurrentData().GOT_BOTTLES, NumberFormatter.format(gems), LocalizationManager.getCurrentData().AMBROSIA_NAME), Color.GREEN);

							EventBus.postOnMainThread(new UpdateActivityLogEvent());
						}
					}

				}));
			}

			@Override
			public void onFail(PeretsError e) {
				Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
					@Override
					public void run() {
						super.run();
						closeCommander();
						TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().NO_BOOTY, Color.RED);
					}

				}));
			}

		}));
	}

	private void goReplay() {
		// With no replay id no request is sent and the not-found message is shown at once.
		if (lastBattleInfo.replayId != null) {
			Perets.getReplay(new LoadingActionListener<ReplayModel>(new IPeretsActionCompleteListener<ReplayModel>() {
				@Override
				public void onComplete(final ReplayModel model) {
					// A replay plays only when both the attacker's actions and the defence team
					// came back; anything else counts as not found.
					if (model.attackingUserActions != null && model.defenceTeam != null) {
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								closeCommander();
								ScreenHelper.showReplayScreen(model);
							}
						});
					}
					else {
						closeCommander();
						TempTextMessageHelper.showMessage(NO_REPLAY_MASSAGE, Color.RED);
					}
				}

				@Override
				public void onFail(PeretsError e) {
					closeCommander();
					TempTextMessageHelper.showMessage(NO_REPLAY_MASSAGE, Color.RED);
				}

			}), lastBattleInfo.replayId);
		}
		else {
			closeCommander();
			TempTextMessageHelper.showMessage(NO_REPLAY_MASSAGE, Color.RED);
		}
	}

	private void goRevenge() {
		LocalPerets.startLevel(lastBattleInfo.fromUser, false, true, new LoadingActionListener<StartLevelResult>(

		new IPeretsActionCompleteListener<StartLevelResult>() {
			@Override
			public void onComplete(final StartLevelResult result) {

				Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
					@Override
					public void run() {
						super.run();
						// move to battle screen
						closeCommander();
						// Marks the loaded camp as the opponent's, in defence mode, and stores the
						// inbox message id on the result.
						result.isMyCamp = false;
						result.isDefenceCamp = true;
						result.relatedInboxMessageId = lastBattleInfo._id;

						// revenge battle: the opponent gets a fake loot percent
						result.opponent.spartania.setFakeLootPercent();

						ScreenHelper.showBattleScreen(result);

					}
				}));
			};

			@Override
			public void onFail(PeretsError e) {
				Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
					@Override
					public void run() {
						super.run();
						closeCommander();
						// Shows the server error's own message text, using the overload that takes
						// no colour.
						TempTextMessageHelper.showMessage(e.getMessage());
					}
				}));
			}
		}));

	}
}
