/*
 * Empty class with no fields or methods; only its type distinguishes it.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

public class StarsEffectEvent
{

}
