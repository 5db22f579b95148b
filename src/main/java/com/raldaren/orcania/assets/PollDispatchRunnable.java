/*
 * Main-thread task that delivers one action from a poll response. It looks up the socket handler
 * registered for the action name at the given result and data indices and runs it with the parsed
 * JSON payload.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.perets.Results.JsonResultWithActionName;

import org.json.JSONObject;

class PollDispatchRunnable implements Runnable {
    final PollListener poll;
    final JsonResultWithActionName result;
    final int resultIndex;
    final int dataIndex;
    final JSONObject data;

    PollDispatchRunnable(PollListener pollInstance, JsonResultWithActionName result, int resultIndex, int dataIndex, final JSONObject data) {
        this.poll = pollInstance;
        this.result = result;
        this.resultIndex = resultIndex;
        this.dataIndex = dataIndex;
        this.data = data;
    }

    @Override
    public void run() {
        // The name is read from the shared result when the task runs. Precondition: getHandler
        // returns a handler for every polled action name.
        poll.owner.socket.getHandler(result.result.resultArray.get(resultIndex).data.get(dataIndex).actionName).run(data);
    }
}
