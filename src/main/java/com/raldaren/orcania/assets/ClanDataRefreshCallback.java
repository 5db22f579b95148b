/*
 * Final step of the chat-message chain: after clan flags are synced, it posts two main-thread
 * events, a settings update followed by a ClanDataEvent. Both read Perets' static clan data,
 * members and requesters at the moment after runs, so they carry whatever the preceding loads
 * stored there.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.UpdateClanSettingsEvent;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ClanDataEvent;

class ClanDataRefreshCallback implements AfterMethod {
    final ChatNotificationCallback owner;

    ClanDataRefreshCallback(ChatNotificationCallback chatNotificationCallback) {
        this.owner = chatNotificationCallback;
    }

    @Override
    public void after() {
        EventBus.postOnMainThread(new UpdateClanSettingsEvent(Perets.currClanData));

        EventBus.postOnMainThread(new ClanDataEvent(Perets.currClanData, Perets.cachedClanMembersList, Perets
                .cachedClanRequesters));
    }
}
