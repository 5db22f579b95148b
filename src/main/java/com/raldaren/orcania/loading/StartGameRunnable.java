/*
 * Posted by StartGameStep, this runs the final start-up: it connects the purchases manager, starts
 * the game session through the loading screen's game, and then connects the chat socket, in that
 * order.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.ActionTask;

class StartGameRunnable extends ActionTask {
    final StartGameStep parent;

    StartGameRunnable(StartGameStep parent) {
        super();
        this.parent = parent;
    }

    @Override public void run() {
        GameHolder.instance.getPurchasesManager().Connect();
        parent.loader.game.startGameSession();
        com.raldaren.orcania.assets.ChatSocketManager.getInstance().connectSocket();
    }
}
