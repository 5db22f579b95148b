/*
 * Holds tier prizes keyed by string, plus a version number for that data.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens;

import com.raldaren.orcania.perets.Results.PeretsResult;

import java.util.HashMap;

public class TiersPrizesData extends PeretsResult
{
	 public HashMap<String,TierPrize>       items;
	 public Double version;

}
