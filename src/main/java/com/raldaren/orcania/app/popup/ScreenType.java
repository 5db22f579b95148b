/*
 * Identifiers of the game's screens, passed to the analytics manager when screens start and end.
 * ScreenHelper reports Loading for the loading screen and TipScreenRunnable reports Tip.
 */
package com.raldaren.orcania.app.popup;

/** Enumerate all possible screens */
public enum ScreenType {
    
    /** The loading screen */
    Loading,

    /** Test screen */
    Test,
    
    /** Main screen */
    Main,
    /** Fighting screen */
    Fighting,
    
    Tip,
    
    Warrior,
    Ranking,
    Galaxy,
    EquipSuit,
    CustomizeCharacter,
    ChooseRace,
    InitiateBattleScreen,
    PowerUpSuit,
    Shop,
    Achievements,
    Bank,
    EnergyMiner,
    GoldMiner,
    CraftSuitRarity1,
    CraftSuitRarity2,
    CraftSuitRarity3,
    CraftSuitRarity4,
    CraftSuitRarity5,
    Planet1,
    Planet2,
    Planet3,
    Planet4,
    Planet5,
    NewMain,
    Planet6,
    Fortress,
    Barracks,
    Blacksmith,
    Garrison
}
