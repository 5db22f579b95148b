/*
 * Records one past clan war: the war id, start time, both sides' points, the enemy emblem, emblem
 * colour and flag colour indexes, and an isFrom flag.
 */
package com.raldaren.orcania.perets.Results;

public class PastWarModel {

  // Properties
  
  public String warId; 
  public Long startTime; 
  public Integer clanPoints; 
  public Integer enemyEmblemIndex; 
  public Integer enemyEmblemColorIndex; 
  public Integer enemyFlagColorIndex; 
  public Integer enemyPoints;
  public Boolean isFrom;

  /**
   * Each outcome check returns false when either score is null, so a war with a missing score
   * counts as neither a draw, a loss nor a win.
   */
  public boolean isDraw(){
    return ((clanPoints !=null && enemyPoints != null) && clanPoints.equals(enemyPoints));
  }
  public boolean isLost(){
    return ((clanPoints !=null && enemyPoints != null) && clanPoints.intValue() < enemyPoints.intValue());
  }
  public boolean isWon(){
    return ((clanPoints !=null && enemyPoints != null) && clanPoints.intValue() > enemyPoints.intValue());
  }
}
