/*
 * Handles the "updateClanTrophies" socket event by reloading the player's clan with members and
 * then posting the refreshed clan data through ClanDataRefreshCallback2.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.logging.Logger;

import org.json.JSONObject;

class ClanIdEventHandler extends ActionTask
{

    private final ChatSocketManager parent;

    ClanIdEventHandler(final ChatSocketManager theParent)
    {
        parent = theParent;
    }

    @Override
    public void run(Object... in)
    {
        JSONObject json = (JSONObject) in[0];
        try
        {

            parent.loadClanMembers(new ClanDataRefreshCallback2(this));
        } catch (Exception e)
        {
            // Any exception while starting the reload is logged, not rethrown.
            Logger.logError("SocketIO", "Failed to get ID " + e);
        }
    }
}
