/*
 * Builds a one-row table of troops. For each unit type, in a fixed order, that is a key in the
 * given map, it adds a scaled unit image above a label showing that key's map value. All of its
 * state lives in two static fields that countSoldiersAndPrice resets on each call. Calls must
 * therefore not overlap, and addWarrior only works after that reset.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;

import java.util.HashMap;

public class TrainAllTable
{

    private static Table tbl;
    /**
     * Raw map from unit type to the value shown under its image. Only its keys decide which units
     * appear.
     */
    private static HashMap warriors;

    private static void addWarrior(UnitType warr)
    {

        // Unit types missing from the map add no cell.
        if (warriors.keySet().contains(warr))
        {

            Image troopImg = new Image(UnitType.getTexture(warr));
            troopImg.setOrigin(Align.center);
            // Scaling is about the image centre. With seven keys in the map, every image is drawn
            // at half size.
            troopImg.setScale(0.7f);
            // Smaller images when more than six warrior types are shown
            if (warriors.keySet().size() > 6)
            {
                troopImg.setScale(0.5f);
            }

            final Group wrapper = new Group();
            // The wrapper takes the scaled size, so a 100x120 image at 0.7 gives a 70x84 wrapper.
            // The image keeps its layout size but is drawn scaled around its centre, which sits 10
            // pixels left of the wrapper's centre.
            wrapper.setSize(troopImg.getPrefWidth() * troopImg.getScaleX(), troopImg.getPrefHeight() * troopImg.getScaleY());
            troopImg.setPosition(wrapper.getWidth() / 2 - 10, wrapper.getHeight() / 2, Align.center);

            wrapper.addActor(troopImg);

            VerticalGroup warriorContainer = new VerticalGroup();
            warriorContainer.addActor(wrapper);

            Label warriorTitle = new Label(warriors.get(warr).toString(), new Label.LabelStyle(Assets.Textures.labelFont, Color.WHITE));
            warriorTitle.setSize(warriorTitle.getPrefWidth(), warriorTitle.getPrefHeight());
            warriorTitle.setAlignment(Align.center);
            warriorContainer.addActor(warriorTitle);

            // Each type becomes a new bottom-aligned column with 20 pixels after it. No row() is
            // called, so all the columns share one row.
            tbl.add(warriorContainer).padRight(20).align(Align.bottom);
        }
    }

    public static Table countSoldiersAndPrice(HashMap warr, PeretsCamp camp)
    {
        // Replaces the map and table from any previous call.
        warriors = warr;
        tbl = new Table();

        // This call order fixes the left-to-right order of the columns.
        addWarrior(UnitType.soldier);
        addWarrior(UnitType.archer);
        addWarrior(UnitType.mage);
        addWarrior(UnitType.tank);
        addWarrior(UnitType.lasher);
        addWarrior(UnitType.horseman);
        addWarrior(UnitType.griffin);
        addWarrior(UnitType.antiTank);
        addWarrior(UnitType.smallFighters);

        tbl.pack();

        return tbl;

    }
}
