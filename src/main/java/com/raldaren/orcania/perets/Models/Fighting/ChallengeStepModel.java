/*
 * Plain data holder for one challenge step: side, placement, message, level and type.
 */
package com.raldaren.orcania.perets.Models.Fighting;

public class ChallengeStepModel
{
	public Boolean isAlly;
	public Boolean isPlacedFromLeft;
	public String message;
	public Integer level;
	public String type;
}
