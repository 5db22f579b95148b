/*
 * A progress countdown shown over a building while it is upgrading, converting or training. Every
 * 0.2 seconds a repeating action reads the building. It hides the bar when the building is idle.
 * Otherwise it rebuilds the icon for the current progress type and copies that progress's start
 * and finish times into the bar.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Models.User.Buildings.ProgressData.ProgressType;

/**
 * Building upgrade time bar
 */
public class UpgradeBuildingBar extends UpgradeTimeBar {

    private Image icon;

    public UpgradeBuildingBar(final PeretsBuilding building) {
        // The 0 to 1000000 range applies only until the first tick, when setTime copies in the
        // building's own times.
        super(0L, 1000000L);
        // setVisible runs before setTime, so each tick the icon is rebuilt and visibility is set
        // before the time window is refreshed.
        addAction(Actions.forever(Actions.sequence(Actions.delay(0.2f), new Action() {
            @Override
            public boolean act(float delta) {
                setVisible(building);
                setTime(building);
                return true;
            }
        })));
        setTouchable(Touchable.disabled);
    }


    private Image getIcon(ProgressType progressType) {
        Image $ = new Image();
        $.setOrigin(Align.center);
        // Upgrading and Converting each get their own texture at the same position. Any other type
        // falls to default and returns an image with no texture.
        switch (progressType) {
            case Upgrading:
                $ = new Image(Assets.Textures.upgradingIcon);
                $.setPosition(5,getHeight()/2f + 5, Align.center);
                break;
            case Converting:
                $ = new Image(Assets.Textures.convertingIcon);
                $.setPosition(5,getHeight()/2f + 5, Align.center);
                break;
            default:
                break;
        }
        $.setScale(0.9f);
        return $;
    }

    private void setIcon(final PeretsBuilding building) {
        // The old icon is detached first. Because this runs on each tick while the building is
        // busy, only one icon stays in the group.
        if (icon != null) {
            icon.remove();
        }
        if (building.getCurrentProgress().progressType != ProgressType.Training) {
            icon = getIcon(building.getCurrentProgress().progressType);
        } else {
            // Training shows the trained warrior's texture, scaled down to 0.3, with its center at
            // x 10 instead of x 5.
            icon = new Image(UnitType.getTexture(building.getWarriorType()));
            icon.setOrigin(Align.center);
            icon.setScale(0.3f);
            icon.setPosition(10,getHeight()/2f + 5, Align.center);
        }
        addActor(icon);
    }

    /**
     * The window is changed only while the building is in progress, and the bar is hidden
     * otherwise.
     */
    final void setTime(PeretsBuilding building) {
        if (building.isInProgress()) {
            updateValues(building.getCurrentProgress().startedAt, building.getCurrentProgress().getFinishTime());
        }
    }

    public void setVisible(PeretsBuilding building) {
        if (!building.isInProgress()) {
            setVisible(false);
        } else {
            setIcon(building);
            setVisible(true);
        }

    }
}
