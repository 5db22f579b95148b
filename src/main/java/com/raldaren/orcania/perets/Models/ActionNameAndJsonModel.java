/*
 * Pairs an action name with a Gson JsonObject; neither field is initialized.
 */
package com.raldaren.orcania.perets.Models;

import com.google.gson.JsonObject;

public class ActionNameAndJsonModel
{   
    public String 			actionName;   
    public JsonObject 	res;
}
