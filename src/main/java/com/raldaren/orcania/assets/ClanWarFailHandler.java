/*
 * Main-thread task queued by ClanWarListener when loading clan-war data fails; its run adds
 * nothing to the base class.
 */
package com.raldaren.orcania.assets;

class ClanWarFailHandler extends ActionTask {
    final ClanWarListener listener;

    ClanWarFailHandler(ClanWarListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
    }
}
