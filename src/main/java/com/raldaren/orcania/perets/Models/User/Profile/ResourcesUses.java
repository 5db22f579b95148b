/*
 * Names what gold or food is spent on and maps camps and buildings to the matching use. Camps of
 * type Attack map to the attack uses, and every other type maps to the defence uses.
 */
package com.raldaren.orcania.perets.Models.User.Profile;

import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp.PeretsCampType;

public enum ResourcesUses
{

	ArenaBattle, Builder, DEFBuilding, ATKBuilding, DEFTroops, ATKTroops, CollectibleUpgrade, BuyCollectible, LuckyCoinWheelRoll, LuckyCoinBuy;

	/**
	 * Returns null when the camp or its type is null.
	 */
	public static ResourcesUses getFoodUseByCamp(PeretsCamp camp){
		ResourcesUses res = null;
		if(camp!=null && camp.getType()!=null){

			if(camp.getType().equals(PeretsCamp.PeretsCampType.Attack)){
				res = ATKTroops;
			}else{
				res = DEFTroops;
			}
		}
		return res;
	}

	/**
	 * Reads the building's camp: a null id, camp or type gives null, Attack gives ATKBuilding, and
	 * any other type gives DEFBuilding.
	 */
	public static ResourcesUses getGoldUseByBuilding(BuildingID buildingId){
		ResourcesUses res = null;
		if(buildingId!=null && buildingId.camp!=null && buildingId.camp.getType()!=null){
			if(buildingId.camp.getType().equals(PeretsCampType.Attack)){
				res = ATKBuilding;				}else{
					res = DEFBuilding;
				}
		}
		return res;
	}

	/**
	 * Each case below returns its constant's name. A constant without a case gets the empty
	 * string.
	 */
	public String getString() {

		String res = "";
		switch (this) { 

		case ArenaBattle:
			res="ArenaBattle";break;
		case Builder:
			res="Builder";break;
		case DEFBuilding:
			res="DEFBuilding";break;
		case ATKBuilding:
			res="ATKBuilding";break;
		case DEFTroops:
			res="DEFTroops";break;
		case ATKTroops:
			res="ATKTroops";break;
		case CollectibleUpgrade:
			res="CollectibleUpgrade";break;
		case BuyCollectible:
			res="BuyCollectible";break;
		case LuckyCoinWheelRoll:
			res="LuckyCoinWheelRoll";break;

		}
		return res;
	}
}
