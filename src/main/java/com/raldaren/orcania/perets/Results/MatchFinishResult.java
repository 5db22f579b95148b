package com.raldaren.orcania.perets.Results;

/**
 * Result struct for match finish action.
 */
public class MatchFinishResult extends PeretsResult {

	/**
	 * Value returned when a match finishes.
	 */
	public Double ki;

}
