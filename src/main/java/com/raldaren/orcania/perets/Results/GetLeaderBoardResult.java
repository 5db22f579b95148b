package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.perets.Models.User.Evostar;

import java.util.Map;

/**
 * Result struct for get leader board action.
 */
public class GetLeaderBoardResult extends PeretsResult {

   /**
    * Leaderboard players keyed by a Long.
    */
   public Map<Long, Evostar> users;

}
