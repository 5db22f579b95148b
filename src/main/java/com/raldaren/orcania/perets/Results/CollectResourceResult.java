package com.raldaren.orcania.perets.Results;

/**
 * Chart for announcing the collection of a resource.
 */
public class CollectResourceResult extends PeretsResult
{
	public double resource;
	public Long lastCollected;
	public Double collectedAmount;
	
	/**
	 * The amount is boxed into collectedAmount, so a value built here is never null.
	 */
	public CollectResourceResult(double resource,Long lastCollected,double amount){
		this.resource = resource;
		this.lastCollected = lastCollected;
		this.collectedAmount = amount;
	}
}
