/*
 * Completion callback for loading the enemy clan with its members. On success it stores the clan
 * in currEnemyClanData and its members, ordered by getMembersByTrophies, in
 * cachedEnemyClanMembersList, then runs the caller's AfterMethod. On failure it queues an
 * EnemyClanFailHandler on the libGDX main thread, and the AfterMethod is not run.
 */
package com.raldaren.orcania.assets;

import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.ClanWithMembersResult;
import com.raldaren.orcania.perets.Results.PeretsError;

class EnemyClanListener implements IPeretsActionCompleteListener<ClanWithMembersResult> {
    final ChatSocketManager owner;
    final AfterMethod callback;

    EnemyClanListener(ChatSocketManager owner, AfterMethod callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public void onEnemyClanLoaded(ClanWithMembersResult result) {
        // This overwrites any earlier enemy model, such as the partial one ClanWarMessageHandler
        // builds.
        Perets.currEnemyClanData = result.clan;
        Perets.cachedEnemyClanMembersList = result.getMembersByTrophies();
        this.callback.after();
    }

    @Override
    public void onComplete(ClanWithMembersResult result) {
        onEnemyClanLoaded(result);
    }

    @Override
    public void onFail(PeretsError error) {
        Gdx.app.postRunnable(new ActionRunnable(new EnemyClanFailHandler(this)));
    }
}
