/*
 * Lays out a list of actors as a grid inside a fixed-size group. Each addButtons overload fills
 * one internal Table row by row, packs it and centres it vertically, taking the horizontal centre
 * from getButtonsPositionX, which subclasses can override.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public class AbstractSettingsContainer extends Group {
    private Table tbl;
    /**
     * Defaults used by the shorter overloads: 20 right padding, 30 bottom padding, 4 per row.
     */
    private int DEF_PAD_RIGHT = 20;
    private int DEF_PAD_BOTTOM = 30;
    private int DEF_BTNS_IN_ROW = 4;

    public AbstractSettingsContainer(float width, float height) {
        setSize(width, height);
        tbl = new Table();
    }

    public void addButtons(int btnPerRow, float padRight, float padBottom, Actor... buttons) {
        // counter starts at 1, so a row break follows every btnPerRow-th entry. A null entry adds
        // no cell but still counts: with 4 per row, [a, null, b, c, d] gives a, b, c then d. A
        // btnPerRow of 0 throws ArithmeticException.
        int counter = 1;
        for (Actor btn : buttons) {
            if(btn != null){
                tbl.add(btn).padRight(padRight).padBottom(padBottom);
            }
            if (counter % btnPerRow == 0) {
                tbl.row();
            }
            counter++;
        }
        tbl.pack();
        tbl.setPosition(getButtonsPositionX(), getHeight() / 2, Align.center);
        addActor(tbl);
    }

    public void addButtons(int btnPerRow, Actor... buttons) {
        addButtons(btnPerRow, DEF_PAD_RIGHT, DEF_PAD_BOTTOM, buttons);
    }

    public void addButtons(Actor... buttons) {
        addButtons(DEF_BTNS_IN_ROW, DEF_PAD_RIGHT, DEF_PAD_BOTTOM, buttons);
    }

    protected float getButtonsPositionX() {
        return getWidth() / 2;
    }
}
