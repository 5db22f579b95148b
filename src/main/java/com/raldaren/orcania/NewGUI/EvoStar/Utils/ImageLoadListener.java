/*
 * Callback pair reporting either a loaded texture region or a failed load.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface ImageLoadListener
{
	public void imageLoaded(TextureRegion loaded);
	public void loadFailed();
}
