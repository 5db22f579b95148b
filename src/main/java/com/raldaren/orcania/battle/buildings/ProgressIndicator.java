package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.orcania.Enums.SpineAnimations;
import com.raldaren.orcania.spine.view.HeroView;
import com.raldaren.orcania.fighting.unitart.SpineFactory;
import com.raldaren.orcania.fighting.unitart.AnimationPresenter;
import com.raldaren.orcania.assets.spine.BuilderAnimations;

/** 
 * Progress indicator represents the builder in the game
 * The indicator is shown while the attached building is in progress
 */
public class ProgressIndicator extends Group {
	
	/** The builder animated figure */
	HeroView animation;
	BuildingActor building;
	boolean attached = true;
	private float timeScale;
	
	/**
	 * Defaults to a time scale of 0.2, below the 0.3 threshold used in createAnimation.
	 */
	public ProgressIndicator(BuildingActor building) {
		this(building,0.2f);
	}
	public ProgressIndicator(BuildingActor building,float timeScale) {
		this.timeScale = timeScale;
		this.building = building;
		// The animation must exist before sizing, since the group takes the figure's size.
		createAnimation();
		// Show or hide depending on the state of the attached building
		startVisibilityLoop();
		// Fix size of builder image and add it as an actor
		setSize(animation.getWidth(), animation.getHeight());
		// Added at once; the visibility loop then removes or re-adds it every frame.
		addActor(animation);
	}
	
	private void createAnimation() {
		BuilderAnimations ba = SpineFactory.createChestRenderer();
		// Time scales below 0.3 pick the alternate talking animation and view.
		animation = new HeroView(null, timeScale, true,new AnimationPresenter(ba.getAnimation(SpineAnimations.buildingTalking,this.timeScale < 0.3f)),ba.createView(timeScale,timeScale < 0.3f,false),null);
		// Buildings other than the main one show the secondary look.
		animation.character.setSecondary(!this.building.building.isMainBuilding());
	}
	
	private void startVisibilityLoop() {
		// Passes itself as both owner and container, so the figure is attached to this group.
		addAction(Actions.forever(new ProgressVisibilityAction(this,this)));
	}
}
