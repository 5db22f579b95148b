/*
 * Kinds of Ambrosia deal; consumeDeal passes a type's name to Perets.buyAmbrosiaDeal.
 */
package com.raldaren.orcania.perets.Results;

public enum AmbrosiaDealType
{
    BUILDER,
    BOOSTER,
    CHEST,
    COIN,
    COLLECTIBLE
}
