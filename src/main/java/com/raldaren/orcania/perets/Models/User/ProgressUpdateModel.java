/*
 * Groups progress entries into started and finished lists; the no-argument constructor leaves both
 * empty, while the other stores the caller's list references as given.
 */
package com.raldaren.orcania.perets.Models.User;

import java.util.ArrayList;

public class ProgressUpdateModel {
	public ArrayList<ProgressModel> progressStarted = new ArrayList<ProgressModel>();
	public ArrayList<ProgressModel> progressFinished = new ArrayList<ProgressModel>();
	
 	public ProgressUpdateModel() {
 	}
 	
 	public ProgressUpdateModel(ArrayList<ProgressModel> progressStarted,
			ArrayList<ProgressModel> progressFinished) {
		this.progressStarted = progressStarted;
		this.progressFinished = progressFinished;
	}
}
