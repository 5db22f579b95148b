/*
 * Plain holder for one achievement's text and state; the Boolean flags can be null.
 */
package com.raldaren.orcania.perets.Models;

public class AchievementModel
{
	public String	id;
	public String	title;
	public String	description;
	public String	type;
	public String	property;
	public String	dependedOn;

	public Boolean	used;
	public Boolean	toClaim;
}
