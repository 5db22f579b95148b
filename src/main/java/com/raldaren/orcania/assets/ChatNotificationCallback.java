/*
 * Second step of the chat-message chain: once the clan has loaded, it asks the socket to sync clan
 * flags and passes ClanDataRefreshCallback to publish the result.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;

class ChatNotificationCallback implements AfterMethod {
    final ChatMessageHandler owner;

    ChatNotificationCallback(ChatMessageHandler chatMessageHandler) {
        this.owner = chatMessageHandler;
    }

    @Override
    public void after() {
        owner.socket.syncClanFlags(new ClanDataRefreshCallback(this));
    }
}
