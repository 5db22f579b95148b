/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.raldaren.orcania.perets.Models.User;

public class ChallengeWraper {
}
