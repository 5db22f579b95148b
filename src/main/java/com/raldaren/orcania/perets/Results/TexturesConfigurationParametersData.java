/*
 * Versioned data mapping integer keys to TextureParams; params stays null until it is assigned.
 */
package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.battle.ui.TextureParams;
import com.raldaren.orcania.perets.Models.VersionedData;

import java.util.HashMap;

public class TexturesConfigurationParametersData extends VersionedData {
	public HashMap<Integer, TextureParams> params;
}
