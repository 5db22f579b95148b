/*
 * Completion callback for loading a clan with its members. On success it stores the clan, its
 * members as ordered by getMembersByTrophies and its join requesters in Perets' static fields,
 * then runs the caller's AfterMethod. On failure it queues a ClanDataFailHandler on the libGDX
 * main thread, and the AfterMethod is not run.
 */
package com.raldaren.orcania.assets;

import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.ClanWithMembersResult;
import com.raldaren.orcania.perets.Results.PeretsError;

class ClanDataListener implements IPeretsActionCompleteListener<ClanWithMembersResult> {
    final ChatSocketManager owner;
    final AfterMethod callback;

    ClanDataListener(ChatSocketManager owner, AfterMethod callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public void onClanLoaded(ClanWithMembersResult result) {
        Perets.currClanData = result.clan;
        Perets.cachedClanMembersList = result.getMembersByTrophies();
        Perets.cachedClanRequesters = result.requesters;
        // Runs only after all three fields are set, so the callback can read them.
        this.callback.after();
    }

    @Override
    public void onComplete(ClanWithMembersResult result) {
        onClanLoaded(result);
    }

    @Override
    public void onFail(PeretsError error) {
        Gdx.app.postRunnable(new ActionRunnable(new ClanDataFailHandler(this, error)));
    }
}
