/*
 * Carries a matched opponent profile, stamina with its last update time, and an IP address with
 * UDP and TCP ports.
 */
package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.perets.Models.User.Evostar;

/**
 * Result struct for get match action.
 */
public class GetMatchResult extends PeretsResult {

   public Evostar opponent;
   public Integer stamina;
   public Long stamina_last_update;

   public String ip;

   public Integer udpPort;
   public Integer tcpPort;

}
