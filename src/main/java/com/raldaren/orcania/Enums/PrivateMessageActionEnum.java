package com.raldaren.orcania.Enums;

/**
 * Action attached to a private message. No action is named by the code; Gson reads an unknown
 * name as null.
 */
public enum PrivateMessageActionEnum {
}
