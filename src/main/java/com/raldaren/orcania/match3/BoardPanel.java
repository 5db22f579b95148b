/*
 * Builds the match-three area of the battle HUD: a grass background, a WarriorsDeployGrid of tiles
 * sized from the HUD, and a reset button beside it. The panel is sized first, because the
 * background, grid and button positions all derive from getWidth and getHeight. The button runs a
 * ResetBoardCallback that holds this panel and reaches its board field, so the grid must exist
 * before addResetButton is called.
 */
package com.raldaren.orcania.match3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.hud.BattleHud;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.WarriorsBuildingsCollection;
import com.raldaren.orcania.aa.battle.FightingScreen;

public class BoardPanel extends Group {

	/**
	 * The board.
	 */
	final WarriorsDeployGrid board;

	/**
	 * The model.
	 */
	private FightingScreen model;

	public BoardPanel(WarriorsBuildingsCollection collection, BattleHud hud) {
		super();

		// values
		model = hud.battle;

		// init
		setTouchable(Touchable.childrenOnly);
		// With transform off, the group draws without applying its own matrix, so any rotation or
		// scale set on this panel is not applied.
		setTransform(false);
		// The width scales the tile row's width from a 1280-wide reference to the HUD width: e.g.
		// 100 px tiles, 8 across and a HUD 1920 wide give 800 / 1280 * 1920 = 1200.
		setSize(GameConstants.getConstsData().SIZE_OF_MATCH_THREE_TILE
		* GameConstants.getConstsData().AMOUNT_OF_TILES_HORIZONTALLY
		/ 1280.0f * hud.getWidth(), hud.getHeight());

		final Image grass = new Image(GameHolder.instance.resourceManager.boardBackground);
		grass.addListener(new ClickListener());
		// The background is 39 wider than the panel and placed at x -19, so it overhangs 19 on the
		// left and 20 on the right.
		grass.setSize(getWidth() + 39, getHeight());
		addActor(grass);
		grass.setPosition(-19, 0, Align.bottomLeft);

		// The grid is inset 30 horizontally and 40 vertically and then moved by (12, 25), which
		// leaves 18 free on its right and 15 above it.
		board = new WarriorsDeployGrid(getWidth() - 30, getHeight() - 40, collection, model);
		addActor(board);
		board.moveBy(12, 25);

		setPosition(0, 0, Align.bottomLeft);

		addResetButton();
	}

	/**
	 * Add the reset button.
	 */
	private void addResetButton() {
		final SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.ORANGE, "");

		final Label resetMatch3Text = new Label(LocalizationManager.getCurrentData().RESET_MATCH_THREE_BOARD, new LabelStyle(Assets.Textures.labelFont, Color.WHITE));

		final HorizontalGroup timeGroup = new HorizontalGroup();
		final Image clock = new Image(Assets.Textures.clockIcon);
		// The unary minus applies to the int before concatenation, so a constant of 10 shows as
		// "-10s".
		final Label time = new Label(-GameConstants.getConstsData().TAKE_TIME_FOR_RESET_MATCH_THREE_BOARD.intValue() + "s", new LabelStyle(Assets.Textures.labelFont, Color.WHITE));
		clock.setSize(clock.getWidth() * 0.5f, clock.getHeight() * 0.5f);
		timeGroup.addActor(clock);
		timeGroup.addActor(time);
		timeGroup.center();
		timeGroup.pack();

		final VerticalGroup textGroup = new VerticalGroup();
		textGroup.addActor(resetMatch3Text);
		textGroup.addActor(timeGroup);
		textGroup.center();
		textGroup.pack();

		button.addActor(textGroup);
		textGroup.setPosition(button.getWidth() / 2, button.getHeight() / 2, Align.center);
		// With touch disabled, presses on the text go to the button underneath.
		textGroup.setTouchable(Touchable.disabled);
		textGroup.setTransform(false);
		addActor(button);
		// The button starts 20 past the panel's right edge, exactly where the background's
		// overhang ends.
		button.setPosition(getWidth() + 20, 20, Align.bottomLeft);
		ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.guiSound1, new ResetBoardCallback(this));
	}
}
