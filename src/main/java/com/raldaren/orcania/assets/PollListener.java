/*
 * Processes the response to a ChatSocketManager poll. Each action in every result entry has its
 * res parsed into JSON and is queued on the libGDX main thread as a PollDispatchRunnable, which
 * runs the matching socket handler. The newest lastMessageTime across entries sets the next poll
 * timestamp. A successful response resets the failure counter, and both success and failure clear
 * the polling flag so another poll can start.
 */
package com.raldaren.orcania.assets;

import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.JsonResultWithActionName;
import com.raldaren.orcania.perets.Results.PeretsError;

import org.json.JSONException;
import org.json.JSONObject;

class PollListener implements IPeretsActionCompleteListener<JsonResultWithActionName> {
    final ChatSocketManager owner;
    final boolean countFailures;

    PollListener(ChatSocketManager owner, boolean countFailures) {
        this.owner = owner;
        this.countFailures = countFailures;
    }

    public void onPollResult(JsonResultWithActionName result) {

        int i, j;
        JSONObject data;

        // Any successful response resets the count, even one with no actions.
        owner.failedPollCount = 0;
        long longestTime = 0;

        for (i = 0; i < result.result.resultArray.size(); i++) {

            if (result.result.resultArray.get(i) != null && result.result.resultArray.get(i).data != null) {
                for (j = 0; j < result.result.resultArray.get(i).data.size(); j++) {
                    // Starting with an empty object means a res that fails to parse is still
                    // dispatched, with {} as its payload.
                    data = new JSONObject();
                    try {
                        data = new JSONObject(result.result.resultArray.get(i).data.get(j).res.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger.logError("Socket Data Res Error", e.getMessage());
                    }

                    // Each action is dispatched to its handler on the main thread.
                    final int index = i;
                    final int j_index = j;
                    final JSONObject final_data = data;
                    // Handlers run later on the main thread, in the order they were posted, after
                    // this method has returned.
                    Gdx.app.postRunnable(new PollDispatchRunnable(this, result, index, j_index, final_data));
                }
            }
            // Entries without a lastMessageTime do not move the next timestamp.
            if (result.result.resultArray.get(i) != null && result.result.resultArray.get(i).lastMessageTime != null) {
                if (longestTime < result.result.resultArray.get(i).lastMessageTime) {
                    longestTime = result.result.resultArray.get(i).lastMessageTime;
                }
            }
        }

        owner.polling = false;

        Logger.logError("Last Poll Time", longestTime + "");
        // Adds one to the newest time seen so the next poll excludes it; for example a newest time
        // of 1000 gives 1001, and an empty response keeps the current timestamp.
        if (longestTime > 0) {
            owner.pollTimestamp = 1 + longestTime;
        }
    }

    @Override
    public void onComplete(JsonResultWithActionName result) {
        onPollResult(result);
    }

    @Override
    public void onFail(PeretsError error) {
        // The timestamp is left unchanged, so the next poll asks for the same messages again.
        owner.polling = false;
        if (!countFailures) {
            owner.failedPollCount++;
        }
    }
}
