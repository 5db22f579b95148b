/*
 * Confirmation popup for buying a chest with gems, sized to three fifths of the message stage and
 * titled with the chest name. It shows a chest preview with its description and a green button
 * that shows the price and a gem icon. Pressing the button closes the popup and then asks
 * TakeResourceHelper to take the gems. Only in the completion callback are the purchase recorded,
 * the prize built and credited, the CHEST deal for this level consumed, and an OpenChestContainer
 * created for the opened chest.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.Enums.ChestState;
import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TakeResourceHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.fighting.unitart.ChestAnimationSet;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.spine.view.ChestView;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Models.User.Profile.ChestPrizeModel;
import com.raldaren.orcania.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.orcania.perets.Models.User.Profile.GainedGemsLog;
import com.raldaren.orcania.perets.Models.User.Profile.SpentGemsLog;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.AmbrosiaDealType;
import com.raldaren.orcania.perets.Results.PeretsError;

public class BuyChestApproval extends BasePopup {

	/**
	 * Applied twice: once to the ChestView and its animation actor, then again to the view's size.
	 */
	private float CHEST_SCALE = .25f;

	long price;
	int chestLevel;

	private String chestName;

	public BuyChestApproval(long price, int chestLevel, String name) {
		// Float arithmetic; for example, a 1280 by 720 stage gives a 768 by 432 popup.
		super(GameHolder.instance.messageStage.getWidth() * 3 / 5, GameHolder.instance.messageStage.getHeight() * 3 / 5);
		this.price = price;
		this.chestLevel = chestLevel;
		this.chestName = name;

		setContent();
	}

	private void addButton() {
		SpartaniaButton buttonOK = getButtonOK();
		// The value 4 is libGDX's Align.bottom, so the button's bottom centre sits on the popup's
		// bottom edge.
		buttonOK.setPosition(this.getWidth() / 2, 0, 4);

		ClickableFactory.setClick(buttonOK, EvoActions.basicGUI, Sounds.changeTabs, purchaseAction());
		addActor(buttonOK);
	}

	private void addChestInfo() {
		Table chestInfo = additionalActor();
		// The preview and description block is centred at 40% of the popup height, above the
		// button.
		chestInfo.setPosition(this.getWidth() / 2, this.getHeight() * .4f, Align.center);
		addActor(chestInfo);
	}

	private Actor getChest() {
		ChestAnimationSet cas = new ChestAnimationSet(ChestLevel.getBySerialNumber(chestLevel));
		ChestView chestRegion = new ChestView(ChestLevel.getBySerialNumber(chestLevel), CHEST_SCALE, cas.createActor(CHEST_SCALE), true);

		Group chestContainer = new Group();
		// For example, a 400-wide view at 0.25 becomes 100 wide, and the container takes the same
		// size.
		chestRegion.setSize(chestRegion.getWidth() * CHEST_SCALE, chestRegion.getHeight() * CHEST_SCALE);
		chestContainer.setSize(chestRegion.getWidth(), chestRegion.getHeight());

		chestRegion.setPosition((chestContainer.getWidth() / 2), (chestContainer.getHeight() / 2), Align.center);

		chestContainer.addActor(chestRegion);
		return chestContainer;
	}

	private Actor getPriceContainer() {
		Table priceContainer = new Table();
		// The price arrives already final (BuyChestActor passes the discounted value), so it is
		// shown as plain text without discount styling.
		Label lable = new Label("" + price, new LabelStyle(Assets.Textures.priceFont, Color.WHITE));
		priceContainer.add(lable);

		Image ruby = new Image(Assets.Textures.gemIcon);
		priceContainer.add(ruby);
		priceContainer.pack();
		return priceContainer;
	}

	final void purchaseForGems(){
		// Nothing is granted unless the gem deduction reports completion; the failure callback
		// leaves game data as it is.
		TakeResourceHelper.Take(price, ResourcesEnum.gems, null, new IPeretsActionCompleteListener() {
			
			@Override
			public void onFail(PeretsError errorData) {
				
			}
			
			@Override
			public void onComplete(Object d) {
				D.buyChestOfType(ChestLevel.getBySerialNumber(chestLevel));
				D.gemsOutComeReportLog(price, SpentGemsLog.chestBuy);
				
				// The chest is modelled as already OPENED with the freshly built prize, and that
				// slot data is handed to OpenChestContainer.
				final ChestPrizeModel currentPrize = CalcHelper.buildChestPrize(chestLevel);

				final ChestSlotData chestPurchased = new ChestSlotData(chestLevel, ChestState.OPENED, 0L, currentPrize);
				// The prize fields are boxed numbers; gold, food and gems are credited at once,
				// before the opening view is created.
				D.addGold(currentPrize.gold.longValue());
				D.addFood(currentPrize.food.longValue());
				D.addGems(currentPrize.gems.longValue());
				
				// Gem income is logged only when the prize actually contains gems.
				if (currentPrize.gems > 0) D.gemsIncomeReportLog(currentPrize.gems, GainedGemsLog.gemsFromChest);
				
				if(currentPrize.collectibles != null) D.addCards(currentPrize.collectibles);
				//consume dealchest just in case it is a deal
				Perets.staticAmbrosiaDeals.consumeDeal(AmbrosiaDealType.CHEST, chestLevel);
				new OpenChestContainer(chestPurchased, -1);
			}
		});
		
		
	}

	/**
	 * Order matters: the title, then the button at the bottom, then the chest block positioned
	 * relative to the popup size.
	 */
	private void setContent() {
		addTitle();

		addButton();

		addChestInfo();
	}

	protected Table additionalActor() {
		Table content = new Table();

		// A 10 px gap separates the preview from the description, and packing gives the table a
		// size before addChestInfo centres it.
		content.add(getChest()).padBottom(10).row();
		content.add(new ChestDescriptionTable(chestLevel, true));
		
		content.pack();

		return content;
	}

	protected SpartaniaButton getButtonOK() {
		SpartaniaButton priceButton = new SpartaniaButton(ButtonShape.RECTANGLE_MEDIUM, ButtonColor.GREEN);
		Actor priceContainer = getPriceContainer();
		priceContainer.setPosition((priceButton.getWidth() / 2), (priceButton.getHeight() / 2), Align.center);
		priceButton.addActor(priceContainer);
		return priceButton;
	}

	@Override
	protected String getTitleString() {
		return chestName;
	}

	protected AfterMethod purchaseAction() {
		AfterMethod am = new AfterMethod() {

			@Override
			public void after() {
				// The popup is closed before the payment starts, so the approval dialog is gone
				// whatever the outcome.
				PopupHelper.closePopup();
				purchaseForGems();
			}
		};
		return am;
	}
}
