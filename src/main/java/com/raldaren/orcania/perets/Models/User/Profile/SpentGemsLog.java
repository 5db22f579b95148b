/*
 * Names the categories under which gem spending is logged, turns a ResourcesUses reason into the
 * matching category, and gives each category a string label. Troop reasons map to food-fill
 * categories, while builder, arena, building and collectible reasons map to gold-fill categories.
 * The remaining categories, such as the finish-now, totals and chest ones, are never returned by
 * the mapping.
 */
package com.raldaren.orcania.perets.Models.User.Profile;

public enum SpentGemsLog
{
    troopsATKFinishNow,
    troopsDEFFinishNow,
    buildingATKFinishNow,
    buildingDEFFinishNow,
    foodFillDEF,
    foodFillATK,
    goldFillBuilder,
	goldFillCollectible,
    goldFillArena,
    goldFillATK,
    goldFillDEF,
    chestBuy,
    chestOpenNow,
    troopsTotal,
    buildingsTotal,
    builderBought,
    totalSpentOnChests,
    buildingATKInstant,
    buildingDEFInstant,
    PreBattleTrainAll,
    LuckyCoinWheelRoll;

    /**
     * Returns the category for a resource use, for example ATKTroops gives foodFillATK and
     * DEFBuilding gives goldFillDEF; only the eight listed reasons are mapped.
     */
    public static SpentGemsLog getByReasonAndResource(ResourcesUses resourcesUseEnum)
    {
        if (resourcesUseEnum != null)
        {
            switch (resourcesUseEnum)
            {
                case Builder:
                {
                    return goldFillBuilder;
                }
                case DEFTroops:
                {
                    return foodFillDEF;
                }
                case ATKTroops:
                {
                    return foodFillATK;
                }
                case ArenaBattle:
                {
                    return goldFillArena;
                }
                case DEFBuilding:
                {
                    return goldFillDEF;
                }
                case ATKBuilding:
                {
                    return goldFillATK;
                }
				case CollectibleUpgrade:
				{
					return goldFillCollectible;
				}
                case LuckyCoinWheelRoll:
                {
                    return LuckyCoinWheelRoll;
                }
                // Any other ResourcesUses value falls through to the null return below.
                default:
                {
                    break;
                }
            }
        }

        // Null means no category applies, which is also the result for a null argument, so callers
        // must handle it.
        return null;
    }

	public String getString()
	{
		// Starts empty, but each of the 21 constants has a case below, so every call returns text
		// equal to the constant's declared name.
		String name = "";
		switch (this)
		{
			case troopsATKFinishNow:
			{
				name = "troopsATKFinishNow";
				break;
			}
			case troopsDEFFinishNow:
			{
				name = "troopsDEFFinishNow";
				break;
			}
			case buildingATKFinishNow:
			{
				name = "buildingATKFinishNow";
				break;
			}
			case buildingDEFFinishNow:
			{
				name = "buildingDEFFinishNow";
				break;
			}
			case foodFillDEF:
			{
				name = "foodFillDEF";
				break;
			}
			case foodFillATK:
			{
				name = "foodFillATK";
				break;
			}
			case goldFillBuilder:
			{
				name = "goldFillBuilder";
				break;
			}
			case goldFillCollectible:
			{
				name = "goldFillCollectible";
				break;
			}
			case goldFillArena:
			{
				name = "goldFillArena";
				break;
			}
			case goldFillATK:
			{
				name = "goldFillATK";
				break;
			}
			case goldFillDEF:
			{
				name = "goldFillDEF";
				break;
			}
			case chestBuy:
			{
				name = "chestBuy";
				break;
			}
			case chestOpenNow:
			{
				name = "chestOpenNow";
				break;
			}
			case troopsTotal:
			{
				name = "troopsTotal";
				break;
			}
			case buildingsTotal:
			{
				name = "buildingsTotal";
				break;
			}
			case builderBought:
			{
				name = "builderBought";
				break;
			}
			case totalSpentOnChests:
			{
				name = "totalSpentOnChests";
				break;
			}
			case buildingATKInstant:
			{
				name = "buildingATKInstant";
				break;
			}
			case buildingDEFInstant:
			{
				name = "buildingDEFInstant";
				break;
			}
			case PreBattleTrainAll:
			{
				name = "PreBattleTrainAll";
				break;
			}
            case LuckyCoinWheelRoll:
            {
                name = "LuckyCoinWheelRoll";
                break;
            }
		}
		return name;
	}
}
