/*
 * Builds one table row for a friend opponent: spacing, the friend's lootable food and gold, and an
 * orange scout button. The row asks Perets game data whether this friend was already attacked and
 * dims the button at build time; the click handler asks again before marking the friend and
 * starting a level against them.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Perets;

public class FriendRowContainer extends AbstractRankRow {
	OpponentIdentificationModel player;
	Actor attackBtn;

	public FriendRowContainer(OpponentIdentificationModel player) {
		super(player);

		this.player = player;

		this.addSpace(280);
		this.addCurrency(player.spartania.getAvailableLootFood(false), AtlasManager.getCurrencyRegion(Currency.food), true, false);
		this.addCurrency(player.spartania.getAvailableLootGold(false), AtlasManager.getCurrencyRegion(Currency.gold), true, false);
		this.addSpace(50);
		// The cell holds the text container wrapping the button, so dimming it fades both button
		// and label.
		Cell buttonCell = addAttackButton().expandX().align(Align.center);
		if (Perets.gameData().isAttackedAlready(player)) {
			attackBtn = buttonCell.getActor();
			attackBtn.getColor().a = 0.5f;
		}
		this.pack();
	}

	@Override
	protected Cell addAttackButton() {
		SpartaniaButton attackButton = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, ButtonColor.ORANGE);
		ActorCenterTextContainer attackTC = new ActorCenterTextContainer(attackButton, new Label(getButtonName(), new Label.LabelStyle(getButtonFont(), Color.WHITE)));
		ClickableFactory.setClick(attackTC, EvoActions.basicGUI, Sounds.guiSound1, getButtonAction());
		// The name goes on the inner button, not on the container added to the row.
		attackButton.setName("OPPONENT_ACTION_BUTTON");
		return this.add(attackTC);
	}

	@Override
	protected void addCurrency(Long quantity, TextureRegion textureRegion, boolean shouldFormat, boolean loot) {
		// tmpLbl is never added; its sample text only fixes the column width so rows line up
		// whatever the real amount. This class always passes loot false, so "10,000" is the
		// sample.
		Label tmpLbl = new Label(loot ? "1,000" : "10,000", new Label.LabelStyle(GameHolder.instance.resourceManager.defaultFont, Color.WHITE));
		Label qLabel = new Label(shouldFormat ? NumberFormatter.format(quantity) : quantity.toString(), new Label.LabelStyle(GameHolder.instance.resourceManager.defaultFont, Color.WHITE));
		Image a = new Image(textureRegion);

		qLabel.pack();

		HorizontalGroup hg = new HorizontalGroup();
		hg.align(Align.center);
		hg.addActor(a);
		hg.addActor(qLabel);
		hg.pack();
		hg.setScale(0.8f);
		// Only the sample's width is scaled: an icon 40 wide and a sample 60 wide give 40 + 60 ×
		// 0.8 = 88.
		this.add(hg).align(Align.topRight).width(a.getWidth() + tmpLbl.getPrefWidth() * hg.getScaleX());
	}

	@Override
	protected AfterMethod getButtonAction() {
		return new AfterMethod() {

			@Override
			public void after() {
				if (!Perets.gameData().isAttackedAlready(player)) {
					// Marking before startLevel means this check, and rows built later, already
					// see the friend as attacked.
					Perets.gameData().setAsAttacked(player);
					GameHolder.instance.startLevel(player._id, false, true, true);
				} else {
					// the button is only kept when the friend was already attacked at creation
					if (attackBtn != null) {
						attackBtn.getColor().a = 0.5f;
					}
					TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().FRIEND_RESTING, Color.RED);
				}
			}
		};
	}

	@Override
	protected String getButtonName() {
		return LocalizationManager.getCurrentData().SCOUT;
	}
}
