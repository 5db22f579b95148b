/*
 * Receives chat messages as raw JSON strings and turns them into ClanMessageModel objects on
 * request.
 */
package com.raldaren.orcania.perets.Models;

import com.badlogic.gdx.utils.Json;
import com.raldaren.orcania.perets.Results.PeretsResult;

import java.util.ArrayList;

public class ChatMessagesListModel extends PeretsResult {

	public ArrayList<String> messageList = new ArrayList<String>();
	
	/**
	 * Parses each string in order with a fresh libGDX Json instance; a null list yields an empty
	 * result rather than null.
	 */
	public ArrayList<ClanMessageModel> getMessageModels(){
		ArrayList<ClanMessageModel> msgModels = new ArrayList<ClanMessageModel>();
		if (messageList != null){
			Json json = new Json();
			for (String msgString : messageList) {
				ClanMessageModel msgModel = json.fromJson(ClanMessageModel.class, msgString);
				msgModels.add(msgModel);
			}
		}
		return msgModels;
	}	
}
