/*
 * Action that the progress indicator runs forever, adding the builder animation while the building
 * is in progress and removing it otherwise.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Models.User.Buildings.ProgressData.ProgressType;

class ProgressVisibilityAction extends Action{
	final ProgressIndicator owner;
	final Group container;

	ProgressVisibilityAction(ProgressIndicator owner,Group container)
	{
		super();
		this.owner = owner;
		this.container=container;
	}

	@Override
	public boolean act(float delta)
	{
		// It shows only when progress is neither Converting nor Training, the fight is not paused
		// and the building is not destroyed.
		if (owner.building.building.isInProgress() 
				&& !owner.building.building.getCurrentProgress().progressType.equals(ProgressType.Converting)
				&& !owner.building.building.getCurrentProgress().progressType.equals(ProgressType.Training) 
				&& !StateManager.isFightPaused && !owner.building.destroyed) {
			// attached is true while the animation is not a child; the first frame that qualifies
			// adds it, and later frames only bring the indicator to the front.
			if(owner.attached) {
				container.addActor(owner.animation);
				owner.attached = false;
			}
			else {
				owner.toFront();
			}
		}
		else {
			// Setting attached back to true makes the next frame that qualifies re-add the
			// animation.
			container.removeActor(owner.animation);
			owner.attached = true;
		}
		// Never completes, so the check repeats every frame.
		return false;
	}
}
