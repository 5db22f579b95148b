package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;

/**
 * An action that turns off the blink effect once the owner stops blinking: hides the glowImage and stops the actions.
 */
class BuildingBlinkAction extends Action
{
	final RepeatAction repeatAction;
	final ActiveBuilding owner;

	/**
	 * Creates an instance that removes the given repeatAction from the owner's image when the blinking ends.
	 */
	BuildingBlinkAction(ActiveBuilding owner, RepeatAction repeatAction)
	{
		this.owner = owner;
		this.repeatAction = repeatAction;
	}

	@Override
	public boolean act(float delta)
	{
		// Checked every frame; while the owner still blinks nothing changes.
		if (!owner.isBlinking())
		{
			// turn off
			owner.glowImage.setVisible(false);
			owner.image.removeAction(this.repeatAction);
			// Removing itself ends the check; returning false alone would keep it running.
			owner.image.removeAction(this);
			// Resets any tint the blink left on the image.
			owner.image.setColor(Color.WHITE);
			if (owner.infoContainer != null) owner.infoContainer.remove();
		}

		return false;
	}	
}
