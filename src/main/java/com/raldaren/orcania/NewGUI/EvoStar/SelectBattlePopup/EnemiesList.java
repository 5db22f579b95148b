/*
 * Versioned container for a list of EnemyWrapper entries, which starts empty rather than null.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import com.raldaren.orcania.perets.Models.VersionedData;

import java.util.ArrayList;

public class EnemiesList extends VersionedData {

	public ArrayList<EnemyWrapper> list;

	public EnemiesList() {
		super();
		this.list = new ArrayList<EnemyWrapper>();
	}
}
