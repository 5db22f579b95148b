package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.perets.Results.PeretsResult;

/**
 * Server result carrying a single token string.
 */
public class Token extends PeretsResult
{
	public String token;
}
