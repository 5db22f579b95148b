/*
 * Shows a red, three-row notice stating that a building has unmet upgrade requirements: a fixed
 * header, the building's own requirement text and a blank spacer row. The constructor builds the
 * table, sizes the group to the table's preferred size and centers the table in it. update() only
 * rewrites the requirement line from the building.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;

public class UpgradeRequirementsContainer extends Group {

    private Label fortLvl;
    private Table tbl;
    private BuildingID buildingId ;

    public UpgradeRequirementsContainer(BuildingID buildingId) {
        this.buildingId = buildingId;

        addInfo();

        setSize(tbl.getPrefWidth() , tbl.getPrefHeight());

        tbl.setPosition(tbl.getPrefWidth() / 2, tbl.getPrefHeight() / 2);

        addActor(tbl);
    }

    private void addInfo() {
        tbl = new Table();

        Label upgradeRequired = new Label(LocalizationManager.getCurrentData().UPGRADE_REQ, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.RED));

        fortLvl = new Label("", new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.RED));

        Label spacer = new Label(" ", new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.RED));

        // Each label ends its row, so the three labels stack vertically.
        tbl.add(upgradeRequired).row();
        tbl.add(fortLvl).row();
        tbl.add(spacer).row();

        tbl.toFront();

        // Fills the requirement text before the constructor measures the table, so the preferred
        // size includes it.
        update();
    }

    /**
     * Toggles the whole group, header and spacer included.
     */
    public void setRequirementsVisible(boolean visible) {
        setVisible(visible);
    }

    public void update() {
        fortLvl.setText(buildingId.getBuilding().getUpgradeRequirementString());
    }

}
