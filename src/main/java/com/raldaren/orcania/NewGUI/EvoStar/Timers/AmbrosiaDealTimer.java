/*
 * Counts down to the expiry of the ambrosia deal whose type each subclass names, shown in the
 * timer font with the full duration format.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Timers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.AmbrosiaDealDataModel;
import com.raldaren.orcania.perets.Results.AmbrosiaDealType;
import com.raldaren.orcania.assets.TimeFormatter;

public abstract class AmbrosiaDealTimer extends SpartaniaAbstractCountDownTimer {

    /**
     * Looked up lazily and kept once found. It has no initializer, so a value cached while the
     * superclass constructor calls getTimerTime is not reset afterwards.
     */
    private AmbrosiaDealDataModel dealOfType;

    @Override
    protected BitmapFont getTimerFont() {
	return Assets.textures.timerFont;
    }

    public abstract AmbrosiaDealType getDealType();

    @Override
    public long getTimerTime() {
	long time = 0;
	if (Perets.staticAmbrosiaDeals != null) {
	    if (dealOfType == null) {
		dealOfType = Perets.staticAmbrosiaDeals.getDealOfType(getDealType());
	    }

	    // An absent or inactive deal yields 0, which the base timer treats as finished.
	    if (dealOfType != null && dealOfType.isDealActive()) {
		time = (dealOfType.expiryTime - Perets.now());
	    }
	}

	return time;
    }

    @Override
    public String timeFormatted(long value) {
	return TimeFormatter.formatDurationFull(value, true, true);
    }
}
