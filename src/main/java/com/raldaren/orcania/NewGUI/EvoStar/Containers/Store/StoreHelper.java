/*
 * Static store helpers. They cache per-SKU display data built from the static product list, answer
 * queries about price, icon, title and discount, and run purchases. purchaseItem shows a loading
 * overlay, then sends any SKU whose type is not coins to the platform purchases manager and
 * coin-typed SKUs to a server call paid in gems. Purchase outcomes overwrite fields of the shared
 * Perets.gameData() resources, then post ResourcesChangedEvent or ItemsChangedEvent so views
 * refresh. handleResult applies a finished purchase and shows a congratulation popup. The cache is
 * filled on first access and never reset here, so product data must be loaded before any getter
 * runs.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.PurchaseStates;
import com.raldaren.orcania.Enums.StoreItemType;
import com.raldaren.orcania.NewGUI.Controls.Helpers.SpecialOfferCongratsMessage;
import com.raldaren.orcania.NewGUI.Controls.ShopCongratsMessage;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.BuyAmbrosiaApproval;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.buildingmenu.PurchaseListener;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;
import com.raldaren.orcania.events.sound.ItemsChangedEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Models.ProductData;
import com.raldaren.orcania.perets.Models.GameAnalytics.BusinessModel;
import com.raldaren.orcania.perets.Models.User.Profile.FoundCollectiblesModel;
import com.raldaren.orcania.perets.Models.User.Resources;
import com.raldaren.orcania.perets.PD;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.AmbrosiaDealDataModel;
import com.raldaren.orcania.perets.Results.AmbrosiaDealType;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.PurchaseResult;
import com.raldaren.orcania.perets.Results.PurchaseResults;
import com.raldaren.orcania.perets.Results.SpecialOfferResult;

import java.util.HashMap;
import java.util.Set;

public class StoreHelper {
	static String TAG = "StoreHelper";
	
	/**
	 * SKU-to-display-data cache. It stays null until getStoreItems first runs.
	 */
	private static HashMap<String, StoreItemView> storeItems = null;

	/**
	 * True when the item's special attribute is non-null and non-empty. The id must be in the map,
	 * because get returns null for an unknown key.
	 */
	public static boolean hasSpecialRibbon(String itemId){
		return getStoreItems().get(itemId).specialAttribute != null && !storeItems.get(itemId).specialAttribute.equals("");
	}

	public static Set<String> getAllItemsIds() {
		return getStoreItems().keySet();
	}

	public static HashMap<String,StoreItemView> getStoreItems() {
		if (storeItems == null) {
			initStoreItems();
		}
		return storeItems;
	}

	/**
	 * A later product with a duplicate skuId replaces the earlier one. The HashMap does not keep
	 * the sorted order of the source array.
	 */
	private static void initStoreItems() {
		storeItems = new HashMap<String,StoreItemView>();

		for(ProductData product : Perets.StaticProductsData.getSortedArray()){
			
			StoreItemView storeItemData = new StoreItemView(getStoreIconById(product.skuId), product.specialAttribute, product.description, product.title, product.type, product.priceAmbrosia);
			storeItems.put(product.skuId,storeItemData);
		}
	}

	public static AmbrosiaDealType getDealTypeByItemId(String skuId){
		
		// Only the two lucky-coin SKUs map to a deal type; every other SKU gets null.
		if(skuId.equals("lucky_coin_1") || skuId.equals("lucky_coin_2")){
			return  AmbrosiaDealType.COIN;
		}else{
			return null;
		}
		
	}
	
	/**
	 * Returns the current COIN deal only when staticAmbrosiaDeals reports one available at index 1
	 * (lucky_coin_1) or index 2 (lucky_coin_2). Both indices fetch the same getDealOfType result,
	 * and other SKUs get null.
	 */
	public static AmbrosiaDealDataModel getDiscountByItemId(String skuId){
		
		if(skuId.equals("lucky_coin_1")){
			if(Perets.staticAmbrosiaDeals.hasAvailableDealsOfType(AmbrosiaDealType.COIN, 1)){
				return  Perets.staticAmbrosiaDeals.getDealOfType(AmbrosiaDealType.COIN);
			}
		}else if(skuId.equals("lucky_coin_2")){
			if(Perets.staticAmbrosiaDeals.hasAvailableDealsOfType(AmbrosiaDealType.COIN, 2)){
				return  Perets.staticAmbrosiaDeals.getDealOfType(AmbrosiaDealType.COIN);
			}
		}
		return null;
		
	}
	
	public static String getDiscountItemPrice(String item){
		AmbrosiaDealDataModel offer = getDiscountByItemId(item);
		
		float discountMul = offer != null ?  offer.dealDiscountMultiplier : 1f;
		
		// The gem price is multiplied and then truncated by longValue. For example, 150 with a 0.5
		// multiplier gives "75", and 99 gives "49". An unknown item or a missing gem price yields
		// an empty string.
		return getStoreItems().get(item) != null && getStoreItems().get(item).priceAmbrosia != null ? Float.valueOf(getStoreItems().get(item).priceAmbrosia * discountMul).longValue() + "" : "";
	}
	
	/**
	 * Inverse of the index used in getDiscountByItemId. Any index other than 1 or 2 returns an
	 * empty string.
	 */
	public static String getItemIdByDiscountIndex(int index){
		
		String type = "";
		
		switch (index) {
			case 1:
				type = "lucky_coin_1";
				break;
			case 2:
				type = "lucky_coin_2";
				break;
		}
		
		return type;
	}
	
	/**
	 * Only the elixir and lucky-coin SKUs have icons, so every other product's StoreItemView holds
	 * a null texture.
	 */
	public static TextureRegion getStoreIconById(String skuId) {


		if (skuId.equals("elixir_d1") || skuId.equals("elixir_1")) {
			return GameHolder.instance.resourceManager.elixirIcon1;
		} else if (skuId.equals("elixir_2")) {
			return GameHolder.instance.resourceManager.elixirIcon2;
		} else if (skuId.equals("elixir_3")) {
			return GameHolder.instance.resourceManager.elixirIcon3;
		} else if (skuId.equals("elixir_4")) {
			return GameHolder.instance.resourceManager.elixirIcon4;
		} else if (skuId.equals("elixir_5")) {
			return GameHolder.instance.resourceManager.elixirIcon5;
		} else if (skuId.equals("lucky_coin_1")) {
			return GameHolder.instance.resourceManager.luckyCoinIcon1;
		} else if (skuId.equals("lucky_coin_2")) {
			return GameHolder.instance.resourceManager.luckyCoinIcon2;
		}

		return null;
	}

	public static String getItemTitle(String skuId){
		return LocalizationManager.getCurrentData().PRODUCTS.get(skuId);
	}
	
	public static String getItemValue(String skuId) {
		return getStoreItems().get(skuId).value;
	}
	
	public static String getItemPrice(String skuId) {
		// Real-money items prefer the price string reported by the purchases manager and fall back
		// to the static product price. Coin-typed items show their undiscounted gem price;
		// getDiscountItemPrice applies any deal.
		return isRealMoneyPaid(skuId) ? GameHolder.instance.getPurchasesManager().GetItemPrice(skuId) == null? (Perets.StaticProductsData.getPrice(skuId).toString()) : (GameHolder.instance.getPurchasesManager().GetItemPrice(skuId)) : (getStoreItems().get(skuId).priceAmbrosia.toString());
	}
	
	public static String getSpecialString(String skuId) {
		return getStoreItems().get(skuId).specialAttribute;
	}

	

	public static void purchaseItem(String skuId) {
		purchaseItem(skuId, null, null);
	}

	/**
	 * Analytics and the click report run first, then the overlay is shown. Each branch below is
	 * responsible for hiding it again. stage and ambImg are only passed on to the gem path.
	 */
	public static void purchaseItem(final String skuId, final Stage stage, final Actor ambImg) {
		
		GameHolder.instance.getAnalyticsManager().reportPurchaseItemClick(skuId);
		PD.purchaseClicked(skuId);
		GameHolder.instance.showLoadingWithText("", "");

		if(isRealMoneyPaid(skuId)){
			purchaseWithMoney(skuId);
		}else{
			purchaseWithAmbrosia(skuId,stage,ambImg);
		}
	}

	private static void purchaseWithMoney(String skuId) {
		GameHolder.instance.getPurchasesManager().Buy(skuId, new PurchaseListener() {
			@Override
			public void NoPurchaseMade(String errorMessage) {
				// A failed or cancelled purchase consumes pending consumables, hides the overlay,
				// and reports a failure with the price defaulting to 0. An error message is shown
				// only when one was given.
				Logger.logMessage(TAG, "NoPurchaseMade");
				GameHolder.instance.getPurchasesManager().consumeAllUnconsumedConsumables();
				GameHolder.instance.hideLoading();
				Double price = Perets.StaticProductsData.getPrice(skuId);
				if(price == null){
					price = 0d;
				}
				Perets.TriggerPurchase(PurchaseStates.Fail, price);
				if(errorMessage != null && !errorMessage.equals("")){
					TempTextMessageHelper.showMessage(LocalizationManager.format(LocalizationManager.getCurrentData().PURCHASE_ERROR,errorMessage));
				}
			}

			@Override
			public void PurchaseSucceed() {
				
				boolean noValidation = skuId.equals("remove_ads") || skuId.equals("evostar_remove_ads");
				
				// the special offers are reloaded when the bought item belongs to the current offer
				boolean waitForOfferLoad = Perets.staticSpecialOffers != null && Perets.staticSpecialOffers.hasOffer() && (Perets.staticSpecialOffers.storeItemsSkus.contains(skuId) || Perets.staticSpecialOffers.activeOfferSku.equals(skuId));

				Logger.logMessage(TAG, "PurchaseSucceed");

				if (noValidation) {
				}
				
				// When the offers are being reloaded, the overlay stays up and the reload callback
				// hides it.
				if(!waitForOfferLoad){ 
					GameHolder.instance.hideLoading();
				} 
			
				// A product without a static price is reported to analytics and the purchase
				// trigger as 0.
				Double price = Perets.StaticProductsData.getPrice(skuId);
				if(price != null) {
					GameHolder.instance.getAnalyticsManager().reportPurchase(new BusinessModel(skuId, LocalizationManager.getCurrentData().CURRENCY, price));

					Perets.TriggerPurchase(PurchaseStates.Success, price);
				}
				else
				{
					GameHolder.instance.getAnalyticsManager().reportPurchase(new BusinessModel(skuId, LocalizationManager.getCurrentData().CURRENCY, 0D));

					Perets.TriggerPurchase(PurchaseStates.Success, 0d);
				}

				if(waitForOfferLoad){
					Perets.getSpecialOffers(Perets.getUserId(), new LoadingActionListener<>(new IPeretsActionCompleteListener<SpecialOfferResult>() {

						@Override
						public void onComplete(SpecialOfferResult result) {
							// The stored offers are cleared first, so a result with no offer
							// leaves nothing stored.
							Perets.staticSpecialOffers =null;
							if (result != null && result.hasOffer()) {
								Perets.staticSpecialOffers = result;
							}
							EventBus.postOnMainThread(new ItemsChangedEvent());
							GameHolder.instance.hideLoading();
						}


						@Override
						public void onFail(PeretsError e) {
							GameHolder.instance.hideLoading();
							// Status 204 is handled as "no offer": the stored offers are cleared
							// and listeners are told items changed. Any other error is only
							// logged, and the old offers stay.
							if(e.getStatusCode() == 204){
								Perets.staticSpecialOffers = null;
								EventBus.postOnMainThread(new ItemsChangedEvent());
								GameHolder.instance.hideLoading();
							}else{	
								Logger.logError("STORE_HELPER", "error getting offer: "+e.getMessage());
							}
						}
					}));
				}
			}
		}, true);
	}

	private static void purchaseWithAmbrosia(final String skuId, final Stage stage, final Actor ambImg) {
		// Base gem price times the deal multiplier, truncated by the cast. For example, 200 with
		// 0.75 gives 150.
		Long priceAm = getStoreItems().get(skuId).priceAmbrosia;
		AmbrosiaDealDataModel offer = getDiscountByItemId(skuId);
		
		Long priceAmbrosia = (long) ((offer != null ?  offer.dealDiscountMultiplier : 1f) * priceAm);
		
		// With too few gems, no server call is made. The overlay is hidden and a popup offering
		// gems is posted instead.
		if(Perets.gameData().resources.gems < priceAmbrosia){
			GameHolder.instance.hideLoading();
			PopupHelper.postPopup(new BuyAmbrosiaApproval(),true);
		}else{
			Perets.buyProductWithAmbrosia(skuId,new LoadingActionListener<>(new IPeretsActionCompleteListener<CoinPurchaseModel>() {
				@Override
				public void onFail(PeretsError e) {
					// The overlay is hidden on this path, as on the others.
					GameHolder.instance.hideLoading();
					TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().PURCHASE_FAILED + e,Color.RED);
				}
				
				@Override
				public void onComplete(CoinPurchaseModel result) {
					GameHolder.instance.hideLoading();
					if (result != null && result.successful != null && result.successful) {
						// The server's totals replace the local gem and coin counts, rather than
						// the price being subtracted locally. Both totals must be present for
						// either to be applied.
						if(result.gemsAfterPurchase != null && result.luckyCoinsAfterPurchase != null){
							Perets.gameData().resources.gems = result.gemsAfterPurchase;
							Perets.gameData().resources.luckyCoins = result.luckyCoinsAfterPurchase;
							
							// Maps the SKU to the same deal index used by getDiscountByItemId: 1
							// for lucky_coin_1, otherwise 2.
							int discountMul = skuId.equals("lucky_coin_1") ? 1 : 2;
							
							Perets.staticAmbrosiaDeals.consumeDeal(AmbrosiaDealType.COIN, discountMul);
							
							if(stage != null && ambImg != null){}
						
							EventBus.postOnMainThread(new ResourcesChangedEvent());
						}else{
							TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().PURCHASE_WENT_WRONG,Color.RED);
						}
					}else{
						TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().PURCHASE_WENT_WRONG,Color.RED);
					}
				}
			}));
		}
	}

	public static TextureRegion getStoreItemIcon(String itemID){
	        System.out.println("Purchase successful for id: "+itemID);
			return storeItems.get(itemID).textureRegion;
		}

	/**
	 * Any type other than coins counts as real money. The SKU must be in the map.
	 */
	public static boolean isRealMoneyPaid(String skuId) {
		return !getStoreItems().get(skuId).type.equals(StoreItemType.coins);
	}
	
	
	/**
	 * Resources are applied before any popup. A pack gets a preview group sized 90% by 70% of the
	 * special offer background, plus the first purchase result, so result.result must have at
	 * least one entry for packs.
	 */
	public static void handleResult(String skuId,PurchaseResults result) {
		
		handleConsumePurchaseResult(skuId,result);
		
		if (getStoreItems().get(skuId).type.equals(StoreItemType.pack)) {

			Image backgoundImg = new Image(Assets.textures.specialOfferBackground);

			SpecialOfferGroup collection = new SpecialOfferGroup(backgoundImg.getWidth() * 0.9f, backgoundImg.getHeight() * 0.7f, Perets.StaticProductsData.items.get(skuId).result.resources);

				PopupHelper.postPopup(new SpecialOfferCongratsMessage(skuId, collection, LocalizationManager.format(LocalizationManager.getCurrentData().BOUGHT_A, StoreHelper.getItemValue(skuId)), Perets.StaticProductsData.items.get(skuId).result,result.result.get(0)), false);
		} else {
			PopupHelper.postPopup(new ShopCongratsMessage(skuId),false);
		}


	}

	/**
	 * Each non-null entry that carries newResources is applied. Pack SKUs go through
	 * updateSpecialOffer, the rest through updateNotSpecialOffer. Each applied entry also
	 * increments the "anything" purchase-history counter and posts a resource event.
	 */
	private static void handleConsumePurchaseResult(String skuId,PurchaseResults result) {
		if(result != null && result.result != null ){
			for(int i = 0; i < result.result.size(); i++){
				if(result.result.get(i) != null && result.result.get(i).newResources != null ){
					if (getStoreItems().get(skuId).type.equals(StoreItemType.pack)){
						updateSpecialOffer(result.result.get(i));	
					}else{
						updateNotSpecialOffer(result.result.get(i).newResources);
					}
					
					PD.realData().history.purchaseHistory.update("anything",PD.realData().history.purchaseHistory.get("anything")+1);
					EventBus.postOnMainThread(new ResourcesChangedEvent());
				}
			}
		}
	}
	/**
	 * Chest gold, food, gems and cards are added to the current amounts, while lucky coins and
	 * gems are then overwritten with the server totals.
	 */
	private static void updateSpecialOffer(PurchaseResult result){
		
		if(result.chest0 != null){
			D.addGold(result.chest0.gold);
			D.addFood(result.chest0.food);
			D.addGems(result.chest0.gems , false);
			D.addCards(result.chest0.collectibles, false);
		}
		
		if(result.chest1 != null){
			D.addGold(result.chest1.gold);
			D.addFood(result.chest1.food );
			D.addGems(result.chest1.gems , false);
			D.addCards(result.chest1.collectibles, false);
		}
		
		Perets.gameData().resources.luckyCoins = result.newResources.luckyCoins;
		Perets.gameData().resources.gems = result.newResources.gems;
		
		// An existing entry with a non-zero total is incremented, for example 3 found plus 2 gives
		// 5. Otherwise a new entry with collectibleAmount replaces whatever was stored.
		if(Perets.gameData().foundCollectiblesList.get(result.collectibleId) != null && Perets.gameData().foundCollectiblesList.get(result.collectibleId).totalFound != 0){
			FoundCollectiblesModel data = Perets.gameData().foundCollectiblesList.get(result.collectibleId);
			data.totalFound = data.totalFound + result.collectibleAmount;
		}else{
			Perets.gameData().foundCollectiblesList.put(result.collectibleId, new FoundCollectiblesModel(result.collectibleAmount, result.collectibleId, true, 1));
		}
		
		EventBus.postOnMainThread(new ResourcesChangedEvent());
	}
	
	/**
	 * Only non-null fields overwrite local values, so a partial response changes just the
	 * resources it carries.
	 */
	private static void updateNotSpecialOffer(Resources newResources){
		
		if(newResources.specials != null){
			Perets.gameData().resources.specials = newResources.specials;
		}
		
		if(newResources.gems != null){
			Perets.gameData().resources.gems = newResources.gems;
		}
		
		if(newResources.stones != null){
			Perets.gameData().resources.stones = newResources.stones;
		}
		
		if(newResources.gold != null){
			Perets.gameData().resources.gold = newResources.gold;
		}
		
		if(newResources.food != null){
			Perets.gameData().resources.food = newResources.food;
		}
	}

	/**
	 * Per-SKU display data. value holds the product description returned by getItemValue, and the
	 * constructor leaves amount unset.
	 */
	static class StoreItemView{
		public String title;
		public Integer amount;
		public String specialAttribute;
		public TextureRegion textureRegion;
		public String value;
		public StoreItemType type;
		public Long priceAmbrosia;
		
		public StoreItemView(TextureRegion texture,String specialAttribute,String description,String title,StoreItemType type,Long priceAmbrosia){
			this.textureRegion = texture;
			this.specialAttribute = specialAttribute;
			this.value = description;
			this.title = title;
			this.type = type;
			this.priceAmbrosia = priceAmbrosia;
			
		}
	}
}
