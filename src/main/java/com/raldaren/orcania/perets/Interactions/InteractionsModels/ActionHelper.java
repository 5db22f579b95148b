/*
 * Carries out one button action, choosing behaviour by its ActionType. CollectPrize adds a
 * deserialized resource to the player's resources, OpenURL opens a deserialized link, and BuyItem
 * starts a store purchase whose listener clears the pack offer, shows a popup and reports the
 * price. InviteAFriend does nothing, and every other type is logged as unsupported.
 */
package com.raldaren.orcania.perets.Interactions.InteractionsModels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.PurchaseStates;
import com.raldaren.orcania.NewGUI.Controls.CongratsMessage;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.buildingmenu.PurchaseListener;
import com.raldaren.orcania.resources.PrizeResources;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.resource.ResourceText;
import com.raldaren.orcania.resource.SerializedResource;
import com.raldaren.orcania.perets.Models.GameAnalytics.BusinessModel;
import com.raldaren.orcania.perets.Perets;

public class ActionHelper
{
    private static String TAG = "ActionHelper";
    
    public static void doAction(final InteractionActionModel action)
    {
        // A null action type makes this switch throw a NullPointerException.
        switch (action.type)
        {

            // An explicit empty case, so this type is not logged as unsupported.
            case InviteAFriend:
            {
                break;
            }

            case CollectPrize:
            {

                // The parameter holds a serialized resource; its amount goes to the player's
                // resources of its type.
                SerializedResource res = SerializedResource.deserialize(action.parameter);
                Image prizePic = new Image(PrizeResources.getTexture(res.resourceType));
                Perets.gameData().resources.addResource(res.amount, PrizeResources.getResourceType(res.resourceType));   
                
                break;
            }

            case OpenURL:
            {
                // The parameter is decoded through ResourceText; a null result opens nothing.
                String link = ResourceText.deserialize(action.parameter);
                if (link != null)
                {
                    Gdx.net.openURI(link);
                }
                break;
            }
            case BuyItem:
            {
                final String sku = action.parameter;
                // The sku must be in the static product table; otherwise only an error is logged
                // and no purchase starts.
                if (Perets.StaticProductsData.items.containsKey(sku))
                {
                    // The loading indicator shown here is hidden again in both listener callbacks.
                    GameHolder.instance.showLoading();
                    GameHolder.instance.getPurchasesManager().Buy(sku, new PurchaseListener()
                    {
                        @Override
                        public void NoPurchaseMade(String errorMessage)
                        {
                            GameHolder.instance.hideLoading();
                        }

                        @Override
                        public void PurchaseSucceed()
                        {
                            // Any purchase that succeeds through this action clears the current
                            // pack offer, whatever the sku.
                            GameHolder.instance.getInteractionsManager().removeActivePackOffer();
                            // The congratulation popup appears only if a product image region
                            // exists for the sku.
                            TextureRegion productRegion = GameHolder.instance.resourceManager.productRegions.get(sku);
                            if (productRegion != null)
                            {
                                CongratsMessage bm = new CongratsMessage(new Image(productRegion), LocalizationManager.format(LocalizationManager.getCurrentData().BOUGHT_A, Perets.StaticProductsData.getTitle(sku)));
                                PopupHelper.showPopup(bm);
                            }

                            GameHolder.instance.hideLoading();

                            // A missing price is reported as 0 so that analytics and
                            // TriggerPurchase still run.
                            Double price = Perets.StaticProductsData.getPrice(sku);

                            if (price != null)
                            {
                                GameHolder.instance.getAnalyticsManager().reportPurchase(new BusinessModel(sku, LocalizationManager.getCurrentData().CURRENCY, price));
                                Perets.TriggerPurchase(PurchaseStates.Success, price);
                            }
                            else
                            {
                                GameHolder.instance.getAnalyticsManager().reportPurchase(new BusinessModel(sku, LocalizationManager.getCurrentData().CURRENCY, 0d));
                                Perets.TriggerPurchase(PurchaseStates.Success, 0d);
                            }
                        }
                    },true);
                }
                else
                {
                    Logger.logError(TAG, "Cannot perform action, parameter: `sku` is not exists in products data");
                }

                break;
            }

            default:
            {
                Logger.logError(TAG, "action: " + action.toString() + " is not supported");
            }
        }
    }   
}
