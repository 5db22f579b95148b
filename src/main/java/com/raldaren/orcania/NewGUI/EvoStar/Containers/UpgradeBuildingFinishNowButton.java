/*
 * Supplies the finish-now price text as the building's remaining upgrade time, formatted by
 * CalcHelper.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;

public class UpgradeBuildingFinishNowButton extends PriceItemFinishNowContainer {
    public BuildingID buildingId;

    public UpgradeBuildingFinishNowButton(SpartaniaButton button, BuildingID buildingId){
        super(button);
        this.buildingId = buildingId;
    }
    /**
     * This constructor leaves buildingId null, so the public field must be set before calcPrice
     * runs.
     */
    public UpgradeBuildingFinishNowButton(SpartaniaButton button){
        super(button);
    }

    public UpgradeBuildingFinishNowButton(BuildingID buildingId){
        this.buildingId = buildingId;
    }

    @Override
    protected String calcPrice() {
        return CalcHelper.formatBuildingTimeLeft(buildingId);
    }
}
