/*
 * Empty event type; the commander ad container refreshes when it arrives.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Store;

public class WatchedCommanderAdEvent
{
}
