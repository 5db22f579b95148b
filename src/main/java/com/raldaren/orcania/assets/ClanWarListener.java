/*
 * Completion callback for a clan-war data request. On success it stores the ClanWarModel in
 * Perets.currClanWarData and runs the caller's AfterMethod, which in the war chain reads that
 * field. On failure it queues a ClanWarFailHandler on the main thread, and the AfterMethod is not
 * run.
 */
package com.raldaren.orcania.assets;

import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Models.ClanWar.ClanWarModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PeretsError;

class ClanWarListener implements IPeretsActionCompleteListener<ClanWarModel> {
    final ChatSocketManager owner;
    final AfterMethod callback;

    ClanWarListener(ChatSocketManager owner, AfterMethod callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public void onClanWarLoaded(ClanWarModel result) {
        Perets.currClanWarData = result;
        this.callback.after();
    }

    @Override
    public void onComplete(ClanWarModel result) {
        onClanWarLoaded(result);
    }

    @Override
    public void onFail(PeretsError error) {
        Gdx.app.postRunnable(new ActionRunnable(new ClanWarFailHandler(this)));
    }
}
