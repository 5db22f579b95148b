/*
 * Wraps one PollDataModel as a server result, keeping the passed reference as is.
 */
package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.perets.Models.PollDataModel;

public class JsonResultWithActionName extends PeretsResult {
    public PollDataModel result;

    public JsonResultWithActionName(PollDataModel result) {
    	super();
        this.result = result;
    }
}
