/*
 * Server result carrying a list of inbox messages and a replay id.
 */
package com.raldaren.orcania.perets.Models.Inbox;

import com.raldaren.orcania.perets.Results.PeretsResult;

import java.util.ArrayList;

public class InboxModel extends PeretsResult
{
    public ArrayList<MessageModel> messages;
    public String replayId;
}
