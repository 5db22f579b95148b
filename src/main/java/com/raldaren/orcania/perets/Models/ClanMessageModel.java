/*
 * A single clan chat message: text, sender name and id, and timestamp.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.perets.Results.PeretsResult;

public class ClanMessageModel extends PeretsResult {

	public String msg;
	public String name;
	public Long timestamp;
	public String user_id;

}
