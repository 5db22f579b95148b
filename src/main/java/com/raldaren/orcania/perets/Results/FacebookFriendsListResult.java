/*
 * Carries a list of friend profiles as a server result.
 */
package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.perets.Models.User.Evostar;

import java.util.ArrayList;

public class FacebookFriendsListResult extends PeretsResult {
	public ArrayList<Evostar> friends;
}
