package com.raldaren.orcania.perets.Results;

/**
 * Represents the results of a prize redemption
 */
public class RedeemPrizeResult extends PeretsResult
{
	/**
	 * Boxed fields stay null when the response omits them.
	 */
	public Double coins;
    public Long streak;
    public Long last_redeem_time;
}
