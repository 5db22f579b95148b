/*
 * Defeat variant of the ending popup: a full-size translucent deep-red background, a red title
 * showing the time-up or defeat text, and a troops caption chosen by whether any units were lost.
 */
package com.raldaren.orcania.NewGUI.EvoStar.EndingFightPopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.debug.RectPixmapFactory;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Results.FinishLevelResult;

import java.util.LinkedHashMap;

public class EndingFightLose extends EndingFight {

    public EndingFightLose(FinishLevelResult result,AfterMethod afterMethod) {
        super(result,afterMethod);
    }

    /**
     * Assigned in getBackground while the superclass constructor runs; because it has no
     * initializer, that value survives when this constructor resumes.
     */
    Texture lostEndingBackground;

    @Override
    protected void disposeBeforeClose() {
        super.disposeBeforeClose();
        if (lostEndingBackground != null) {
            lostEndingBackground.dispose();
        }
    }

    @Override
    protected Actor getBackground() {
        // RGB 0.564, 0.082, 0.019 at 75% opacity, stretched to the popup's full width and height.
        Color backgroundStripColor = new Color(0.564f, 0.082f, 0.019f, .75f);
        Pixmap backgroundPixmap = RectPixmapFactory.createBox((int) getWidth(), (int) getHeight(),
                backgroundStripColor, false);

        lostEndingBackground = new Texture(backgroundPixmap);
        Image backgroundImage = new Image(lostEndingBackground);

        // The pixel data is already copied into the Texture, so only the texture needs disposing
        // later.
        backgroundPixmap.dispose();
        return backgroundImage;
    }

    @Override
    protected void getSpecialEffects() {

    }


    @Override
    protected String getTroopsLostString(LinkedHashMap<Actor, Long> itemGainMap) {

        // An empty map means no units were lost, so WARRIORS_OFF is shown; otherwise
        // TROOPS_LOST_2.
        if (itemGainMap.size() == 0) {
            return LocalizationManager.getCurrentData().WARRIORS_OFF;
        }

        return LocalizationManager.getCurrentData().TROOPS_LOST_2;
    }

    @Override
    protected String getTitleString() {
        // isTimeUp selects TIME_UP over DEFEAT.
        return result.isTimeUp ? LocalizationManager.getCurrentData().TIME_UP :
                LocalizationManager.getCurrentData().DEFEAT ;
    }

    @Override
    protected Color getTitleColor() {
        return Color.RED;
    }
}
