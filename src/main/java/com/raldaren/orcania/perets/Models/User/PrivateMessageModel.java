/*
 * Carries a private message's text and title, mail title and text, button label, index and an
 * action; hasData is a nullable Boolean.
 */
package com.raldaren.orcania.perets.Models.User;

import com.raldaren.orcania.Enums.PrivateMessageActionEnum;
import com.raldaren.orcania.perets.Results.PeretsResult;

public class PrivateMessageModel extends PeretsResult{
	public String message;
	public String title;
	public Boolean hasData;
	public String mailTitle;
	public String mailText;
	public String okBtnText;
	public Long index;
	public PrivateMessageActionEnum action;
	
	public PrivateMessageModel() {
	}
}
