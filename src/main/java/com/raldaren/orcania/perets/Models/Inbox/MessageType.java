/*
 * Three message categories, whose constant names are also their name() strings.
 */
package com.raldaren.orcania.perets.Models.Inbox;

public enum MessageType
{
    generic,
    pvc,
    progress;
}
