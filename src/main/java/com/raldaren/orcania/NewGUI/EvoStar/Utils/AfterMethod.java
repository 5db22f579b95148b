/*
 * Callback that ClickableFactory runs once a click has been accepted.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

public interface AfterMethod {
	void after();
}
