/*
 * Keeps at most one interaction per InteractionType, held both in memory and in the "Interactions"
 * preferences file. The constructor reloads the saved interactions whose inactiveDate is still in
 * the future, then registers on the event bus so that InAppMessageEvent posts reach
 * gotInteraction. gotInteraction validates an incoming interaction and filters it by tutorial
 * state and by whether one of its type is already active. It stamps expiry times, saves the
 * interaction and shows it, reporting every outcome through interactionHandled. The pack-offer and
 * special-discount getters remove expired entries from both the map and the file as they read
 * them.
 */
package com.raldaren.orcania.perets.Interactions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.InteractionState;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.InAppMessageEvent;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.InteractionModel;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.InteractionSpecialDiscountModel;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.InteractionType;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.PackOfferModel;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.PD;
import com.raldaren.orcania.perets.Perets;

import java.util.HashMap;

public class InteractionsManager
{
    /**
     * Backs both the saved interactions and the special-offer don't-show timestamp;
     * saveInteraction and the remove methods keep it in step with m_activeInteractions.
     */
    protected Preferences m_preferenceFile;
    private final String PREFS_FILE_NAME = "Interactions";
    /**
     * Keyed by type, so saving a new interaction of a type replaces the earlier one in memory.
     */
    HashMap<InteractionType, InteractionModel> m_activeInteractions = new HashMap<InteractionType, InteractionModel>();

    public InteractionsManager()
    {
        m_preferenceFile = Gdx.app.getPreferences(PREFS_FILE_NAME);

        // Each type is loaded by its ordinal index i; expired ones are left in the file but not
        // put in the map.
        for (int i = 0; i < InteractionType.values().length; i++)
        {
            InteractionModel interaction = new InteractionModel(i, m_preferenceFile);

            if (interaction != null)
            {
                if (interaction.inactiveDate > Perets.now())
                {
                    m_activeInteractions.put(InteractionType.values()[i], interaction);
                }
            }
        }

        // Needed before onGotInteractionEvent can receive any InAppMessageEvent.
        EventBus.register(this, true);
    }

    @SuppressWarnings("unused")
    private <T> T getDataModel(String data, Class<T> classType)
    {
        return GsonHelper.gson().fromJson(data, classType);
    }

    /**
     * Returns true only when a model of this type is in the map and reports itself active; a null
     * type gives false.
     */
    private boolean isCurrentlyActive(InteractionType interactionId)
    {
        boolean result = false;
        if (interactionId != null)
        {
            InteractionModel interaction = m_activeInteractions.get(interactionId);
            result = (interaction != null && interaction.isActive());
        }

        return result;
    }

    /**
     * The map entry is updated first, then the model writes itself to the shared preferences file.
     */
    private void saveInteraction(InteractionModel interaction)
    {
        m_activeInteractions.put(interaction.getType(), interaction);
        interaction.save(m_preferenceFile);
    }

    /**
     * Unlike getActivePackOfferIdForStore, this does not check isCanShow; an expired offer is
     * deleted as a side effect, so later calls find nothing.
     */
    public InteractionModel getActivePackOffer()
    {
        InteractionModel packOffer = m_activeInteractions.get(InteractionType.pack_offer);
        if (packOffer != null)
        {
            if (!packOffer.isActive())
            {
                removeActivePackOffer();
            }
            else
            {
                return packOffer;
            }
        }

        return null;
    }

    /**
     * Requires both isActive and isCanShow; if either fails, the whole offer is deleted from map
     * and file, not just hidden.
     */
    public String getActivePackOfferIdForStore()
    {
        InteractionModel packOfferModel = m_activeInteractions.get(InteractionType.pack_offer);
        if (packOfferModel != null)
        {
            PackOfferModel packOfferObject = packOfferModel.getDataObject(PackOfferModel.class);

            if (!packOfferModel.isActive() || !packOfferModel.isCanShow())
            {
                removeActivePackOffer();
            }
            else
            {
                if (packOfferObject != null)
                    return packOfferObject.sku_id;
            }
        }

        return null;
    }

    /**
     * An expired discount is deleted, but an active one that cannot be shown is kept and only null
     * is returned.
     */
    public InteractionModel getActiveSpecialDiscount()
    {
        InteractionModel specialDiscount = m_activeInteractions.get(InteractionType.special_discount);
        if (specialDiscount != null)
        {
            if (!specialDiscount.isActive())
            {
                removeActiveSpecialDiscountModel();
            }
            else
            {
                if (specialDiscount.isCanShow())
                {
                    return specialDiscount;
                }
            }
        }

        return null;
    }

    /**
     * Same rules as getActiveSpecialDiscount; the data object must also parse to non-null.
     */
    public InteractionSpecialDiscountModel getActiveSpecialDiscountModel()
    {
        InteractionModel specialDiscountModel = m_activeInteractions.get(InteractionType.special_discount);
        if (specialDiscountModel != null)
        {
            InteractionSpecialDiscountModel specialDiscountModelObject = specialDiscountModel.getDataObject(InteractionSpecialDiscountModel.class);

            if (!specialDiscountModel.isActive())
            {
                removeActiveSpecialDiscountModel();
            }
            else
            {
                if (specialDiscountModel.isCanShow() && specialDiscountModelObject != null)
                {
                    return specialDiscountModelObject;
                }
            }
        }

        return null;
    }

    /**
     * Reports GotInteraction first, then exactly one of Show, IgnoreByTutorial, IgnoreByOneOfAType
     * or InvalidModel.
     */
    public void gotInteraction(InteractionModel interaction)
    {
        Logger.logMessage("InteractionsManager", "gotInteraction");
        String interactionId = interaction.getId();
        String interactionType = String.valueOf(interaction.getTypeNum());
        interactionHandled(interactionId, interactionType, InteractionState.GotInteraction);

        if (interaction.validate())
        {
            // Accepted when no active one of its type exists, when it has no expiry (so it is
            // never stored), or when forceShow overrides the existing one.
            if (!isCurrentlyActive(interaction.getType()) || interaction.expiredInHours == null || interaction.forceShow)
            {
                if (!GameHolder.instance.tutorial.isInTutorial())
                {
                    Logger.logMessage("InteractionsManager", "not in tutorial");
                    // Only timed interactions are persisted; untimed ones are shown once and not
                    // remembered.
                    if (interaction.expiredInHours != null)
                    {
                        // Hours become milliseconds: expiredInHours 2 gives now + 2*60*60*1000 =
                        // now + 7,200,000.
                        interaction.inactiveDate = Perets.now() + Double.valueOf(interaction.expiredInHours * 60 * 60 * 1000).longValue();
                        // With no showHours, showUntil ends up equal to inactiveDate.
                        if (interaction.showHours == null)
                        {
                            interaction.showHours = interaction.expiredInHours;
                        }
                        interaction.showUntil = Perets.now() + Double.valueOf(interaction.showHours * 60 * 60 * 1000).longValue();
                        saveInteraction(interaction);
                    }
                    Logger.logMessage("InteractionsManager", "interaction.show()");
                    interactionHandled(interactionId, interactionType, InteractionState.Show);
                    interaction.show();
                }
                else
                {
                    Logger.logMessage("InteractionsManager", "in tutorial : ignore");
                    interactionHandled(interactionId, interactionType, InteractionState.IgnoreByTutorial);
                }
            }
            else
            {
                Logger.logMessage("InteractionsManager", "ignore: already has an active interaction of this type");
                interactionHandled(interactionId, interactionType, InteractionState.IgnoreByOneOfAType);
            }
        }
        else
        {
            // interactionId may be null here and is passed on to interactionHandled as is.
            Logger.logError("InteractionsManager", "Invalid interaction model: " + (interaction.getId() != null ? interaction.getId() : "no interaction id"));
            interactionHandled(interactionId, interactionType, InteractionState.InvalidModel);
        }
    }

    /**
     * Forwards each outcome state both to PD and to the analytics manager.
     */
    public void interactionHandled(String interactionId, String type, InteractionState state)
    {
        PD.interactionHandled(interactionId, type, state);
        GameHolder.instance.getAnalyticsManager().logInteractionEvent(interactionId, state);
    }

    public boolean isSpecialOfferCanBeShown()
    {
        // Holds the millisecond timestamp written by setSpecialOfferDontShow; 0 means it was never
        // set.
        Long lastSpecialOfferDontShow = m_preferenceFile.getLong("nSHARED_PREFS_SPECIAL_OFFER_DONT_SHOW", 0);

        // With SPECIAL_OFFER_DONT_SHOW_HOURS 24, at least 86,400,000 ms must have passed since the
        // stored time.
        return ((lastSpecialOfferDontShow == 0) || ((Perets.now() - lastSpecialOfferDontShow) >= (GameConstants.getConstsData().SPECIAL_OFFER_DONT_SHOW_HOURS * 60 * 60 * 1000)));
    }
    
    @Subscribe
    public void onGotInteractionEvent(InAppMessageEvent event)
    {
        gotInteraction(event.interactionModel);
    }

    /**
     * Any sku containing "pack" clears the current pack offer, whichever pack it is; a null sku
     * throws.
     */
    public void purchaseHappened(String sku)
    {
        if (sku.contains("pack"))
        {
            removeActivePackOffer();
        }
    }

    public void removeActivePackOffer()
    {
        InteractionModel packOffer = m_activeInteractions.get(InteractionType.pack_offer);
        if (packOffer != null)
        {
            packOffer.delete(m_preferenceFile);
            m_activeInteractions.remove(InteractionType.pack_offer);
        }
    }

    public void removeActiveSpecialDiscountModel()
    {
        InteractionModel specialDiscount = m_activeInteractions.get(InteractionType.special_discount);
        if (specialDiscount != null)
        {
            specialDiscount.delete(m_preferenceFile);
            m_activeInteractions.remove(InteractionType.special_discount);
        }
    }

    /**
     * Flushed at once, so the timestamp that isSpecialOfferCanBeShown measures from survives a
     * restart.
     */
    public void setSpecialOfferDontShow()
    {
        m_preferenceFile.putLong("nSHARED_PREFS_SPECIAL_OFFER_DONT_SHOW", Perets.now());
        m_preferenceFile.flush();
    }

}
