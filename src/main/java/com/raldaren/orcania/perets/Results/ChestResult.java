package com.raldaren.orcania.perets.Results;

/**
 * Chart for announcing chest rewards.
 */
public class ChestResult
{
	/**
	 * Each field is a boxed type, so any reward that is absent is null, not 0.
	 */
	public Long stamina, energy, gold, gems;
	public Integer scrollLevel, scrollLevel2;
}
