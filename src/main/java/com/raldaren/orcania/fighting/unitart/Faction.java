/*
 * Four named factions, whose declared order fixes each value's ordinal.
 */
package com.raldaren.orcania.fighting.unitart;

public enum Faction{
    Peretian,
    Yevgenian,
    Leshem,
    Drorian;
}
