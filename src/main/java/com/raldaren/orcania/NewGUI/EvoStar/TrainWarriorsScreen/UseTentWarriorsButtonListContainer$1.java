package com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.battle.ui.TrainingBuildingHolder;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.localization.LocalizationManager;

/**
 * Specials listener: a tap toggles this button's building as the one held for release.
 */
class UseTentWarriorsButtonListContainer$1 extends ClickListener
{

	final /* synthetic */UseTentWarriorsButtonListContainer container;

	UseTentWarriorsButtonListContainer$1(UseTentWarriorsButtonListContainer container)
	{
		this.container = container;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		// A second tap on the already-selected type deselects it and clears the held building.
		if (TrainingBuildingHolder.hasTrainingBuilding() && TrainingBuildingHolder.get().getWarriorType().equals(this.container.type))
		{
			this.container.unselect();
			TrainingBuildingHolder.clear();
		}
		else
		{

			// The building is set before the event is posted, so this button keeps its selection
			// while other specials buttons unselect.
			TrainingBuildingHolder.set(this.container.wbc.peek(this.container.type));

			this.container.setScale(this.container.PRESSED_SCALE);
			// Coordinates of -1 stand for a release with no position chosen.
			EventBus.post(new ReleaseWarriorEvent(-1, -1));
			this.container.addSpecialsEffect();
			TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().TAP_RELEASSE, Color.YELLOW, 0);

			return super.touchDown(event, x, y, pointer, button);
		}

		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer)
	{

		super.touchDragged(event, x, y, pointer);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{

		super.touchUp(event, x, y, pointer, button);
	}
}
