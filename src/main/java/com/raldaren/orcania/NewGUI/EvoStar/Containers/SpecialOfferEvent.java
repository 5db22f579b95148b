package com.raldaren.orcania.NewGUI.EvoStar.Containers;

/**
 * 
 * Event that is posted when a special offer is shown with the character.
 * 
 */
public class SpecialOfferEvent
{

}
