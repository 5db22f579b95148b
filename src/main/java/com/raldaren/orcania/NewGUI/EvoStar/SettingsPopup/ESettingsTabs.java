/*
 * Identifiers of the settings popup tabs, from MAIN through the social, ranking, clan and
 * messaging views.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup;

/**
 * Types of settings tabs
 */
public enum ESettingsTabs {
    MAIN,
    NOTIFICATIONS,
    SOCIALANDMORE,
    GLOBAL_CHAT,
    TOP_PLAYER,
    TOP_FRIENDS,
    TOP_CLANS,
    LEGENDARY,
    CLAN_CHAT,
    CLAN_MEMBERS,
    JOIN_CLAN,
    EDIT_CLAN,
    CREATE_CLAN,
    MESSAGES,
    CLAN_WAR
}
