/*
 * Plain data holder for an enemy's behaviour; Enemy uses attributesPercent as an index into
 * Archetype values.
 */
package com.raldaren.orcania.perets.Models.Fighting;

public class BehaviourAttributes
{
	public Integer attributesPercent;
	public Integer aiBehaviour;
}
