package com.raldaren.orcania.perets.Models.User;

/**
 * Holds a fortress level's food and gold caps; either may be null.
 */
public class FortressLevelData {
  public Long foodCap;
  public Long goldCap;
}
