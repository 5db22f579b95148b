package com.raldaren.orcania.battle.unit;

/**
 * Holds the current animation state and timing; setState is ignored while locked.
 */
public class UnitStateTracker {
	// Class members
	UnitActor actor;
	float stateTime = 0;

	UnitState state = UnitState.NORMAL;
	boolean flipped = false;
	boolean stateFinished = false;

	float previousTime = 0;
	UnitState previousState = UnitState.NORMAL;
	boolean previousFlipped = false;
	/**
	 * Starts true so the first update after construction still sees a change.
	 */
	boolean justChanged = true; // This boolean it for the user. indicating
								// there was a change in the state
	boolean locked = false; // while set, the state can no longer change

	public void update() {

		// If we just changed then set to false
		if (stateTime != 0)
			justChanged = false;

		stateTime += actor.computeFrameTime();
		// Time to reset the animation for:
		// - attack
		// - damage
		if ((state == UnitState.ATTACK || state == UnitState.SHOOT_ARROW) && stateTime > actor.getStats().attackDelay)
			actor.resetAnimation();

		if ((state == UnitState.GET_HIT))
			actor.resetAnimation();

		if (state == UnitState.DEFLECT || state == UnitState.DODGE) {
			// Deflect and dodge last just over 0.15 seconds.
			if (stateTime > 0.15)
				actor.resetAnimation();
		}
	}

	public void setUnit(UnitActor actor) {
		this.actor = actor;
	}

	public void setState(UnitState state) {
		this.setState(state, false, flipped);

	}

	public void setState(UnitState state, boolean force) {

		this.setState(state, force, flipped);

	}

    public void setState(UnitState state, boolean force, boolean flip) {

        // Ignore any change while locked
        if (locked)
            return ;

        // Re-entering the same state with the same facing is ignored unless forced.
        if (state != this.state || this.flipped != flip || force) {

            // Set the previous state
            this.previousState = this.state;
            this.previousTime = stateTime;
            this.previousFlipped = this.flipped;
            this.stateFinished = false;

            // Set the current state
            this.state = state;
            this.stateTime = 0;
            this.flipped = flip;
            this.justChanged = true;

            // Every accepted change resets the actor's body.
            this.actor.resetBody();
        }

    }

    public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public UnitState getState() {
		return this.state;
	}

	public float getStateTime() {
		return this.stateTime;
	}

	public boolean isStateJustChanged() {
		return this.justChanged;
	}

}
