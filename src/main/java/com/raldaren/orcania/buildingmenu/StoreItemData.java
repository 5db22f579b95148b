/*
 * Plain holder of a store entry's display values; icon starts null and both flags start false.
 */
package com.raldaren.orcania.buildingmenu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class StoreItemData
{
	public TextureRegion	icon		= null;						// icon
	public String			title;
	public String			subtitle;
	public String			priceText;
	public String			valueText;
	public boolean			isFeatured	= false;					// is featured
	public boolean			isLocked	= false;
}
