/*
 * Wraps a CollectiblesData object so it can be returned as a PeretsResult.
 */
package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.perets.Models.CollectiblesData;

public class CollectiblesDataResult extends PeretsResult
{
	public CollectiblesData result;
}
