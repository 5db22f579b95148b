/*
 * Static data for one collectible, with a map from bonus kind to float effect.
 * FoundCollectiblesModel.getName finds the name by matching serialNumber.
 */
package com.raldaren.orcania.perets.Models.User.Profile;

import com.raldaren.orcania.Enums.CollectibleBonusEnum;
import com.raldaren.orcania.Enums.CollectibleType;

import java.util.HashMap;

public class CollectiblesDataModel
{
    public String name;
    public String extraInfo;
    public Integer serialNumber;
    public CollectibleType bonusImprove;
    public Integer trophyGroup;
    public Integer rarity;
    public HashMap<CollectibleBonusEnum,Float> bonusEffects = new HashMap<CollectibleBonusEnum,Float>();
}
