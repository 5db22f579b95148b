/*
 * Holds a user's id, email, client session id and an Evostar value that starts non-null.
 */
package com.raldaren.orcania.perets.Models.User;

import com.raldaren.orcania.perets.Results.PeretsResult;

public class PeretsUser extends PeretsResult {
    public String _id;
    public String email;
    public Evostar spartania = new Evostar();
    public String clientSessionId;

    public PeretsUser() {
    }
}
