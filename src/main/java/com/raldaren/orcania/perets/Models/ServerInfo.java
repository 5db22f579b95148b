/*
 * Mutable pair of a server URL and a version number, set at construction and replaced together
 * through update.
 */
package com.raldaren.orcania.perets.Models;

public class ServerInfo {

	public String url;

	public double version;

	public ServerInfo(String url, double version) {
		super();

		this.url = url;
		this.version = version;
	}
	
	public void update(String url, double version) {
		this.url = url;
		this.version = version;
	}
}
