/*
 * Clan member row that passes every constructor argument unchanged to RankPlayerContainer and adds
 * nothing of its own.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import com.raldaren.orcania.NewGUI.EvoStar.RankingPopup.RankPlayerContainer;
import com.raldaren.orcania.perets.Models.User.Profile.UserClanModel;

public class ClanMemberRow extends RankPlayerContainer {

	public ClanMemberRow(long remainingAttacks, int number, String name, long trophies, String id, UserClanModel myClan) {
		super(remainingAttacks,number,name,trophies,id,myClan);
	}

}
