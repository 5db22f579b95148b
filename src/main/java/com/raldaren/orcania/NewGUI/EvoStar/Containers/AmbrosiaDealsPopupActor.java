/*
 * Full-screen popup listing active Ambrosia deals over a rotating-rays background. init builds a
 * vertical column holding a description, a row of deal items and a cancel button, with one item
 * per index of each active deal type. Chest, collectible and coin deals each map to their own buy
 * actor. A coin deal sets isShowingCoins during init, and the constructor reads that flag
 * afterwards to decide whether to add the lucky coins counter. The gems bar is added last, on top.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.IconGemsBar;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.BuyCollectibleActor;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.StoreHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.StoreItemContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.WheelOfFortunePopup.LuckyCoinsTable;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.WinningRotationActor;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.User.Profile.ChestDataModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.AmbrosiaDealDataModel;
import com.raldaren.orcania.perets.Results.AmbrosiaDealType;

import java.util.HashMap;

public class AmbrosiaDealsPopupActor extends WidgetGroup
{
	private HorizontalGroup	dealsGroup;
	private Group screenGroup;
	/**
	 * Set only when init adds a coin deal; it stays false if no coin deal had an item id.
	 */
	private boolean isShowingCoins = false;
	private HashMap<AmbrosiaDealType, AmbrosiaDealDataModel> deals;
	public AmbrosiaDealsPopupActor( HashMap<AmbrosiaDealType, AmbrosiaDealDataModel> dealsF)
	{
		this.deals = dealsF;
		
		WinningRotationActor rays = new WinningRotationActor();
		this.setFillParent(true);
		this.addActor(rays);

		// init must run before the isShowingCoins check below, since only init can set the flag.
		this.init();
		
		addScreenGroup();
		
		if(isShowingCoins)
		{
			addLuckyCoinsAmount();
		}
		
		addGemsBar();
	}
	
	private void addGemsBar()
	{

		Actor gemsBar = new IconGemsBar();
		screenGroup.addActor(gemsBar);
		// Centred at 90% of screenGroup's width and 97% of its height, near its top-right corner.
		gemsBar.setPosition(screenGroup.getWidth()*0.9f, screenGroup.getHeight()*0.97f,Align.center);
	}
	
	private void addLuckyCoinsAmount()
	{
		LuckyCoinsTable lct = new LuckyCoinsTable(true);
		lct.setName("coinActorToCollectTo");
		lct.setPosition(screenGroup.getWidth()*0.7445313F, screenGroup.getHeight()*0.115F,Align.center);
		screenGroup.addActor(lct);
	}
	
	private void addScreenGroup()
	{
		screenGroup = new Group();
		// screenGroup is added after the deal column, so it sits above it. With touch disabled,
		// neither it nor its children catch clicks, which leaves the deal buttons beneath usable.
		screenGroup.setTransform(false);
		screenGroup.setSize(GameHolder.instance.tutorialStage.getWidth(), GameHolder.instance.tutorialStage.getHeight());
		screenGroup.setPosition(0,0,Align.center);
		screenGroup.setTouchable(Touchable.disabled);
		
		addActor(screenGroup);
	}
	
	private Actor getCancelButton()
	{
		SpartaniaButton cancelButton = new SpartaniaButton(ButtonShape.RECTANGLE_MEDIUM, ButtonColor.ORANGE, LocalizationManager.getCurrentData().NOT_NOW);
		ClickableFactory.setClick(cancelButton, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod()
		{

			@Override
			public void after()
			{
				PopupHelper.closePopup();
			}
		});

		return cancelButton;
	}
	
	private Label getDescription()
	{
		Label lab = new Label(LocalizationManager.getCurrentData().GREAT_POWER, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
		return lab;
	}

	public void addDealByTypeAndIndex(AmbrosiaDealType dealType,int index)
	{
		switch (dealType) {
		case CHEST:
			Group chestGroup = new Group();
			chestGroup.setTransform(false);
			
			// Chest data is looked up with index+1, while BuyChestActor receives the raw index.
			ChestDataModel chestData = Perets.StaticChestsListData.result.getChestByIndex(index+1);
			BuyChestActor buyChest = new BuyChestActor(index, chestData.priceForBuying, chestData.name, 0.3f, 0.3f);
			chestGroup.addActor(buyChest);
			buyChest.setPosition(0, 0,Align.bottomLeft );
			// The extra 150 of height leaves empty room above the chest, which is anchored at the
			// bottom-left of its group.
			chestGroup.setSize(buyChest.getWidth(),buyChest.getHeight()+150);
			dealsGroup.addActor(chestGroup);
			
			break;
		case COLLECTIBLE:
			// The collectible is taken from the serial list by the deal index and registered on
			// the EventBus.
			BuyCollectibleActor buyCol = new BuyCollectibleActor(Perets.StaticCollectiblesListData.result.getBySerial(index), 1f, 1){
				protected void onDiscountTimeEnds()
				{
					if(!Perets.staticAmbrosiaDeals.hasAvailableDealsOfType(AmbrosiaDealType.COLLECTIBLE,index))
					{
						
					}
				};
			};
			EventBus.register(buyCol);
			dealsGroup.addActor(buyCol);
			
			break;
		case COIN:
			String dealId = StoreHelper.getItemIdByDiscountIndex(index);
			
			// An empty id skips this coin deal and leaves isShowingCoins unchanged.
			if(!dealId.isEmpty())
			{
				StoreItemContainer coinDeal = new StoreItemContainer(dealId);
				dealsGroup.addActor(coinDeal);
				isShowingCoins = true;
			}
					
			break;
		default:
			break;
		}
		
	}
	
	public void init()
	{		
		VerticalGroup subContainer = new VerticalGroup();
		subContainer.center();
		subContainer.addActor(getDescription());
		subContainer.space(50);
		
		dealsGroup = new HorizontalGroup();
		dealsGroup.space(10);
		dealsGroup.bottom();
		
		// Deal types come in HashMap order, which is unspecified, so the left-to-right order of
		// groups in the row is not fixed. Each active type adds one item per entry of itemIndex;
		// null or inactive deals add nothing.
		for(AmbrosiaDealType type : deals.keySet())
		{
			AmbrosiaDealDataModel deal = deals.get(type);
			
			if(deal != null && deal.isDealActive())
			{
				for(int i=0;i<deal.itemIndex.size();i++)
				{
					addDealByTypeAndIndex(type, deal.itemIndex.get(i));
				}
			}
		}
		// Packing sizes the row to its items before it joins the column, so the column's own pack
		// sees the row's final size.
		dealsGroup.pack();
		subContainer.addActor(dealsGroup);
		subContainer.addActor(getCancelButton());
		subContainer.pack();
		// Centred 15 units above the popup's middle.
		subContainer.setPosition(getWidth()/2, getHeight()/2+15,Align.center);
		addActor(subContainer);

	}
}
