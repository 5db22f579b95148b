/*
 * Lays out a full-screen special offer. A rotating effect sits behind a table that has a trumpet
 * container on each side of the content column and a timer row below. The content column stacks a
 * green greeting with the player's name, a title, the offer's store container, and a buy and a
 * not-now button. Buying requests a purchase of the offer's SKU and closes the popup; not-now only
 * closes it. The offer passed in supplies the SKU for both the image lookup and the purchase.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.StoreHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.StoreSpecialOfferContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Timers.ActiveSpecialOfferTimer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.WinningRotationActor;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.SpecialOfferResources;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.SpecialOfferResult;

public class SpecialOfferActor extends WidgetGroup
{

	/**
	 * Read by the buy callback and by getImage for activeOfferSku.
	 */
	SpecialOfferResult offer;

	public SpecialOfferActor(SpecialOfferResult offer)
	{
		this.offer = offer;
		WinningRotationActor rotation = new WinningRotationActor();
		setFillParent(true);
		// Added before init's container, so it is drawn underneath the layout.
		this.addActor(rotation);
		init();
	}

	private Actor getButtons()
	{
		HorizontalGroup group = new HorizontalGroup();

		group.addActor(getBuyButton());
		group.space(50f);
		group.addActor(getCancelButton());
		// Sized to its preferred size, so the enclosing table cell gets the full width of both
		// buttons plus the 50 px gap.
		group.setSize(group.getPrefWidth(), group.getPrefHeight());
		// Only the buttons take touches; the gap between them passes touches through.
		group.setTouchable(Touchable.childrenOnly);
		return group;
	}

	private Actor getBuyButton()
	{
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_MEDIUM, ButtonColor.GREEN, LocalizationManager.getCurrentData().DO_WANT);
		ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod()
		{
			@Override
			public void after()
			{
				// The purchase is requested first, then the popup closes.
				StoreHelper.purchaseItem(offer.activeOfferSku);
				PopupHelper.closePopup();
			}
		});
		return button;
	}

	private Actor getCancelButton()
	{
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_MEDIUM, ButtonColor.ORANGE, LocalizationManager.getCurrentData().NOT_NOW);
		ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod()
		{
			@Override
			public void after()
			{
				PopupHelper.closePopup();
			}
		});
		return button;
	}

	private Table getContentTable()
	{
		Table table = new Table();

		// Negative top padding pulls the greeting 50 px upward into the space above its row.
		table.add(getUsername()).padBottom(5f).padTop(-50f).row();
		table.add(getTitle()).row();
		table.add(getImage()).row();
		table.add(getButtons());
		return table;
	}

	private Label getDescription()
	{
		return new Label(LocalizationManager.getCurrentData().GREAT_POWER, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
	}

	private Group getImage()
	{
		// Expects the product data to hold an entry for the offer's SKU; that entry's result
		// resources feed the store container.
		SpecialOfferResources specialSKU = Perets.StaticProductsData.items.get(offer.activeOfferSku).result.resources;
		StoreSpecialOfferContainer storeContainer = new StoreSpecialOfferContainer(offer.activeOfferSku, specialSKU, false);
		storeContainer.setScale(0.9f);
		return storeContainer;
	}

	private HorizontalGroup getTimer()
	{
		ActiveSpecialOfferTimer timer = new ActiveSpecialOfferTimer();
		HorizontalGroup group = new HorizontalGroup();
		Label availalbeFor = new Label(LocalizationManager.getCurrentData().AVAILABLE_FOR, new LabelStyle(Assets.Textures.labelFont, Color.WHITE));
		// The group is sized by hand: label width plus timer width, and the timer's height.
		group.setSize(availalbeFor.getPrefWidth() + timer.getWidth(), timer.getHeight());
		group.addActor(availalbeFor);
		group.addActor(timer);

		group.setPosition(getWidth() * 0.9f, 20f, Align.bottom);
		return group;
	}

	private Label getTitle()
	{
		return new Label(LocalizationManager.getCurrentData().CONGRATS_OFFER, new LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
	}

	private Actor getUsername()
	{
		Group group = new Group();
		// Formats the DEAR_COMMANDER template with the player's name from the game data.
		Label label = new Label(LocalizationManager.format(LocalizationManager.getCurrentData().DEAR_COMMANDER, Perets.gameData().name), new LabelStyle(Assets.Textures.highlightFont, Color.GREEN));
		group.setSize(label.getPrefWidth(), label.getPrefHeight());
		group.addActor(label);
		return group;
	}

	private void init()
	{
		Table table = getContentTable();

		Table container = new Table();
		container.add(new TrumpetsContainer(false)).align(Align.topLeft);
		container.add(table);
		container.add(new TrumpetsContainer(true)).align(Align.topRight).row();
		// colspan(3) lets the timer row span both trumpet columns and the content column.
		container.add(getTimer()).colspan(3);
		// Moves the content table to the end of the container's children, so it is drawn over the
		// trumpets.
		table.toFront();
		container.setFillParent(true);
		addActor(container);
	}
}
