/*
 * Enum listing the buildings, with two static lookups. getBuildingIcon returns null for every
 * value. getBuildingType maps only fortress to BuildingType.fortress and returns null for every
 * other value.
 */
package com.raldaren.orcania.NewGUI.EvoStar.MainScreen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.orcania.perets.Models.User.BuildingType;

/**
 * A enum of all of the possible buildings
 */
public enum BuildingView
{
    fortress,
    barracks,
    shop,
    defences,
    blacksmith
    ;

    public static TextureRegion getBuildingIcon(BuildingView type)
    {
        TextureRegion ans = null; 
        return ans;
    }
    
    public static BuildingType getBuildingType(BuildingView type)
    {
        BuildingType buildType = null;
        switch (type)
        {
        case fortress:
            buildType = BuildingType.fortress;
            break;
        // barracks, shop, defences and blacksmith all land here, so callers must handle a null
        // BuildingType.
        default:
            break;
        }
        return buildType;
    }
}
