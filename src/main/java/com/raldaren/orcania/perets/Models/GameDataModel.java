/*
 * Result object that bundles the game constants with the texture configuration parameters, as a
 * PeretsResult subtype.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.perets.Results.PeretsResult;
import com.raldaren.orcania.perets.Results.TexturesConfigurationParametersData;

public class GameDataModel extends PeretsResult {

	public ConstsData constsData;
	public TexturesConfigurationParametersData texConfParamData;
}
