/*
 * Carries a sync outcome: the boolean result is set at construction, and the other fields stay
 * null unless assigned.
 */
package com.raldaren.orcania.perets.Results;

import java.util.ArrayList;

public class SyncResult extends PeretsResult {
    public boolean result;
    public ArrayList<String> chatMessages;
    public Integer facebookFriendsAccepted;
    public Long shieldEnabledTime;
    public Long newTrophies;
    public Long rank;

    public SyncResult(boolean result) {
        this.result = result;
    }
}
