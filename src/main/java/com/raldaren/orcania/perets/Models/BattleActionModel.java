/*
 * Holds one battle action as public fields: its type, a timestamp, a start position, and an
 * optional presentation level and friend-assist flag. The constructors chain into two base forms,
 * one taking both coordinates and one fixing x at 0. Every constructor except the empty one logs
 * the timestamp exactly once, through those bases.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.Enums.BattleActionType;
import com.raldaren.orcania.logging.Logger;

public class BattleActionModel
{
    /**
     * Note the argument order: both coordinates come before the timestamp here, while every other
     * constructor takes the timestamp second, so swapping overloads silently changes meaning.
     */
    public BattleActionModel(BattleActionType action, int yStartPosition, int xStartPosition, long actionTimesStamp)
    {
        this();

        this.action = action;
        this.actionTimesStamp = actionTimesStamp;
        this.yStartPosition = yStartPosition;
        this.xStartPosition = xStartPosition;

        Logger.logObject("actionTimesStamp", actionTimesStamp);
    }

    public BattleActionModel(BattleActionType action, long actionTimesStamp, int yStartPosition)
    {
        this();

        this.action = action;
        this.actionTimesStamp = actionTimesStamp;
        this.yStartPosition = yStartPosition;

        // Actions built without an x coordinate get 0 rather than null.
        this.xStartPosition = 0;

        Logger.logObject("actionTimesStamp", actionTimesStamp);
    }

    /**
     * Leaves every field null, including the boxed numbers, and does not log.
     */
    public BattleActionModel()
    {

    }

    public BattleActionModel(BattleActionType action, long actionTimesStamp, int yStartPosition, int presentationLevel)
    {
        this(action, actionTimesStamp, yStartPosition);
        
        this.presentationLevel = presentationLevel;
    }

    public BattleActionModel(BattleActionType action, long actionTimesStamp, int yStartPosition, int xStartPosition, int presentationLevel) {
        this(action, yStartPosition, xStartPosition, actionTimesStamp);
        this.presentationLevel = presentationLevel;
    }

    public BattleActionModel(BattleActionType action, long actionTimesStamp, int yStartPosition, int xStartPosition, int presentationLevel, boolean isFriendAssist) {
        this(action, actionTimesStamp, yStartPosition, xStartPosition, presentationLevel);
        this.isFriendAssist = isFriendAssist;
    }

    public BattleActionModel(BattleActionType action, long actionTimesStamp, int yStartPosition, int presentationLevel, boolean isFriendAssist) {
        this(action, actionTimesStamp, yStartPosition, presentationLevel);
        this.isFriendAssist = isFriendAssist;
    }

    public BattleActionType action;
    public Long actionTimesStamp;
    public Integer yStartPosition;
    public Integer xStartPosition;
    public Integer presentationLevel;
    public Boolean isFriendAssist;
}
