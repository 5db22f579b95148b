package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import java.util.Set;

import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.orcania.perets.Models.User.ProgressModel;
import com.raldaren.orcania.perets.Perets;

/**
 * 
 * This class is designated to hold methods for:
 *  - send forgot to open chest push only in case there are no chests in progress to open, and there are at least 1 chest ready to open
 *  - cancel that push
 *
 */
public class ForgotOpenChestHelper {

    /**
     * Cancel the forgot to open chest push notification
     */
    public static void cancelForgotToOpenChestPush() {
        // Cancels only while chest notifications are enabled; a null game data, settings or flag
        // skips the call.
        if(Perets.gameData() != null && Perets.gameData().profile.pushNotificationSettings != null && Perets.gameData().profile.pushNotificationSettings.chestsNotifications != null  && Perets.gameData().profile.pushNotificationSettings.chestsNotifications) {
            D.finishProgress(new ProgressModel(ProgressModel.PushNotificationProgressType.forgotToOpenChest));
        }
    }
    
    /**
     *  Sends a forgotToOpenChest push notification if:
     *    - There are no chests in progress to be opened.
     *    - There are chests that are ready to be opened (their status is CLOSED).
     */
    public static void sendForgotToOpenChestIfNeeded() {
        // A null chestSlots map skips the check entirely, so no notification is scheduled.
        if(Perets.gameData() != null && Perets.gameData().profile.pushNotificationSettings != null && Perets.gameData().profile.pushNotificationSettings.chestsNotifications != null && 
                Perets.gameData().profile.pushNotificationSettings.chestsNotifications && Perets.gameData().chestSlots != null) {
            boolean hasChestInOpeningProgress = false;
            boolean hasClosedChestReadyToOpen = false;
            
            Set<Integer> set = Perets.gameData().chestSlots.keySet();
            
            // The loop does not break early, since both flags have to be gathered over every slot.
            for (Integer key : set) {
                ChestSlotData slot = Perets.gameData().chestSlots.get(key);
                if(slot.isInOpenProgress()) {
                    hasChestInOpeningProgress = true;
                }
                
                if(slot.isClosed()) {
                    hasClosedChestReadyToOpen = true;
                }
            }
            
            // Sent only when no slot is opening and at least one is closed; an empty map sends
            // nothing.
            if(!hasChestInOpeningProgress && hasClosedChestReadyToOpen) {
                sendForgotToOpenChestPushNotification();
            }
        }
    }
    
    /**
     * Sends forgot to open chest push notification
     */
    private static void sendForgotToOpenChestPushNotification() {
        // The settings check is repeated so this method also respects the flag on its own.
        if(Perets.gameData() != null && Perets.gameData().profile.pushNotificationSettings != null && Perets.gameData().profile.pushNotificationSettings.chestsNotifications != null  && Perets.gameData().profile.pushNotificationSettings.chestsNotifications) {
            D.startProgress(new ProgressModel(ProgressModel.PushNotificationProgressType.forgotToOpenChest,
                    ProgressModel.getStandardTitle(),
                    ProgressModel.getForgotToOpenChestMessage(),
                    ProgressModel.getFinishTimeForForgotToOpenChestMessage()));
        }
    }
}
