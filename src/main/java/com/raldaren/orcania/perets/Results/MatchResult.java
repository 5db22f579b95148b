package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.perets.Models.User.Evostar;

/**
 * Result struct for get match action.
 */
public class MatchResult extends PeretsResult {

	/**
	 * Single opponent for a match.
	 */
	public Evostar opponent;

}
