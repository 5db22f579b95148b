/*
 * Versioned rank data: rank prizes keyed by an integer place, plus a list of rank entries.
 */
package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.perets.Models.RankModel;
import com.raldaren.orcania.perets.Models.VersionedData;

import java.util.ArrayList;
import java.util.HashMap;

public class RanksData extends VersionedData {
	public HashMap<Integer, RankModel> prizeByPlace;
	public ArrayList<RankModel> ranksInfoMap;
}
