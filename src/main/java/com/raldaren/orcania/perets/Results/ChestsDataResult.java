/*
 * Wraps a ChestsData object so it can be returned as a PeretsResult.
 */
package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.perets.Models.ChestsData;

public class ChestsDataResult extends PeretsResult
{
    public ChestsData result;
}
