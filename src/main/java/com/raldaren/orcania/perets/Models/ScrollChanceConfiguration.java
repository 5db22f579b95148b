/*
 * Plain data holder for four scroll chances; the fields are boxed, so a value that is never set
 * stays null.
 */
package com.raldaren.orcania.perets.Models;

/**
 * Percent chances of scrolls 1 to 4 for one dimension; scroll 5 gets what is left.
 */
public class ScrollChanceConfiguration
{
	public Double scroll1;
	public Double scroll2;
	public Double scroll3;
	public Double scroll4;
}
