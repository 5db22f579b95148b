/*
 * Remembers the index of the last opened private message and whether it was accepted or rejected.
 */
package com.raldaren.orcania.perets.Models.User.Profile;

public class PrivateMessageLogger
{
    public Long lastOpenedPrivateMessageIndex;
    public Boolean didAcceptedLastOpenedMessage;
    public Boolean didRejectedLastOpenedMessage;
}
