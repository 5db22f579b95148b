/*
 * A group holding one countdown label; subclasses override the remaining time, font, colours,
 * format and doOnFinish. The constructor calls these overridable methods, so a subclass's field
 * initializers have not yet run when they are first used.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Timers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.assets.TimeFormatter;
import com.raldaren.orcania.colors.Colors;

public class SpartaniaAbstractCountDownTimer extends Group {

    public SpartaniaAbstractCountDownTimer() {
        final Label timer = new Label(timeFormatted(getTimerTime()), new LabelStyle(getTimerFont(), getTimerColor()));
        // Runs every frame until the time reaches zero; act returns false, so the forever wrapper
        // never ends on its own.
        timer.addAction(Actions.forever(new Action() {
           @Override
            public boolean act(float delta) {
                timer.setText(timeFormatted(getTimerTime()));
                // From 10000 remaining downward the label takes the warning colour. At 0 or below
                // the action stops, doOnFinish runs once and the label is removed, leaving the
                // empty group in place.
                if(getTimerTime() <= 10000) {
                    timer.setColor(getColorForLastTenSeconds());
                }

                if(getTimerTime() <= 0) {
                    timer.clearActions();
                    doOnFinish();
                    timer.remove();
               }
                return false;
            }
        }));
        // The group takes its size from the label's first text and does not resize as the text
        // changes.
        this.setSize(timer.getPrefWidth(), timer.getPrefHeight());
        this.setOrigin(Align.center);
        this.addActor(timer);
    }

    protected BitmapFont getTimerFont() {
        return Assets.textures.defaultFont;
    }

    public long getTimerTime() {
        return 2000;
    }
    
    protected void doOnFinish(){};

    public String timeFormatted(long value) {
        return TimeFormatter.formatDuration(value, true);
    }
    
    protected Color getColorForLastTenSeconds(){
	return new Color(Colors.SKY_BLUE);
    }
    
    protected Color getTimerColor(){
	return new Color(Color.WHITE);
    }
}
