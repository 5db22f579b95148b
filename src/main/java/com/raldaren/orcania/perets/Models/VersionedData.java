/*
 * Base result type that adds a version number to PeretsResult.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.perets.Results.PeretsResult;

public class VersionedData extends PeretsResult
{
	public Double version;
}
