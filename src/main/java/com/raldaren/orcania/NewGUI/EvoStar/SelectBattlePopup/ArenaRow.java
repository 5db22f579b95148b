/*
 * Builds the arena row of the battle selection popup: a challenge label, a spacer and a blue
 * attack button. A click first goes through LocalPerets.checkIfAllWarriorsAreTrained, with
 * startArenaBattleAction passed as the follow-up. That action shows loading. In tutorial bot-only
 * mode it fetches an opponent right away. Otherwise it first charges the arena cost in gold and
 * fetches only if the charge succeeds. goGetOpponent asks for opponents matched on new trophies
 * and starts a battle with the first one on the Gdx thread. On a failure or an empty list it hides
 * loading, gives the gold back and shows a message.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TakeResourceHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.User.Profile.ResourcesUses;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.OpponentsListResult;
import com.raldaren.orcania.perets.Results.PeretsError;

import java.util.ArrayList;

public class ArenaRow extends AbstractRankRow {

	public ArenaRow() {
		addDescription();
		addSpace(20);
		addAttackButton();
		pack();
	}

	private void addDescription() {
		Label.LabelStyle labelStyle = new Label.LabelStyle(GameHolder.instance.resourceManager.textFont, com.badlogic.gdx.graphics.Color.WHITE);
		Label lblDesc = new Label(LocalizationManager.getCurrentData().CHALLENGE, labelStyle);
		add(lblDesc);
	}

	private VerticalGroup getButtonActor() {
		VerticalGroup vg = new VerticalGroup();
		Actor labelFight = new Label(LocalizationManager.getCurrentData().FIGHT, new Label.LabelStyle(Assets.Textures.textFont, Color.WHITE));
		vg.addActor(labelFight);

		// Cost and shield details appear once bot-only tutorial fights no longer apply: either
		// SHOULD_GET_BOTS_FOR_TUTORIAL is off, or enough tutorial enemies have been fought. For
		// example, with ATTACKS_FOR_ONLY_BOTS at 3, a player with 2 tutorial fights sees only the
		// fight label, and at 3 the cost row appears.
		if (!GameConstants.getConstsData().SHOULD_GET_BOTS_FOR_TUTORIAL || Perets.gameData().tutorialEnemiesFought >= GameConstants.getConstsData().ATTACKS_FOR_ONLY_BOTS) {
			Table table = new Table();
			// The displayed cost comes from the same CalcHelper.arenaBattleCost call that is used
			// when charging and when giving the gold back.
			Actor labelCost = new Label(CalcHelper.arenaBattleCost().toString(), new Label.LabelStyle(Assets.Textures.textFont, Color.WHITE));
			table.add(labelCost);

			Image gold = new Image(Assets.Textures.goldIcon);
			Image coins = new Image(Assets.Textures.coinsIcon);
			table.add(gold).width(gold.getWidth() * 0.5f).height(gold.getHeight() * 0.5f).left();

			Actor labelShieldReduction = new Label("" + GameConstants.getConstsData().SHIELD_TIME_REDUCTION_FOR_ATTACK, new Label.LabelStyle(Assets.Textures.textFont, Color.WHITE));
			table.add(labelShieldReduction);
			table.add(coins).width(gold.getWidth() * 0.5f).height(gold.getHeight() * 0.5f).left();

			table.pack();
			vg.addActor(table);
		}

		vg.pack();
		return vg;
	}

	/**
	 * Runs as the continuation of the warriors-trained check, so it starts only after that check
	 * has been passed this callback.
	 */
	final AfterMethod startArenaBattleAction() {
		return new AfterMethod() {

			@Override
			public void after() {
				// Loading is shown here so it also covers the charge request; goGetOpponent shows
				// it again, since it can be called on its own.
				GameHolder.instance.showLoading();

				if (CalcHelper.isTutorialBotsOnly()) {
					goGetOpponent();
				} else {
					// The opponent is fetched only after the gold charge completes. A failed
					// charge never reaches goGetOpponent, so nothing is given back on that path.
					TakeResourceHelper.Take(CalcHelper.arenaBattleCost(), ResourcesEnum.gold, ResourcesUses.ArenaBattle, new IPeretsActionCompleteListener() {

						@Override
						public void onComplete(Object response) {
							goGetOpponent();
						}

						@Override
						public void onFail(PeretsError error) {
							// This path has to hide loading itself, because no opponent request
							// follows. The server's error text is shown in red.
							GameHolder.instance.hideLoading();
							TempTextMessageHelper.showMessage(error.getMessage(), com.badlogic.gdx.graphics.Color.RED);
						}
					});
				}
			}
		};
	}

	@Override
	protected Cell addAttackButton() {
		SpartaniaButton btn = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, getButtonColor());
		ActorCenterTextContainer cont = new ActorCenterTextContainer(btn, getButtonActor());
		ClickableFactory.setClick(cont, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, getButtonAction());
		return add(cont);
	}

	@Override
	protected AfterMethod getButtonAction() {
		return new AfterMethod() {

			@Override
			public void after() {
				LocalPerets.checkIfAllWarriorsAreTrained(startArenaBattleAction());
			}
		};
	}

	@Override
	protected ButtonColor getButtonColor() {
		return ButtonColor.BLUE;
	}

	@Override
	protected String getButtonName() {

		// The button text comes from getButtonActor instead, so no name string is supplied.
		return null;
	}

	public void goGetOpponent() {
		GameHolder.instance.showLoading();

		// Opponents are matched using the player's id and their current new-trophies count from
		// the local game data.
		Perets.getOpponentByNewTrophies(Perets.getUserId(), Perets.gameData().resources.getNewTrophies(), new IPeretsActionCompleteListener<OpponentsListResult>() {
			@Override
			public void onComplete(final OpponentsListResult result) {

				// Continue on the Gdx thread.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {

						// An empty result is handled as a failure: the battle cost is refunded.
						if (result.getOpponents().isEmpty()) {
							onFail(null);
							return;
						}
						GameHolder.instance.hideLoading();
						ArrayList<OpponentIdentificationModel> opponents = result.getOpponents();
						// Only the first opponent is used.
						GameHolder.instance.startOpponentBattle(opponents.get(0));
					}
				});
			}

			// Also called from the empty-result branch with a null error, so the error object is
			// never read here. A generic localized message is shown instead.
			@Override
			public void onFail(PeretsError error) {
				// Refund the battle cost.
				GameHolder.instance.hideLoading();
				TakeResourceHelper.Give(CalcHelper.arenaBattleCost(), ResourcesEnum.gold);
				TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().NO_BRAVE);
			}
		});
	}
}
