/*
 * Picks a random scroll rank from 1 to 5 using per-dimension percentage tables; any dimension
 * above 14 uses the table for 14.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.fight.calc.CalcHelper;

import java.util.HashMap;

public class ScrollChancesData extends VersionedData
{
	HashMap<Integer,ScrollChanceConfiguration> scrollByDimensions;
	
	public Integer getScrollByDimension(int dimension)
	{
		dimension = dimension > 14 ? 14 : dimension;
		
		ScrollChanceConfiguration percentages = scrollByDimensions.get(dimension);
		Integer rankRate = CalcHelper.randomInt(1, 10000);
		int rank1 = (int) (1+ (percentages.scroll1*100));
		int rank2 = (int) (rank1+(percentages.scroll2*100));
		int rank3 = (int) (rank2+(percentages.scroll3*100));
		int rank4 = (int) (rank3+(percentages.scroll4*100));
		
		// Example: scroll1 to scroll4 of 50, 20, 10 and 5 give thresholds 5001, 7001, 8001 and
		// 8501. A roll of 7500 is at least 7001 but below 8001, so it returns 3, and rolls from 1
		// to 5000 return 1.
		return rankRate >= rank4 ? 5 : rankRate >=rank3 && rankRate < rank4 ? 4 : rankRate >= rank2 && rankRate < rank3 ? 3 : rankRate >= rank1 && rankRate < rank2 ? 2 : 1;
	}
}
