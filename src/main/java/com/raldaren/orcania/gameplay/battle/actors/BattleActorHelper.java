/*
 * Declares an empty public class with no fields or methods.
 */
package com.raldaren.orcania.gameplay.battle.actors;

public class BattleActorHelper
{
}
