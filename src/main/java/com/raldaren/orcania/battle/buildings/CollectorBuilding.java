package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BuildingCollectingContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.Box2DGUIScreen;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.CollectingContainerSet;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.aa.battle.ActorEffects;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;

/** 
 * Collector building represents any building which collects
 * a certain resource and shows a collect button for it
 */
public abstract class CollectorBuilding extends ActiveBuilding {
	/**
	 * Created only for an active, non-replay building; stays null otherwise, so every use must
	 * check for null.
	 */
	private Group collectorGroup;
	private BuildingCollectingContainer collectingContainer;
	
	/**
	 * Adds a collect button above the building for relatedResource, but only when the building is
	 * active and the match is not a replay.
	 */
	public CollectorBuilding(Box2DGUIScreen screen, boolean active, float posX, float initialHeight, BattleView main, PeretsBuilding building, Currency relatedResource) {
		super(screen, active, building, posX, initialHeight, main);
		EventBus.register(this);
		
		// Only for active players and when it's not a replay
		if (active && !this.getFightingScreen().getCampInfo().isReplay) {
			
			// Initialize collector group
			collectorGroup = new Group();
			// Children are drawn without their own transform, so the button keeps the group's
			// unscaled placement.
			collectorGroup.setTransform(false);
			
			// Create collecting container and add it to group
			collectingContainer = new BuildingCollectingContainer(building, relatedResource);
			// Fills the container from the building's data and the current fight state before it
			// is shown.
			new CollectingContainerSet(building, collectingContainer, relatedResource, ((FightingScreen) screen).getFightState()).set();
			collectorGroup.addActor(collectingContainer);
			
			// Position the group and add the container effects
			updateMaxHitPoints();
			ActorEffects.addLoopingAction(collectingContainer);
			ActorEffects.addOnceAction(collectingContainer);
			
			// Hide the container if the building is in progress
			if(building.isInProgress()) collectingContainer.setVisible(false);
			
			// Added even when hidden, so finishing the work in progress only needs to make the
			// container visible.
			addActor(collectorGroup);
			// Named per resource, e.g. one name per currency, so each collector button can be
			// looked up by name.
			collectingContainer.setName("CollectorCollectBtn" + relatedResource.toString());
		}
	}
	
	// Place the collector group above the building image
	private void updateMaxHitPoints() {
		if (collectorGroup != null) {
			collectorGroup.setPosition(image.getX() + image.getWidth() / 2, image.getHeight() * image.getScaleY() - 15f, 4);
		}
	}
	
	@Override
	public void updateScale(float scale) {
		super.updateScale(scale);
		// The scaled image height changed, so the button must be placed again.
		updateMaxHitPoints();
	}
	
	@Override
	protected void onTouched(BattleView touch,InputEvent event) {
		// A tap on the collect button, or any tap during the tutorial, must not also trigger the
		// building's own touch handling.
		if (!(event.getTarget().getParent() instanceof BuildingCollectingContainer) && !GameHolder.instance.tutorial.isInTutorial()) {
			super.onTouched(touch,event);
		}
	}
	
	@Override
	protected void initBuildingTypeView() {
		// Starts the loot at the amount already collected for this building's resource.
		this.loot.setInitialAmount(building.getRelatedResource(),building.getAsResourceMinerBuilding().getCollectedAmount());
	}
	
	@Override
	protected void onUpgraded() {
		super.onUpgraded();
	}
	
	@Override
	protected void showDestroyedImage() {
		super.showDestroyedImage();
		// Null when no button was created (inactive or replay).
		if (collectingContainer != null) {
			collectingContainer.isBuildingRuined = true;
		}
	}
}
