/*
 * Defines a PeretsCamp subtype built from a main building and tiles keyed by integer; the main
 * building is converted to a tile before the parent constructor receives it.
 */
package com.raldaren.orcania.perets.Models.User;

import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsTile;

import java.util.concurrent.ConcurrentHashMap;

public class DefenceCamp extends PeretsCamp {
	

	public DefenceCamp(PeretsBuilding mainBuilding,	ConcurrentHashMap<Integer, PeretsTile> buildings) {
		super(mainBuilding.getAsTile(), buildings);
	}
}
