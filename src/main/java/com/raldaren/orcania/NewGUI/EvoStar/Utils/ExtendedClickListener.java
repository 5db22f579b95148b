/*
 * Extends ClickListener with a public Long clickedAt that starts at zero.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ExtendedClickListener extends ClickListener
{
	public Long clickedAt;
	
	public ExtendedClickListener() {
		clickedAt = 0L;
	}

}
