/*
 * Holds the chest definitions and finds one by its serial number.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.perets.Models.User.Profile.ChestDataModel;

import java.util.ArrayList;

public class ChestsData extends VersionedData{

	 public ArrayList<ChestDataModel> data;
	
	
	
    /**
     * Matches on serialNumber, not list position, returning the first match or null.
     */
    public  ChestDataModel getChestByIndex(int index) {
		
		for (int i =0 ;  i < data.size(); i++) {
			if(index == data.get(i).serialNumber.intValue()) {
				return data.get(i);
			}
		}
		return null;
	}
}
