/*
 * Floating indicator above a resource-mining building that shows how much has been collected, with
 * the currency icon underneath. Three repeating actions drive it: the amount label refreshes every
 * 0.1 s, the visibility check runs every 0.1 s, and the whole container bobs up and down.
 * Visibility changes are queued as actions, and the inTransition flag stops a second change being
 * queued before the first has run.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;

public class BuildingCollectingContainer extends BaseContainer {

	private Image icon;
	private PeretsBuilding building;
	private Currency currency;
	/**
	 * Its text is replaced on the first tick of the refresh action.
	 */
	final Label amount;
	/**
	 * True from the moment a show or hide action is queued until that action has run.
	 */
	boolean inTransition = false;

	/**
	 * Set from outside; while it is true, the indicator is hidden on the next status check.
	 */
	public boolean isBuildingRuined = false;

	public BuildingCollectingContainer(PeretsBuilding building, Currency currency) {
		super(65, 70);
		this.building = building;
		setOrigin(Align.bottom);
		this.currency = currency;
		this.icon = new Image();

		amount = new Label("425", new LabelStyle(GameHolder.instance.resourceManager.amountFont, Color.WHITE));

		// Only gems, gold and food get an icon; any other currency keeps the empty Image created
		// above. The scales are applied around each icon's centre.
		switch (currency) {
			case gems:
				icon = new Image(AtlasManager.getCurrencyRegion(Currency.gems));
				icon.setOrigin(icon.getWidth() / 2, icon.getHeight() / 2);
				icon.setScale(0.8f);
				break;
			case gold:

				icon = new Image(AtlasManager.getCurrencyRegion(Currency.gold));
				icon.setOrigin(icon.getWidth() / 2, icon.getHeight() / 2);
				icon.setScale(0.75f);
				break;
			case food:
				icon = new Image(AtlasManager.getCurrencyRegion(Currency.food));
				icon.setOrigin(icon.getWidth() / 2, icon.getHeight() / 2);
				icon.setScale(0.8f);
				break;
			default:
				break;

		}

		// Centres the icon in the 65 x 70 container.
		icon.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

		amount.addAction(Actions.forever(Actions.sequence(new Action() {
			@Override
			public boolean act(float delta) {
				// Reads the building's current collected amount on every tick, so the label
				// follows collection without any event.
				String s = NumberFormatter.format(building.getAsTile().getAsResourceMinerBuilding().getCollectedAmount());
				if (amount.getStyle().font == GameHolder.instance.resourceManager.amountFont) {
					amount.setStyle(new LabelStyle(GameHolder.instance.resourceManager.amountFont, Color.WHITE));
				}

				amount.setSize(amount.getPrefWidth(), amount.getPrefHeight());
				// Anchors the label's centre at the container's top edge, above the icon.
				amount.setPosition(getWidth() / 2, getHeight(), Align.center);
				amount.setText(s);
				return true;
			}
		}, Actions.delay(0.1f))));

		addActor(icon);
		addActor(amount);

		addAction(Actions.forever(Actions.sequence(new Action() {
			@Override
			public boolean act(float delta) {
				updateStatus();
				return true;
			}
		}, Actions.delay(0.1f))));
		// Moves 10 units up over 1 s and back down over 1 s, forever, giving a 2 s bob cycle.
		addAction(Actions.forever(Actions.sequence(Actions.moveBy(0f, 10, 1f), Actions.moveBy(0f, -10, 1f))));
	}

	private boolean shouldBeVisible() {
		// Visible only for a miner building that has something to collect, is not in progress and
		// is not marked ruined.
		return building.isMinerBuilding() && building.getAsTile().getAsResourceMinerBuilding().getCollectedAmount() > 0 && !building.isInProgress() && !isBuildingRuined;
	}

	private void showUp() {
		if (inTransition==false) {
			inTransition = true;
			addAction(Actions.sequence(Actions.visible(true), new Action() {
				@Override
				public boolean act(float delta) {
					inTransition = false;
					return true;
				}
			}));
		}
	}

	final void updateStatus() {
		boolean shouldBeVisible = shouldBeVisible();
		// Acts only when the current visibility differs from the desired one, so steady states
		// queue no actions.
		if (isVisible() && !shouldBeVisible) {
			hide();
		} else if (!isVisible() && shouldBeVisible) {
			showUp();
		}
	}

	/**
	 * The visibility change happens when the queued action next runs, not immediately. Calls made
	 * while a transition is pending are ignored.
	 */
	public void hide() {

		if (inTransition==false) {
			inTransition = true;
			addAction(Actions.sequence(Actions.visible(false), new Action() {
				@Override
				public boolean act(float delta) {
					inTransition = false;
					return true;
				}
			}));
		}

	}

}
