package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.perets.Models.SeasonWinnerModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class SeasonInfoResult extends PeretsResult {

	public ArrayList<SeasonWinnerModel> winners;
	public Date startDate;
	public Date endDate;
	public String name;
	
	public SeasonInfoResult() {
		winners = new ArrayList<SeasonWinnerModel>();
	}
	
	/**
	 * Get the user's 1-based rank in the winners list, or 0 if the user is not listed
	 */
	public int getUserRankFromWinners(String id) {
		int winnersSize = winners.size();

		for(int i=0; i < winnersSize; i++) {
			// A null id argument never matches, so the result is 0; a listed winner with a null id
			// would throw here.
			if (winners.get(i).id.equals(id)) {
				// Winners are stored best first once sorted, so index 0 becomes rank 1.
				return i + 1;
			}
		}

		return 0;
	}
	
	/**
	 * Sort winners by new trophies, highest first
	 */
	public void sortWinners() {
		
    	// Sorts in place; getUserRankFromWinners gives a meaningful rank only after this has run.
    	Collections.sort(winners, new Comparator<SeasonWinnerModel>() {
			@Override
			public int compare(SeasonWinnerModel lhs, SeasonWinnerModel rhs) {
				// rhs is compared to lhs to get descending order, e.g. 300 before 120. Both values
				// are parsed from strings, so a null on either side throws.
				return Long.valueOf(rhs.newTrophies).compareTo(Long.valueOf(lhs.newTrophies));
			}
		});
    	
	}
	
}
