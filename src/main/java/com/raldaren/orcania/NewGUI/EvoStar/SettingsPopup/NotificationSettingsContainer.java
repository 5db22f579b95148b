/*
 * Builds the notification page of the settings popup as a list of on/off items, one for each push
 * notification category, plus a push-permission item on iOS and desktop. Each set…Container method
 * reads the current flag from the profile's pushNotificationSettings, makes a white ON or OFF
 * label and two buttons (default colour and red), and wraps them in a SettingsItemContainer with a
 * tap handler. The handler defers its work to the libGDX render thread, asks D to store the
 * inverted flag, then reads the flag again to rebuild the label and pick the button. The
 * constructor fills the fields before setButtonsGroup passes them to addButtons in a fixed order.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SettingsItemContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.storage.PreferencesStore;

public class NotificationSettingsContainer extends AbstractSettingsContainer {

    /**
     * Stays null on platforms other than iOS and desktop, because the constructor skips its setter
     * there; it is still placed first in the array given to addButtons.
     */
    private SettingsItemContainer allowNotificationContainer;
    /**
     * Each of these seven fields is assigned by its own setter during construction. Each is also
     * read inside its tap handler to call changeState, so it must be assigned before any tap.
     */
    SettingsItemContainer attackPvcContainer;
    SettingsItemContainer friendAttackPvcContainer;
    SettingsItemContainer upgradeBuildingContainer;
    SettingsItemContainer warriorTrainContainer;
    SettingsItemContainer collectAmbrosiaNotifContainer;
    SettingsItemContainer chestsNotificationsContainer;
    SettingsItemContainer dailyPrizeNotificationsContainer;

    public NotificationSettingsContainer(float width, float height) {
        super(width, height);

        // Only iOS and desktop get the push-permission item. On any other platform type the
        // condition fails and the first array slot passed to addButtons is null.
        if ((Gdx.app.getType().equals(Application.ApplicationType.iOS)) || (Gdx.app.getType().equals(Application.ApplicationType.Desktop)))
            setAllowNotificationContainer();
        setAttackPvcContainer();
        setFriendAttackPvcContainer();
        setUpgradeBuildingContainer();
        setWarriorTrainContainer();
        setCollectAmbrosiaContainer();
        setChestsNotificationsContainer();
        setDailyPrizeNotificationContainer();


        // Must run last: it reads every container field, and before the setters run those fields
        // are still null.
        setButtonsGroup();
    }

    /**
     * Builds the push-permission item. Its ON or OFF state comes from the push service rather than
     * from the profile settings that the other items use.
     */
    private void setAllowNotificationContainer() {
        SpartaniaButton btnOn = new SpartaniaButton();
        SpartaniaButton btnOff = new SpartaniaButton(ButtonColor.RED);
        // isEnabled is read once here, at construction, to choose the label text.
        Label label = new Label(GameHolder.instance.getPushService().isEnabled() ? LocalizationManager.getCurrentData().ON : LocalizationManager.getCurrentData().OFF, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont,
		                Color.WHITE));
        
        // The button chosen here stays for the life of the item. This handler never calls
        // changeState, so a later tap leaves both the label and the button as they were built.
        allowNotificationContainer = new SettingsItemContainer(LocalizationManager.getCurrentData().ALLOW_PUSH, label, GameHolder.instance
                .getPushService().isEnabled() ? btnOn : btnOff, new AfterMethod() {

            @Override
            public void after() {
                // postRunnable queues the task to run on the libGDX render thread before a later
                // frame, so the permission request and the message happen there and not inside the
                // tap callback itself.
                Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
                    @Override
                    public void run() {
                        // Request push permission on first use, or again while it is still not granted
                        if (!PreferencesStore.getBoolean("nnsp_apios", false) || !GameHolder.instance.getPushService().isEnabled()) {
                            // The flag is stored before the request. After the first tap, later
                            // taps call initPush only while the session still reports
                            // push as not allowed.
                            PreferencesStore.putBoolean("nnsp_apios", true);
                            GameHolder.instance.getPushService().initPush();
                        }
                        // Shown on every tap, whether or not the condition above led to a call to
                        // initPush.
                        TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().CHANGE_CONF);
                    }
                }));
            }
        });
    }

    /**
     * Same pattern as every profile toggle below. The flag read now picks the label and the
     * button. A tap then inverts the flag through D and rebuilds the view from the flag's new
     * value.
     */
    private void setAttackPvcContainer() {
        SpartaniaButton btnOn = new SpartaniaButton();
        SpartaniaButton btnOff = new SpartaniaButton(ButtonColor.RED);
        // Both buttons are created once here and captured by the handler, so repeated taps swap
        // between the same two instances instead of creating new ones.
        Label label = new Label(Perets.gameData().profile.pushNotificationSettings.attackPvc ? LocalizationManager.getCurrentData().ON : LocalizationManager.getCurrentData().OFF, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont,
		                Color.WHITE));

        // Example: with attackPvc true the item starts with the ON label and the default-colour
        // btnOn; with false it starts with OFF and the red btnOff.
        attackPvcContainer = new SettingsItemContainer(LocalizationManager.getCurrentData().ENEMY_ATTACKS, label, Perets.gameData().profile.pushNotificationSettings.attackPvc ? btnOn : btnOff, new AfterMethod() {

            @Override
            public void after() {
                // Deferring to the render thread means the profile change and changeState run on
                // the thread that draws the stage.
                Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
                    @Override
                    public void run() {
                        // The new value is the negation of the flag read at tap time, so two quick
                        // taps each read whatever value is stored when they run and invert that.
                        D.setAttackNotification(!Perets.gameData().profile.pushNotificationSettings.attackPvc);

                        // The flag is read again after the D call rather than reusing the value
                        // just requested. Example: true before the tap, D stores false, this read
                        // sees false, giving the OFF label and btnOff. If D has not yet written
                        // the profile, the old state is shown.
                        attackPvcContainer.changeState(new Label(Perets.gameData().profile.pushNotificationSettings.attackPvc ? LocalizationManager.getCurrentData().ON : LocalizationManager.getCurrentData().OFF, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE)),
                                Perets.gameData().profile.pushNotificationSettings.attackPvc ? btnOn : btnOff);
                    }
                }));
            }
        });
    }

    /**
     * Gathers the item containers into one array and hands them to the inherited addButtons along
     * with the number 4.
     */
    private void setButtonsGroup() {
        // Order here fixes the order passed on: the permission item (possibly null), three null
        // slots, then the seven profile toggles from index 4 onward. Adding a new toggle means
        // adding its field here too.
        addButtons(4, new Actor[] {allowNotificationContainer, null, null, null, attackPvcContainer, friendAttackPvcContainer, upgradeBuildingContainer, warriorTrainContainer, collectAmbrosiaNotifContainer, chestsNotificationsContainer, dailyPrizeNotificationsContainer });
    }

    /**
     * Toggle for the chestsNotifications flag; works as described for the attack item.
     */
    private void setChestsNotificationsContainer() {
        SpartaniaButton btnOn = new SpartaniaButton();
        SpartaniaButton btnOff = new SpartaniaButton(ButtonColor.RED);
        // Initial text follows chestsNotifications at construction time.
        Label label = new Label(Perets.gameData().profile.pushNotificationSettings.chestsNotifications ? LocalizationManager.getCurrentData().ON : LocalizationManager.getCurrentData().OFF, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont,
		                Color.WHITE));

        chestsNotificationsContainer = new SettingsItemContainer(LocalizationManager.getCurrentData().CHESTS, label, Perets.gameData().profile.pushNotificationSettings.chestsNotifications ? btnOn : btnOff, new AfterMethod() {

            @Override
            public void after() {
                Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
                    @Override
                    public void run() {
                        // Inverts chestsNotifications through D; the line below re-reads it to
                        // refresh the view.
                        D.setChestNotification(!Perets.gameData().profile.pushNotificationSettings.chestsNotifications);
                        // A fresh Label is built on each tap, while the buttons are the two
                        // captured at construction.
                        chestsNotificationsContainer.changeState(new Label(Perets.gameData().profile.pushNotificationSettings.chestsNotifications ? LocalizationManager.getCurrentData().ON : LocalizationManager.getCurrentData().OFF, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE)),
                                Perets.gameData().profile.pushNotificationSettings.chestsNotifications ? btnOn : btnOff);
                    }
                }));
            }
        });
    }

    /**
     * Toggle for the collectAmbrosia flag, built the same way as the other items.
     */
    private void setCollectAmbrosiaContainer() {
        SpartaniaButton btnOn = new SpartaniaButton();
        SpartaniaButton btnOff = new SpartaniaButton(ButtonColor.RED);
        Label label = new Label(Perets.gameData().profile.pushNotificationSettings.collectAmbrosia ? LocalizationManager.getCurrentData().ON : LocalizationManager.getCurrentData().OFF, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont,
		                Color.WHITE));

        collectAmbrosiaNotifContainer = new SettingsItemContainer(LocalizationManager.getCurrentData().AMBROSIA_FULL, label, Perets.gameData().profile.pushNotificationSettings.collectAmbrosia ? btnOn : btnOff, new AfterMethod() {

            @Override
            public void after() {
                Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
                    @Override
                    public void run() {
                            // Inverts collectAmbrosia. The next statement depends on D having
                            // updated the profile by the time it reads the flag again.
                            D.setCollectAmbrosiaNotification(!Perets.gameData().profile.pushNotificationSettings.collectAmbrosia);
                        collectAmbrosiaNotifContainer.changeState(new Label(Perets.gameData().profile.pushNotificationSettings.collectAmbrosia ? LocalizationManager.getCurrentData().ON : LocalizationManager.getCurrentData().OFF, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE)),
                                Perets.gameData().profile.pushNotificationSettings.collectAmbrosia ? btnOn : btnOff);
                    }
                }));
            }
        });
    }

    /**
     * Toggle for the dailyPrizeNotifications flag.
     */
    private void setDailyPrizeNotificationContainer() {
        SpartaniaButton btnOn = new SpartaniaButton();
        SpartaniaButton btnOff = new SpartaniaButton(ButtonColor.RED);
        Label label = new Label(Perets.gameData().profile.pushNotificationSettings.dailyPrizeNotifications ? LocalizationManager.getCurrentData().ON : LocalizationManager.getCurrentData().OFF, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));

        dailyPrizeNotificationsContainer = new SettingsItemContainer(LocalizationManager.getCurrentData().DAILY_PRIZE, label, Perets.gameData().profile.pushNotificationSettings.dailyPrizeNotifications ? btnOn : btnOff, new AfterMethod() {

            @Override
            public void after() {
                Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
                    @Override
                    public void run() {
                            // Inverts dailyPrizeNotifications through D before the view is rebuilt
                            // from the stored value.
                            D.setDailyPrizeNotification(!Perets.gameData().profile.pushNotificationSettings.dailyPrizeNotifications);
                        dailyPrizeNotificationsContainer.changeState(new Label(Perets.gameData().profile.pushNotificationSettings.dailyPrizeNotifications ? LocalizationManager.getCurrentData().ON : LocalizationManager.getCurrentData().OFF, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE)),
                                Perets.gameData().profile.pushNotificationSettings.dailyPrizeNotifications ? btnOn : btnOff);
                    }
                }));
            }
        });
    }

    /**
     * Toggle for the friendAttackPvc flag, kept separate from the attackPvc item above.
     */
    private void setFriendAttackPvcContainer() {
        SpartaniaButton btnOn = new SpartaniaButton();
        SpartaniaButton btnOff = new SpartaniaButton(ButtonColor.RED);
        Label label = new Label(Perets.gameData().profile.pushNotificationSettings.friendAttackPvc ? LocalizationManager.getCurrentData().ON : LocalizationManager.getCurrentData().OFF, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont,
		                Color.WHITE));

        friendAttackPvcContainer = new SettingsItemContainer(LocalizationManager.getCurrentData().FRIENDS_ATTACKS, label, Perets.gameData().profile.pushNotificationSettings.friendAttackPvc ? btnOn : btnOff, new AfterMethod() {

            @Override
            public void after() {
                Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
                    @Override
                    public void run() {
                        // Inverts friendAttackPvc; only this flag changes, and attackPvc is left
                        // as it was.
                        D.setFriendAttackNotification(!Perets.gameData().profile.pushNotificationSettings.friendAttackPvc);
                        friendAttackPvcContainer.changeState(new Label(Perets.gameData().profile.pushNotificationSettings.friendAttackPvc ? LocalizationManager.getCurrentData().ON : LocalizationManager.getCurrentData().OFF, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE)),
                                Perets.gameData().profile.pushNotificationSettings.friendAttackPvc ? btnOn : btnOff);
                    }
                }));
            }
        });
    }


    /**
     * Toggle for the buildingUpgrade flag.
     */
    private void setUpgradeBuildingContainer() {
        SpartaniaButton btnOn = new SpartaniaButton();
        SpartaniaButton btnOff = new SpartaniaButton(ButtonColor.RED);
        Label label = new Label(Perets.gameData().profile.pushNotificationSettings.buildingUpgrade ? LocalizationManager.getCurrentData().ON : LocalizationManager.getCurrentData().OFF, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont,
		                Color.WHITE));

        upgradeBuildingContainer = new SettingsItemContainer(LocalizationManager.getCurrentData().BUILDING_UPGRADES, label, Perets.gameData().profile.pushNotificationSettings.buildingUpgrade ? btnOn : btnOff, new AfterMethod() {

            @Override
            public void after() {
                Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
                    @Override
                    public void run() {
                        // Inverts buildingUpgrade through D; the following changeState reflects
                        // the stored result.
                        D.setBuildingUpgradekNotification(!Perets.gameData().profile.pushNotificationSettings.buildingUpgrade);
                        upgradeBuildingContainer.changeState(new Label(Perets.gameData().profile.pushNotificationSettings.buildingUpgrade ? LocalizationManager.getCurrentData().ON : LocalizationManager.getCurrentData().OFF, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE)),
                                Perets.gameData().profile.pushNotificationSettings.buildingUpgrade ? btnOn : btnOff);
                    }
                }));
            }
        });
    }

    /**
     * Toggle for the warriorTrain flag, the last item added to the array in setButtonsGroup.
     */
    private void setWarriorTrainContainer() {
        SpartaniaButton btnOn = new SpartaniaButton();
        SpartaniaButton btnOff = new SpartaniaButton(ButtonColor.RED);
        Label label = new Label(Perets.gameData().profile.pushNotificationSettings.warriorTrain ? LocalizationManager.getCurrentData().ON : LocalizationManager.getCurrentData().OFF, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont,
		                Color.WHITE));

        warriorTrainContainer = new SettingsItemContainer(LocalizationManager.getCurrentData().WARRIORS_TRAINED, label, Perets.gameData().profile.pushNotificationSettings.warriorTrain ? btnOn : btnOff, new AfterMethod() {

            @Override
            public void after() {
                Gdx.app.postRunnable(new ActionRunnable(new ActionTask() {
                    @Override
                    public void run() {
                        // Inverts warriorTrain through D; the label and button below are then
                        // picked from the value the profile now holds.
                        D.setWarriorTrainkNotification(!Perets.gameData().profile.pushNotificationSettings.warriorTrain);
                        warriorTrainContainer.changeState(new Label(Perets.gameData().profile.pushNotificationSettings.warriorTrain ? LocalizationManager.getCurrentData().ON : LocalizationManager.getCurrentData().OFF, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE)),
                                Perets.gameData().profile.pushNotificationSettings.warriorTrain ? btnOn : btnOff);
                    }
                }));
            }
        });
    }
}
