/*
 * Builds a vertical card for buying one chest: an animated chest preview, the chest name, a green
 * price button with a ribbon, and a last row that holds either a deal countdown or an empty label.
 * The shown price is discounted only when the deal store reports an available CHEST deal for this
 * chest level. Clicking the button works out the price again and opens a BuyChestApproval popup
 * with it. The card registers on the event bus so that refreshChestData can rebuild every row when
 * a matching deal event arrives or when the countdown ends.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.PriceWithDiscountLabel;
import com.raldaren.orcania.NewGUI.EvoStar.Timers.AmbrosiaDealTimer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.fighting.unitart.ChestAnimationSet;
import com.raldaren.orcania.spine.view.ChestView;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.AmbrosiaDealType;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AmbrosiaDealInfo;

/**
 * Shows a chest with its name and a button to buy it.
 */
public class BuyChestActor extends Table {

	/**
	 * Name and base price are kept so that a rebuild and the approval popup can reuse them.
	 */
	String chestName;
	long price;

	/**
	 * Kept so that refreshChestData can pass the same preview scale back into init.
	 */
	private float maxScale;
	private Table priceTBL;

	/**
	 * Serial number, used both to look up the ChestLevel and as the deal key that is compared
	 * against an event's amount.
	 */
	int chestLevel;
	private PriceWithDiscountLabel priceLabel;
	private float chestScale;

	/**
	 * The boxed Integer and Long are unboxed on assignment, so a null argument throws
	 * NullPointerException here.
	 */
	public BuyChestActor(Integer chestLevel, Long price, String name, float chestScale, float maxChestScale) {
		this.price = price;
		this.chestLevel = chestLevel;
		this.chestScale = chestScale;
		this.chestName = name;
		this.maxScale = maxChestScale;
		init(name, maxChestScale);

		// Registration lets the @Subscribe method refreshChestData receive AmbrosiaDealInfo
		// events.
		EventBus.register(this);
	}

	/**
	 * check if this chest has deal, using staticAmbrosiaDeals
	 */
	final boolean doesChestHaveDeal(){
		// Deals are looked up by chestLevel, the same key refreshChestData compares against
		// aDealInfo.amount.
		return Perets.staticAmbrosiaDeals.hasAvailableDealsOfType(AmbrosiaDealType.CHEST, chestLevel);
	}

	/**
	 * chestScale drives the animation itself, while scale multiplies the view's size on top of
	 * that. For example, a 200-wide view with scale 0.8 becomes 160 wide, and the container is
	 * sized to match so the chest is centred at x 80.
	 */
	private Group getChestActor(float scale) {
		ChestAnimationSet cas = new ChestAnimationSet(ChestLevel.getBySerialNumber(chestLevel));
		ChestView chestRegion = new ChestView(ChestLevel.getBySerialNumber(chestLevel), chestScale, cas.createActor(chestScale), true);
		chestRegion.playOpening();
		Group chestContainer = new Group();
		chestRegion.setSize(chestRegion.getWidth() * scale, chestRegion.getHeight() * scale);
		// The container is sized after the view is resized, so both end up with the same scaled
		// dimensions.
		chestContainer.setSize(chestRegion.getWidth(), chestRegion.getHeight());

		chestRegion.setPosition((chestContainer.getWidth() / 2), (chestContainer.getHeight() / 2), Align.center);

		chestContainer.addActor(chestRegion);
		return chestContainer;
	}

	private Actor getPriceButton() {
		SpartaniaButton priceButton = new SpartaniaButton(ButtonShape.RECTANGLE_MEDIUM, ButtonColor.GREEN);
		Actor priceContainer = getPriceContainer();
		priceContainer.setPosition((priceButton.getWidth() / 2), (priceButton.getHeight() / 2), Align.center);
		priceButton.addActor(priceContainer);

		// Add ribbon
		Image ribbon = new Image(Assets.Textures.ribbon);
		ribbon.setOrigin(Align.center);
		ribbon.setScale(.85f);
		ribbon.rotateBy(-10);
		// The ribbon is scaled to 0.85 and tilted -10 degrees around its centre, and its top-right
		// corner sits 3 px beyond the button's top-right corner.
		ribbon.setPosition(priceButton.getWidth() + 3, priceButton.getHeight() + 3, Align.topRight);
		priceButton.addActor(ribbon);

		ClickableFactory.setClick(priceButton, EvoActions.basicGUI, Sounds.changeTabs, onClickAction());
		return priceButton;
	}

	private Actor getPriceContainer() {
		// Replaced on every rebuild, so the field always points at the table currently shown.
		priceTBL = new Table();

		boolean hasDeal = doesChestHaveDeal();

		// The discount multiplier is read from the CHEST deal without a level, and the cast
		// truncates. For example, price 100 at 0.8 gives 80, and 99 at 0.75 gives 74.
		long displayPrice = hasDeal ? (long) (Perets.staticAmbrosiaDeals.getDealOfType(AmbrosiaDealType.CHEST).getDicountMultiplier() * price) : price;

		// The label receives both the base and the shown price plus the deal flag; the anonymous
		// subclass only supplies the price font.
		priceLabel = new PriceWithDiscountLabel(price, displayPrice, hasDeal) {

			@Override
			protected BitmapFont getFont() {
				return Assets.Textures.priceFont;
			}
		};
		priceTBL.add(priceLabel);

		Image ruby = new Image(Assets.Textures.gemIcon);
		priceTBL.add(ruby);
		priceTBL.pack();

		return priceTBL;
	}

	private AfterMethod onClickAction() {
		return new AfterMethod() {

			@Override
			public void after() {
				// display dynamic price if discount exists
				long displayPrice = doesChestHaveDeal() ? (long) (Perets.staticAmbrosiaDeals.getDealOfType(AmbrosiaDealType.CHEST).getDicountMultiplier() * price) : price;

				PopupHelper.showPopup(new BuyChestApproval(displayPrice, chestLevel, chestName));
			}
		};
	}

	/**
	 * Only appends rows, so a rebuild must clear the children first, as refreshChestData does.
	 */
	public void init(String name, float chestMaxScale) {
		Group chestContainer = getChestActor(chestMaxScale);

		// The cell is fixed to the container's scaled size so the table does not stretch the
		// preview.
		add(chestContainer).width(chestContainer.getWidth()).height(chestContainer.getHeight()).row();

		add(new Label(name, new LabelStyle(Assets.Textures.titleFont, Colors.SKY_BLUE))).padBottom(15).row();

		add(getPriceButton()).row();

		// if this chest has deal
		if (doesChestHaveDeal()) {
			// insert timer
			AmbrosiaDealTimer timer = new AmbrosiaDealTimer() {

				@Override
				protected void doOnFinish() {
					// refresh me
					refreshChestData(null);
				}

				@Override
				public AmbrosiaDealType getDealType() {
					return AmbrosiaDealType.CHEST;
				}
			};
			timer.setPosition(getWidth() / 2, -1, Align.center);
			add(timer);
		} else {
			// insert empty actor to keep the height
			Label empty = new Label("", new LabelStyle(Assets.Textures.regularFont, Color.WHITE));
			empty.pack();
			add(empty);
		}

		// Sizes the table to the preferred size of all its rows.
		pack();
	}
	
	// rebuilds the content when the deals change (null means always)
	@Subscribe
	public void refreshChestData(AmbrosiaDealInfo aDealInfo){
		// Rebuilds only for CHEST events whose amount equals this level. For example, a deal event
		// with amount 2 refreshes only the level-2 card.
		if(aDealInfo == null || (aDealInfo.dealType.equals(AmbrosiaDealType.CHEST) && aDealInfo.amount == chestLevel)){
			// Without clearing, init would append a second set of rows under the old ones.
			clearChildren();
			init(chestName, maxScale);
		}
	}
}
