/*
 * Poll response that holds a list of room data entries.
 */
package com.raldaren.orcania.perets.Models;

import java.util.ArrayList;

public class PollDataModel
{
	public ArrayList<RoomDataModel> resultArray;
}
