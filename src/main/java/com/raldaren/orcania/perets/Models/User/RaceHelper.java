/*
 * Declares an empty RaceHelper class; it holds no fields or methods.
 */
package com.raldaren.orcania.perets.Models.User;

public class RaceHelper {
}
