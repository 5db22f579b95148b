/*
 * Receives the result of a leave-room request and ignores it, on success and on failure alike.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;

class LeaveRoomListener implements IPeretsActionCompleteListener<BooleanResult>
{

    private final ChatSocketManager parent;

    LeaveRoomListener(final ChatSocketManager theParent)
    {
        parent = theParent;
    }

    /**
     * Called from onComplete; its empty body means a leave has no client-side follow-up.
     */
    public void onLeaveResult(BooleanResult result)
    {

    }

    @Override
    public void onComplete(BooleanResult data)
    {
        onLeaveResult(data);
    }

    @Override
    public void onFail(PeretsError error)
    {
    }
}
