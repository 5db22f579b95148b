/*
 * Completion callback for a clan list request: on success it stores the first clan of the result
 * in Perets.currClanData and then runs the caller's AfterMethod.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.ClansResult;
import com.raldaren.orcania.perets.Results.PeretsError;

class ClanListListener implements IPeretsActionCompleteListener<ClansResult> {
    final ChatSocketManager owner;
    final AfterMethod callback;

    ClanListListener(ChatSocketManager owner, AfterMethod callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public void onClansLoaded(ClansResult result) {
        // Precondition: the list holds at least one clan. Only the first clan is kept and any
        // others are ignored.
        Perets.currClanData = result.clans.get(0);
        this.callback.after();
    }

    @Override
    public void onComplete(ClansResult result) {
        onClansLoaded(result);
    }

    @Override
    public void onFail(PeretsError error) {
        // not implemented
    }
}
