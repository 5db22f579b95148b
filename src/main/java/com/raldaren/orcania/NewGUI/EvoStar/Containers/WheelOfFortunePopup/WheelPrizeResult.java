/*
 * Holds the server's answer to one roll: prizeType decides which of the amount or chest fields the
 * wheel slice reads.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.WheelOfFortunePopup;

import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.perets.Models.User.Profile.ChestPrizeModel;
import com.raldaren.orcania.perets.Results.PeretsResult;

public class WheelPrizeResult extends PeretsResult {
    public Integer id;
    public WheelPrizeType prizeType;
    public Long ambrosiaPrizeAmount;
    public Long luckyCoinsPrizeAmount;
    public ChestPrizeModel chest;
    public ChestLevel chestLevel;
}
