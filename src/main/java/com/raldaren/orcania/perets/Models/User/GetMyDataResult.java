/*
 * Result type whose userData carries a PeretsUser, alongside whatever PeretsResult holds.
 */
package com.raldaren.orcania.perets.Models.User;

import com.raldaren.orcania.perets.Results.PeretsResult;

public class GetMyDataResult extends PeretsResult {
    public PeretsUser userData;
}
