/*
 * Server result that adds a status string to PeretsResult.
 */
package com.raldaren.orcania.perets.Models.GameAnalytics;

import com.raldaren.orcania.perets.Results.PeretsResult;

public class GAResult extends PeretsResult {

    public String status;
}
