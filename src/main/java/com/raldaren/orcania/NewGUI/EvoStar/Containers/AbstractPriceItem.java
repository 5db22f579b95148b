/*
 * Base tile for a priced store item; a subclass supplies the title, its font and the currency.
 * setItem puts a white title at the top edge, then creates the price label and currency icon. init
 * lays the label and icon side by side in a row below the title. updatePrice changes the text and
 * rebuilds that row, so setItem must run before it, since priceLbl and titleLbl are null until
 * then. The title, price and icon are all set untouchable after each build.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.PriceWithDiscountLabel;
import com.raldaren.orcania.assets.AtlasManager;

public abstract class AbstractPriceItem extends ActorBaseContainer {

	protected Image icon;
	protected PriceWithDiscountLabel priceLbl;
	protected Label titleLbl;
	protected BitmapFont priceLblFont;
	private Table chainContainer;

	public AbstractPriceItem(Actor container) {
		super(container);
	}

	private void init() {
		// The previous row is removed first, so repeated price updates do not stack rows on the
		// tile.
		if (chainContainer != null) {
			chainContainer.remove();
		}
		chainContainer = new Table();

		if (this.priceOrderIconFirst()) {
			chainContainer.add(icon);
			chainContainer.add(priceLbl);
		}
		else {
			chainContainer.add(priceLbl);
			chainContainer.add(icon);
		}

		chainContainer.setSize(chainContainer.getPrefWidth(), chainContainer.getPrefHeight());
		// The row's top edge goes getPriceExtraHeight above the title's bottom. On a 200-high tile
		// with a 40-high title, the title is centred at y 180 with its bottom at 160, so the row's
		// top sits at 170.
		chainContainer.setPosition(this.getWidth() / 2f, titleLbl.getY() + this.getPriceExtraHeight(), Align.top);
		chainContainer.toFront();

		this.addActor(chainContainer);

		chainContainer.setTouchable(Touchable.disabled);

		// Packing after the cells are added lays them out at their preferred sizes.
		chainContainer.pack();
	}

	private void setAllUntouchable() {
		titleLbl.setTouchable(Touchable.disabled);
		priceLbl.setTouchable(Touchable.disabled);
		icon.setTouchable(Touchable.disabled);
	}

	/**
	 * false puts the price before the icon; an override returning true swaps them.
	 */
	public boolean priceOrderIconFirst() {
		return false;
	}

	protected float getPriceExtraHeight() {
		return 10f;
	}

	@Override
	public void act(float delta) {

		super.act(delta);
	}

	protected abstract String getTitle();

	protected abstract BitmapFont getFont();

	protected abstract Currency getCurrency();

	protected Image getIcon(Currency currency) {
		// special and any unmatched currency keep an empty Image; a null currency throws
		// NullPointerException at the switch.
		Image val = new Image();
		switch (currency) {
		case food:
			val = new Image(AtlasManager.getCurrencyRegion(Currency.food));
			break;
		case gold:
			val = new Image(AtlasManager.getCurrencyRegion(Currency.gold));
			break;
		case gems:
			val = new Image(AtlasManager.getCurrencyRegion(Currency.gems));
			break;
		case luckyCoins:
			val = new Image(AtlasManager.getCurrencyRegion(Currency.luckyCoins));
			break;
		case special:
			val = new Image();
			break;
		default:
			break;
		}
		val.setOrigin(Align.center);
		return val;
	}

	protected void setFontsAndIcons(Currency currency) {
		// The price font is always resourceManager.titleFont, whatever the currency.
		priceLblFont = GameHolder.instance.resourceManager.titleFont;
		icon = getIcon(currency);
	}

	public void setItem() {
		setFontsAndIcons(this.getCurrency());

		titleLbl = new Label(getTitle(), new LabelStyle(getFont(), Color.WHITE));
		titleLbl.setSize(titleLbl.getPrefWidth(), titleLbl.getPrefHeight());
		titleLbl.setPosition(this.getWidth() / 2f, this.getHeight() - titleLbl.getPrefHeight() / 2f, Align.center);

		// The override reads the priceLblFont field each time the font is asked for.
		priceLbl = new PriceWithDiscountLabel(0, 0, false) {
			@Override
			protected BitmapFont getFont() {
				return priceLblFont;
			}
		};

		this.addActor(titleLbl);
		init();
		setAllUntouchable();
	}

	public void updatePrice(String priceTxt) {
		updatePrice(priceTxt, false);
	}

	public void updatePrice(String priceTxt, boolean setUntouchable) {
		// The same text is passed as the discount price, but it is not shown, because
		// showVipDiscount is false.
		updatePrice(priceTxt, priceTxt, setUntouchable, false);
	}

	public void updatePrice(String priceTxt, String discountPrice, boolean setUntouchable, boolean showVipDiscount) {
		priceLbl.updateNormalPriceText(priceTxt);
		if (showVipDiscount) {
			priceLbl.updateDiscountPriceText(discountPrice);
		}

		this.setAllUntouchable();
		// The row is rebuilt so it sizes itself to the new price text.
		this.init();

		// This flag only tints the price dark grey; the children are made untouchable on every
		// call either way.
		if (setUntouchable) {
			priceLbl.setColor(Color.DARK_GRAY);
		}
	}
}
