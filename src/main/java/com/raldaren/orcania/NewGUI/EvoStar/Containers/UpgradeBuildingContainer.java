/*
 * Shows one of three upgrade panels for a building, chosen from its state each time update runs.
 * The constructor must run init before createContainer, which measures the panels to size the
 * group, before update, which attaches the right panel. While on a stage it listens on the event
 * bus and refreshes on building changes; it stops listening when removed.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.BuildingChangedEvent;
import com.raldaren.orcania.events.sound.BuildingEvent;

public class UpgradeBuildingContainer extends Group {
    UpgradeBuildingIdleContainer upgradeBuildingIdleContainer;
    UpgradeRequirementsContainer upgradeRequirementsContainer;
    UpgradeBuildingProgressContainer upgradeBuildingProgressContainer;
    String name;
    private BuildingID buildingId;
    private boolean registered;
	/**
	 * Touches go only to the child panels, and the bus registration is recorded so setStage does
	 * not register twice.
	 */
	public UpgradeBuildingContainer(BuildingID buildingID) {
        buildingId = buildingID;
        init();
        createContainer();
		update();
		setTouchable(Touchable.childrenOnly);
        EventBus.register(this);
        registered = true;
	}

	/**
	 * Unregisters when detached so a removed container gets no events, and re-registers and
	 * refreshes on reattaching because events were missed in between.
	 */
	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		if (stage == null && registered) {
			EventBus.unregister(this);
			registered = false;
		} else if (stage != null && !registered) {
			EventBus.register(this);
			registered = true;
			update();
		}
	}

	/**
	 * The Stack sizes the group to fit its largest panel; each panel is then anchored
	 * bottom-centre.
	 */
	private void createContainer() {
		Stack stack=new Stack();
		stack.add(upgradeBuildingProgressContainer);
        stack.add(upgradeBuildingIdleContainer);
        stack.add(upgradeRequirementsContainer);

		setSize(stack.getPrefWidth(), stack.getPrefHeight());
        upgradeBuildingIdleContainer.setPosition(getWidth()/2, 0, Align.bottom);
        upgradeBuildingProgressContainer.setPosition(getWidth()/2, 0, Align.bottom);
        upgradeRequirementsContainer.setPosition(getWidth()/2, 0, Align.bottom);
		addActor(stack);
	}

	private void init() {
		name=buildingId.getBuilding().getName();
        upgradeBuildingIdleContainer=new UpgradeBuildingIdleContainer(buildingId);
        upgradeBuildingProgressContainer=new UpgradeBuildingProgressContainer(buildingId);
        upgradeRequirementsContainer=new UpgradeRequirementsContainer(buildingId);

	}

	/**
	 * Refreshes only the panels that currently have a parent.
	 */
	private void updateValues() {
		if(upgradeBuildingIdleContainer.hasParent()) {
            upgradeBuildingIdleContainer.update();
        }
		if(upgradeRequirementsContainer.hasParent()){
            upgradeRequirementsContainer.update();
        }
        if(upgradeBuildingProgressContainer.hasParent()){
            upgradeBuildingProgressContainer.update();
        }
	}

    @Subscribe
    public void onEvent(BuildingChangedEvent event) {
        update();
    }
    @Subscribe
    public void onEvent(BuildingEvent event) {
        // Only building events that share this building's type trigger a refresh.
        if(event.sharesTypeWith(buildingId)) {
            update();
        }

    }

	public void update()  {

		// At max level all three panels are hidden and none is swapped.
		upgradeBuildingIdleContainer.setVisible(buildingId.getBuilding().getPresentationLevel()!= GameConstants.getConstsData().BUILDING_MAX_LEVEL);
        upgradeBuildingProgressContainer.setVisible(buildingId.getBuilding().getPresentationLevel()!=GameConstants.getConstsData().BUILDING_MAX_LEVEL);
        upgradeRequirementsContainer.setVisible(buildingId.getBuilding().getPresentationLevel()!=GameConstants.getConstsData().BUILDING_MAX_LEVEL);
        if(buildingId.getBuilding().getPresentationLevel()!=GameConstants.getConstsData().BUILDING_MAX_LEVEL){
            if(upgradeBuildingIdleContainer.hasParent()) {
                upgradeBuildingIdleContainer.remove();
            }
            if(upgradeRequirementsContainer.hasParent()) {
                upgradeRequirementsContainer.remove();
            }
            if(upgradeBuildingProgressContainer.hasParent()) {
                upgradeBuildingProgressContainer.remove();
            }
            // An upgrade in progress takes precedence, then unmet requirements, and otherwise the
            // idle panel is shown. Every panel is first detached from wherever it sits, so only
            // the chosen one ends up attached directly to this group.
            if(buildingId.getBuilding().isInProgress()){
                addActor(upgradeBuildingProgressContainer);
                upgradeBuildingProgressContainer.setVisible(true);
            }else if (!buildingId.getBuilding().isBuildingPassesUpgradeRequirements()){
                addActor(upgradeRequirementsContainer);
                upgradeRequirementsContainer.setVisible(true);
            }else{
                addActor(upgradeBuildingIdleContainer);
                upgradeBuildingIdleContainer.setVisible(true);
            }
        }

		updateValues();
	}
}
