/*
 * Runs once the gem-collecting container has finished. It plays the collect sound, removes the
 * container, shows a green localized gift message naming the amount and ambrosia, may start a
 * collect-ambrosia push progress, and posts an analytics event. All the work happens in after();
 * the constructor only stores the values it reads.
 */
package com.raldaren.orcania.aa.battle;

import com.badlogic.gdx.graphics.Color;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.GemsCollectingContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.events.sound.TimedValue;
import com.raldaren.orcania.events.sound.PlaySoundEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Models.User.ProgressModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.fight.calc.NumberFormatter;

class CollectGemsAfter implements AfterMethod {
    final FightingScreen screen;
    final GemsCollectingContainer container;
    /**
     * Supplies the amount shown in the message, read once when after() runs.
     */
    final TimedValue info;
    final long ambrosiaAmount;

    CollectGemsAfter(FightingScreen screen, GemsCollectingContainer container, TimedValue info, long ambrosiaAmount) {
        this.screen = screen;
        this.container = container;
        this.info = info;
        this.ambrosiaAmount = ambrosiaAmount;
    }

    @Override
    public void after() {
        EventBus.postOnMainThread(new PlaySoundEvent(Sounds.collectJuiceStart));
        // The container is detached before the message is shown, so the collecting UI is already
        // gone when the text appears.
        this.container.remove();
        // The message uses info.value, while the push progress below uses ambrosiaAmount.
        TempTextMessageHelper.showMessage(LocalizationManager.format(LocalizationManager.getCurrentData().GIFT_FROM_GODS, NumberFormatter.format(Integer.valueOf(this.info.value)), LocalizationManager.getCurrentData().AMBROSIA_NAME), Color.GREEN);
        // The push progress starts only when the user's collectAmbrosia setting is non-null and
        // true; a null setting counts as off.
        if(Perets.LoggedInUser.spartania.profile.pushNotificationSettings.collectAmbrosia != null && Perets.LoggedInUser.spartania.profile.pushNotificationSettings.collectAmbrosia.booleanValue()) {
            D.startProgress(new ProgressModel(ProgressModel.PushNotificationProgressType.collectAmbrosia, ProgressModel.getStandardTitle(), ProgressModel.getCollectAmbrosiaMessage(), Long.valueOf(this.ambrosiaAmount)));
        }

        // Posted whether or not the push progress was started.
        EventBus.postOnMainThread(new AnalyticsEvent("GEMS_COLLECTED_EVENT"));
    }
}
