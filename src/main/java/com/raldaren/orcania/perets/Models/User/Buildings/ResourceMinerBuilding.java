package com.raldaren.orcania.perets.Models.User.Buildings;

import com.raldaren.orcania.NewGUI.CollectiblesBonusHelper;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.Perets;

public class ResourceMinerBuilding
{
    // Class Members
    // ===============================
    protected PeretsBuilding building;

    // Functions
    // ===============================
    /**
     * Constructor. Expects an active tile which has resources miner type building
     */
    public ResourceMinerBuilding(PeretsBuilding building)
    {
        this.building = building;
    }

    /**
     * gets the resource building as tile
     */
    public PeretsTile getAsTile()
    {
        return building.getAsTile();
    }

    /**
     * Returns the amount of resource accumulated for this miner
     */
    public Long getCollectedAmount()
    {
        Long p = 0l;
        Long cap = 0l;

        // Without collector data the level is not a miner and the amount stays zero.
        if(building.getLevelData().collectorData != null)
        {
            cap = CollectiblesBonusHelper.getResourceCapacityWithBonus(building, Perets.gameData(), building.getLevelData().collectorData.cap);
            // Elapsed milliseconds times the per-ms rate, floored; a lastCollected in the future
            // gives a negative value, clamped just below.
            p = Double.valueOf(Math.floor((Perets.now() - getLastCollected()) * getResourcePerMs())).longValue();
            if(p < 0)
            {
                p = 0l;
            }
            // when the amount exceed the buildings cap, its returning the cap.
            long multByHoursCap = Double.valueOf(Math.floor(cap)).longValue();
            // The result never exceeds the bonus capacity, so idle time past the fill point adds
            // nothing.
            if(p > multByHoursCap)
            {
                p = multByHoursCap;
            }

            if(p < 0)
            {
                p = 0l;
            }
        }

        return p;
    }

    /**
     * Returns the last time (GT) the building was collected
     */
    public long getLastCollected()
    {
        PeretsTile me = building.tileReference;
        // Unboxing throws if lastCollected was never set on the tile.
        return me.lastCollected;
    }

    /**
     * Returns the resource the miner building collect in one Millis
     */
    public double getResourcePerMs()
    {
        // The per-ms rate is derived from capacity, so a bigger cap also fills faster; the fill
        // time comes from FOOD_OR_GOLD_MINER_TO_MAX_BY_HOURS.
        Long cap = CollectiblesBonusHelper.getResourceCapacityWithBonus(building, Perets.gameData(), building.getLevelData().collectorData.cap);

        double orz = CollectiblesBonusHelper.getResourceCollectibilityWithBonus(building, Perets.gameData(), CalcHelper.toHours((double) cap, (double) GameConstants.getConstsData().FOOD_OR_GOLD_MINER_TO_MAX_BY_HOURS));
        return orz;
    }

    /**
     * Sets the last collected time (GT)
     */
    public void setCollectedAmount(long orzamount)
    {
        // A zero rate makes 1 / rate infinite, and converting that to long yields Long.MIN_VALUE
        // as the collected time.
        double orzPerMs = getResourcePerMs();
        PeretsTile me = building.tileReference;

        // move the last collected time back so the accumulated amount equals the requested one
        me.lastCollected = Double.valueOf(Perets.now() - ((1d / orzPerMs) * orzamount)).longValue();
    }

    /**
     * Sets how much orz this miner will have in. units are percentage from the buildings map cap
     * 
     * @param percentage
     */
    public void setCollectedAmountByPercent(float percentage)
    {
        // get the building cap and multiply it by the percentage to get the actual amount to set
        Long buildingCap = CollectiblesBonusHelper.getResourceCapacityWithBonus(building, Perets.gameData(), building.getLevelData().collectorData.cap);
        // The product is truncated: cap 1,000 at 0.255 gives 255.
        long desiredOrzTotal = (long) (buildingCap.longValue() * percentage);
        setCollectedAmount(desiredOrzTotal);
    }

    /**
     * Sets the last collected time (GT)
     */
    public void setLastCollected(long last)
    {
        PeretsTile me = building.tileReference;
        me.lastCollected = last;
    }

}
