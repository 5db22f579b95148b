/*
 * Main-thread task queued by ClanDataListener when loading the user's clan with its members fails;
 * run logs the error message under the getMyClanMembers tag.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Results.PeretsError;

class ClanDataFailHandler extends ActionTask {
    final ClanDataListener listener;
    final PeretsError error;

    ClanDataFailHandler(ClanDataListener listener, PeretsError error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        Logger.logError("IO - getMyClanMembers", error.getMessage());
        super.run();
    }
}
