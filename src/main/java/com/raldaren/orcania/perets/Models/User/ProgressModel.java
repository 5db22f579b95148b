/*
 * Builds push-notification progress entries and provides static helpers for their localized
 * titles, messages and finish times. Each entry is keyed by a progressType string that one of
 * three constructor families derives: from a chest slot index, from a building's camp and building
 * types, or from a PushNotificationProgressType. The short constructors pass null title, message
 * and finish time to the full ones. All message helpers read LocalizationManager.getCurrentData(),
 * and two of them pick one of three prepared strings at random.
 */
package com.raldaren.orcania.perets.Models.User;

import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.orcania.perets.Perets;

import java.util.ArrayList;

public class ProgressModel {
    /**
     * Client Side: When saving a new ProgressModel, enter the progressType as: (campType)(buildingType)
     */
    public String progressType;

    public String message;
    public String title;
    /**
     * Left null by each short constructor; only callers that pass a value give the entry a finish
     * time.
     */
    public Long progressFinishTime;

    public enum PushNotificationProgressType {
        warriorCreation, collectAmbrosia, chestOpen, dailyPrizeReady, forgotToOpenChest
    }

    public ProgressModel(int index) {
        this(index, null, null, null);
    }

    public ProgressModel(int index, String title, String message, Long progressFinishTime) {
        // Appends the index to the enum name, so index 2 gives "chestOpen2" and each chest slot
        // gets its own key.
        this.progressType = PushNotificationProgressType.chestOpen.toString() + index;
        this.title = title;
        this.message = message;
        this.progressFinishTime = progressFinishTime;
    }

    public ProgressModel(PeretsBuilding peretsBuilding) {
        this(peretsBuilding, null, null, null);
    }

    public ProgressModel(PeretsBuilding peretsBuilding, String title, String message, Long progressFinishTime) {
        // Concatenates the two names with no separator, so each camp and building pair yields a
        // distinct key.
        this.progressType = peretsBuilding.getCampType().toString() + peretsBuilding.getBuildingType().toString();
        this.title = title;
        this.message = message;
        this.progressFinishTime = progressFinishTime;
    }

    public ProgressModel(PushNotificationProgressType type) {
        this(type, null, null, null);
    }

    public ProgressModel(PushNotificationProgressType type, String title, String message, Long progressFinishTime) {
        // Uses the bare enum name, such as "dailyPrizeReady"; a chestOpen entry built here gets no
        // slot index, unlike one from the int constructor.
        this.progressType = type.toString();
        this.title = title;
        this.message = message;
        this.progressFinishTime = progressFinishTime;
    }

    public static String getStandardTitle() {
        return LocalizationManager.getCurrentData().STANDARD_TITLE;
    }

    public static String getUpgradeMessage(PeretsBuilding peretsBuilding) {
        // Passes presentation level plus one, so a building at presentation level 3 fills the
        // message with 4.
        return LocalizationManager.format(LocalizationManager.getCurrentData().UPGRADING,peretsBuilding.getName(), peretsBuilding.getPresentationLevel()+1);
    }

    /**
     * Filled once, when the class initializes, from the localization data current at that moment;
     * the list is public and mutable.
     */
    public static ArrayList<String> TRAIN_WARRIOR_MESSAGES = new ArrayList<String>() {
        {
            add(LocalizationManager.getCurrentData().TROOPS_READY_1);
            add(LocalizationManager.getCurrentData().TROOPS_READY_2);
            add(LocalizationManager.getCurrentData().TROOPS_READY_3);
        }
    };

    public static String getTrainWarriorMessage() {
        // The index comes from CalcHelper.randomInt(0, 2), matching the three entries at positions
        // 0 to 2.
        return TRAIN_WARRIOR_MESSAGES.get(CalcHelper.randomInt(0, 2));
    }

    public static ArrayList<String> COLLECT_AMBROSIA_MESSAGES = new ArrayList<String>() {
        {
            add(LocalizationManager.getCurrentData().AMBROSIA_READY_1);
            add(LocalizationManager.getCurrentData().AMBROSIA_READY_2);
            add(LocalizationManager.getCurrentData().AMBROSIA_READY_3);
        }
    };

    public static String getCollectAmbrosiaMessage() {
        // Picks among the three ambrosia strings in the same way as the warrior messages.
        return COLLECT_AMBROSIA_MESSAGES.get(CalcHelper.randomInt(0, 2));
    }

    public static String getOpenedChestMessage(ChestSlotData chestSlotData) {
        // Looks up the chest definition by the slot's chest type in
        // Perets.StaticChestsListData.result and inserts its name into the localized text.
        return LocalizationManager.format(LocalizationManager.getCurrentData().IS_OPEN, Perets.StaticChestsListData.result.getChestByIndex(chestSlotData.getChestType()).name);
    }

    public static String getForgotToOpenChestMessage() {
        return LocalizationManager.getCurrentData().TO_OPEN;
    }
    
    /**
     * Returns current time + 10 minutes in epoch
     */
    public static long getFinishTimeForForgotToOpenChestMessage() {
        // 1000 * 60 * 10 = 600,000 is added to Perets.now().
        return Perets.now() + 1000 * 60 * 10;
    }

    public static String getDailyPrizeReadyMessage() {
        return LocalizationManager.getCurrentData().COME_COLLECT;
    }

    public static String getDailyPrizeReadyTitle() {
        return LocalizationManager.getCurrentData().DAILY_PRIZE_READY;
    }
}
