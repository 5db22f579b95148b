/*
 * Counts down to the end of the active special offer, shown in the label font.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Timers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Perets;

public class ActiveSpecialOfferTimer extends SpartaniaAbstractCountDownTimer {

    @Override
    protected BitmapFont getTimerFont() {
	return Assets.textures.labelFont;
    }

    @Override
    public long getTimerTime() {
	// Zero when no offers are loaded, when no expiry is set, or when the expiry has passed; an
	// expiry of 50000 with now at 20000 gives 30000.
	return (Perets.staticSpecialOffers != null && Perets.staticSpecialOffers.activeItemExpiry != null && Perets.staticSpecialOffers.activeItemExpiry > Perets.now())
		? Perets.staticSpecialOffers.activeItemExpiry - Perets.now() : 0;
    }
}
