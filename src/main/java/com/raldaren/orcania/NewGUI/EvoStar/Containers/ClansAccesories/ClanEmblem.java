/*
 * Lists the emblem choices numbered 1 to 18, with NONE numbered 0; the number, not the ordinal, is
 * what gets passed on to fetch a texture region.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.orcania.assets.TextureCache;

public enum ClanEmblem {
	EMBLEM1(1),  EMBLEM2(2), EMBLEM3(3), EMBLEM4(4), EMBLEM5(5), EMBLEM6(6), EMBLEM7(7), EMBLEM8(8), EMBLEM9(9), EMBLEM10(10), EMBLEM11(11), EMBLEM12(12), EMBLEM13(13), EMBLEM14(14), EMBLEM15(15), EMBLEM16(16), EMBLEM17(17), EMBLEM18(18), NONE(0);
	
	private int numVal;
	
	ClanEmblem(int val) {
        this.numVal = val;
    }
	
	/**
	 * The index goes to TextureCache unchanged and is not checked against this enum.
	 */
	public static TextureRegion getEmblemByIndex(int index) {		
		return TextureCache.getClanEmblemRegion(index);
	}
	
	public int getNumVal() {
        return numVal;
    }
}
