/*
 * Counts down to the expiry of the current store special offers, shown in the timer font.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Timers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Perets;

public class SpecialOfferTimer extends SpartaniaAbstractCountDownTimer {
    @Override
    protected BitmapFont getTimerFont() {
        return Assets.textures.timerFont;
    }

    @Override
    public long getTimerTime() {
        // Zero unless offers are loaded and their expiry is set and still ahead; otherwise expiry
        // minus now, e.g. 9000 − 4000 = 5000.
        return (Perets.staticSpecialOffers != null && Perets.staticSpecialOffers.storeItemsExpiry != null && Perets.staticSpecialOffers.storeItemsExpiry > Perets.now()) ? Perets.staticSpecialOffers.storeItemsExpiry - Perets.now() : 0;
    }
}
