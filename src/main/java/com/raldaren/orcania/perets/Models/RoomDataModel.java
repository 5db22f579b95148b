/*
 * A room name, its action-and-JSON entries and its last message time.
 */
package com.raldaren.orcania.perets.Models;

import java.util.ArrayList;

public class RoomDataModel
{
	public String room;
	
	public ArrayList<ActionNameAndJsonModel> data;
	
	public Long lastMessageTime;
}
