/*
 * One inbox message: a title, body text and its row of buttons.
 */
package com.raldaren.orcania.perets.Models;

import java.util.ArrayList;

public class InfoInboxModel {

	public String title;
	public String content;
	public ArrayList<InfoInboxRowButtonModel> buttonsList;
}
