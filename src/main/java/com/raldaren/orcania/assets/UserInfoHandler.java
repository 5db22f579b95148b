/*
 * Socket action handler for a user-info payload. It reads id and userName only to check that they
 * are present, logs when either is missing, and stores nothing.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoHandler extends ActionTask {

    final ChatSocketManager owner;

    UserInfoHandler(ChatSocketManager owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object... args) {
        JSONObject data = (JSONObject)args[0];
        try {
            data.getString("id");
            data.getString("userName");
        }
        catch (JSONException e) {
            Logger.logError("SocketIO", "Failed to get ID " +  e);
        }
    }
}
