/*
 * Holds a list of purchase results as one server result.
 */
package com.raldaren.orcania.perets.Results;

import java.util.ArrayList;

public class PurchaseResults extends PeretsResult {
	public ArrayList<PurchaseResult> result;
}
