/*
 * Holds four ABSettingsModel values in fields A through D, none of them initialized.
 */
package com.raldaren.orcania.perets.Models;

public class ABSettings
{
	public ABSettingsModel	A;
	public ABSettingsModel	B;
	public ABSettingsModel	C;
	public ABSettingsModel	D;
}
