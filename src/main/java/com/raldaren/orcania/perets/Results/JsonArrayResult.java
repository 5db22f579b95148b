/*
 * Wraps a list of action-name and JSON pairs as a server result, storing the given list reference
 * without copying.
 */
package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.perets.Models.ActionNameAndJsonModel;

import java.util.ArrayList;

public class JsonArrayResult extends PeretsResult {
    public ArrayList<ActionNameAndJsonModel> result;

    public JsonArrayResult(ArrayList<ActionNameAndJsonModel> result) {
    	super();
        this.result = result;
    }
}
