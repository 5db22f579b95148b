package com.raldaren.orcania.perets.Tutorial;

import com.raldaren.orcania.localization.LocalizationManager;

/**
 * Constants that are related to the tutorial process
 */
public class TutorialConsts

{
    /**
     * Name of the opponent in the tutorial
     */
    public static final String TUTORIAL_OPPONENT_NAME = "NoCrashNoCrans";
    /**
     * Tile column and row for the first building; the next buildings share column 1 and use rows
     * 5, 1 and 7.
     */
    public static final int FIRST_BUILDING_TILE_COL = 1;
    public static final int FIRST_BUILDING_TILE_ROW = 3;

    /**
     * 2 building
     */
    public static final int SECOND_BUILDING_TILE_COL = 1;
    public static final int SECOND_BUILDING_TILE_ROW = 5;
    /**
     * 3 building
     */
    public static final int THIRD_BUILDING_TILE_COL = 1;
    public static final int THIRD_BUILDING_TILE_ROW = 1;

    public static final int FORTH_BUILDING_TILE_COL = 1;
    public static final int FORTH_BUILDING_TILE_ROW = 7;

    /**
     * The message that will appear if player will try to click on unpermitted buttons in tutorial
     */
    public static final String MESSAGE_FOR_CLICKING_ON_UNPERMITTED_BUTTONS = LocalizationManager.getCurrentData().ERR_TUTORIAL;

    /**
     * Tutorial step ids. The numbers are not in step order, e.g. THIRD_LEVEL_FINISHED is 45 and
     * CHOOSE_CHEST is 42.
     */
    public static final int BEFORE_SECOND_LEVEL = 30;
    public static final int BEFORE_THIRD_LEVEL = 40;
    public static final int BEFORE_FORTH_LEVEL = 50;
    public static final int THIRD_LEVEL_FINISHED = 45;
    public static final int FIRST_BATTLE_OVER = 10;
    public static final int BEFORE_COLLECTION = 100;
    public static final int CUSTOMIZE_CHARACTER = 60;
    public static final int AFTER_CUSTOMIZE_CHARACTER = 70;
    public static final int CHOOSE_CHEST = 42;
    public static final int BEFORE_SCROLL_USAGE = 120;
}
