/*
 * Declares an empty class with no fields or methods, so only its type can carry meaning.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

public class UpdateActivityLogEvent {
}
