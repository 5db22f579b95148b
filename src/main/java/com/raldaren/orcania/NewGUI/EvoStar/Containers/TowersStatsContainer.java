/*
 * Fills a stats table for a tower building with three rows. Hit points and melee damage each show
 * the current-level and next-level value, both run through the collectibles bonus helper with the
 * game data. The third row shows a ranged value looked up by building type. At the maximum
 * presentation level the next-level column is hidden on every row.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.raldaren.orcania.Enums.Stats;
import com.raldaren.orcania.Enums.Stats.Stat;
import com.raldaren.orcania.NewGUI.CollectiblesBonusHelper;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Models.StatsModel;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Perets;

public class TowersStatsContainer extends StatsContainer{
    public TowersStatsContainer(BuildingID buildingID)
    {
        
        StatsModel stats = buildingID.getBuilding().getLevelData().buildingStats;
        StatsModel nextStats = buildingID.getBuilding().getNextLevelData().buildingStats;
        
        // Both columns go through the same bonus helper, so the gap between them shows the
        // level-up gain under the current bonus.
        double currentHpWithBonus = Double.valueOf(CollectiblesBonusHelper.getBuildingHpWithBonus(buildingID.getBuilding(),  Perets.gameData(), stats.hp));
        double nextHpWithBonus = Double.valueOf(CollectiblesBonusHelper.getBuildingHpWithBonus(buildingID.getBuilding(),  Perets.gameData(), nextStats.hp));
        this.addStat(Stat.hp,currentHpWithBonus, nextHpWithBonus);
        
        double currentDmgWithBonus = Double.valueOf(CollectiblesBonusHelper.getBuildingDamageWithBonus(buildingID.getBuilding(),  Perets.gameData(), stats.dmg));
        double nextDmgWithBonus = Double.valueOf(CollectiblesBonusHelper.getBuildingDamageWithBonus(buildingID.getBuilding(),  Perets.gameData(), nextStats.dmg));
        // The building's dmg stat is shown in the melee row.
        this.addStat(Stat.melee,currentDmgWithBonus, nextDmgWithBonus);
        
        // Ranged uses the String overload, which hides its own next column whatever the level.
        this.addStat(Stat.ranged,Stats.getRangedByWarriorType(buildingID.getBuilding().getBuildingType()));
        // Packing happens before hideNext, so the table size is computed while the next values are
        // still visible.
        this.pack();
        
        // Compared with equals, so the level and the constant must be equal objects of the same
        // type.
        if(buildingID.getBuilding().getPresentationLevel().equals(GameConstants.getConstsData().BUILDING_MAX_LEVEL))
        {
            hideNext();
        }
    }
}
