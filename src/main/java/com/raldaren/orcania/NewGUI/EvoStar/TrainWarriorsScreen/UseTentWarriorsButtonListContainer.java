/*
 * A round fight-screen button for one unit type that releases warriors from the training buildings
 * held in a WarriorsBuildingsCollection. Soldier buttons use a forever action that checks the
 * click listener every frame and releases while it is held, throttled by
 * MILLIS_TO_RELEASE_SOLDIERS; during the tutorial a single touch-down releases one instead. A
 * special button's tap puts its building into TrainingBuildingHolder and pulses the head image; a
 * later ReleaseWarriorEvent with a chosen position releases it. Buttons talk to each other only
 * through EventBus events, and update() rebuilds the head image and count label after each
 * release.
 */
package com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.RoundButton;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.battle.ui.TrainingBuildingHolder;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;
import com.raldaren.orcania.perets.Models.WarriorsBuildingsCollection;
import com.raldaren.orcania.perets.Perets;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.fight.calc.CalcHelper;

public class UseTentWarriorsButtonListContainer extends RoundButton
{
	/**
	 * Time from Perets.now() of the last successful release; starting at 0 lets the first release
	 * through as long as now exceeds the interval.
	 */
	private long lastWarriorRelease = 0;
	/**
	 * Base scale: returned by getScale and used to derive the head image scales (0.7, 0.6) and the
	 * held (0.6) and idle (0.8) button scales.
	 */
	float SCALE = 0.8f;
	private boolean isPressing = false;
	FightingScreen fightScreen;
	WarriorsBuildingsCollection wbc;
	UnitType type;
	/**
	 * Shrinks the button size in both constructors and is also the button scale while a special is
	 * selected.
	 */
	float PRESSED_SCALE = 0.95f;
	ClickListener clickListener;
	private float UNPRESSED_SCALE = 0.8f;
	/**
	 * Applied inside the overridden setScale, so every scale set on this button is multiplied by
	 * it.
	 */
	private float scaleMultiplier = 1f;
	private Label nameLbl;
	/**
	 * Taken from the collection's top building in update(); the warrior type and specials flag are
	 * later read from it.
	 */
	public BuildingID buildingID;
	private Label troops;
	public Image headImage;
	public Group imageGroup;
	private NotificationIcon notificationIcon;

	/**
	 * Only sizes the button: it creates no labels, adds no click handling and does not register on
	 * the event bus.
	 */
	public UseTentWarriorsButtonListContainer()
	{
		super(new Image(Assets.Textures.roundButtonTexture), 1f, 0.8f);
		this.setSize(this.getWidth() * PRESSED_SCALE, this.getHeight() * PRESSED_SCALE);
	}

	public UseTentWarriorsButtonListContainer(UnitType type, WarriorsBuildingsCollection wbc, FightingScreen fightScreen, float scaleMultiplier)
	{
		super(new Image(Assets.Textures.roundButtonTexture), 1f, 0.8f);

		this.scaleMultiplier = scaleMultiplier;
		// Example: a 100x100 texture with multiplier 1.25 gives 100 * 0.95 * 1.25 = 118.75 per
		// side.
		this.setSize(this.getWidth() * PRESSED_SCALE * scaleMultiplier, this.getHeight() * PRESSED_SCALE * scaleMultiplier);

		// Removes any listeners installed by the superclass constructor, so the listener added in
		// setClickAction is the only input handler.
		this.clearListeners();
		this.fightScreen = fightScreen;
		this.wbc = wbc;

		this.type = type;

		// A centered origin makes the pressed and released scale changes grow and shrink around
		// the middle.
		this.setOrigin(Align.center);

		this.setScale(SCALE);

		// These must run before update(), which calls nameLbl.toFront, reads notificationIcon.getY
		// and writes into the troops label.
		this.initName();
		this.initNotification();
		this.initAmount();

		this.update();

		this.setClickAction();
		this.setScale(UNPRESSED_SCALE);
		// Registers the @Subscribe methods below for UnselectSpecialsEvent and
		// ReleaseWarriorEvent.
		EventBus.register(this);
	}

	private void initNotification()
	{
		notificationIcon = new NotificationIcon();

		// The badge number is the count of buildings of this type, supplied by
		// TentsLeftNotification.update.
		NotificationComponent trainingTentsNotification = new TentsLeftNotification(this);

		notificationIcon.addComponent(trainingTentsNotification);

		// Anchors the badge's top-right corner to the button's top-right corner.
		notificationIcon.setPosition(getWidth(), getHeight(), Align.topRight);

		notificationIcon.toFront();

		addActor(notificationIcon);
	}

	/**
	 * Create the label with the unit's name
	 */
	private void initName()
	{
		nameLbl = new Label(UnitType.getLocalizedName(type), new LabelStyle(Assets.Textures.nameFont, Color.WHITE));
		this.addActor(nameLbl);
		// Centers the name horizontally along the bottom edge.
		nameLbl.setPosition(this.getWidth() / 2, 0, Align.bottom);

	}

	private ClickListener soldiersClickListener()
	{
		return new SoldiersClickListener(this);
	}

	private ClickListener specialsClickListener()
	{
		return new SpecialsClickListener(this);
	}

	private Action soldiersReleaseAction()
	{
		// forever restarts the polling action each time it finishes, so it runs every frame while
		// the actor is on stage.
		return forever(sequence(new SoldiersReleaseAction(this)));
	}

	/***
	 * Add specials effect (pulsing scale animation) as long as the specials is selected.
	 */
	final void addSpecialsEffect()
	{
		// Only starts a pulse when none is running, so selecting again does not stack animations.
		if (headImage.getActions().size <= 0)
		{
			float startScale = headImage.getScaleX();
			float diff = 0.3f;

			if (type.equals(UnitType.specialsLighting))
			{
				diff = 0.2f;
			}

			// Example: start scale 1.5 with diff 0.3 grows to 1.8 over 0.4 s and shrinks back,
			// looping; lightning at 0.6 with diff 0.2 pulses to 0.8.
			headImage.addAction(forever(sequence(scaleTo(startScale + diff, startScale + diff, 0.4f), scaleTo(startScale, startScale, 0.4f))));
		}
	}

	final void update()
	{
		// Looks at the top building without removing it.
		TrainingWarriorsBuilding building = wbc.peek(type);

		// The old head image is detached before a new one is made, so images do not pile up in
		// imageGroup.
		if (headImage != null)
			headImage.remove();

		if (building != null)
		{
			buildingID = wbc.peek(type).getBuildingID();
			headImage = new Image(UnitType.getBuildingTexture(buildingID));
		}
		else if (this.hasParent())
		{
			img1.setColor(Color.GRAY);
			headImage.setColor(Color.GRAY);

			setScale(UNPRESSED_SCALE);

			if (this.clickListener != null)
				this.removeListener(clickListener);
		}

		headImage.setOrigin(Align.center);

		// Regular units get 0.7 and lightning 0.6; other specials are drawn larger at 1.5 and
		// tilted 45 degrees.
		if (!UnitType.isSpecial(buildingID.getBuilding().getWarriorType()) || buildingID.getBuilding().getWarriorType().equals(UnitType.specialsLighting))
		{
			headImage.setScale(SCALE - 0.1f);

			if (buildingID.getBuilding().getWarriorType().equals(UnitType.specialsLighting))
			{
				headImage.setScale(SCALE - 0.2f);
			}

		}
		else
		{
			headImage.setScale(1.5f);
			headImage.setRotation(-45f);
		}

		// The group is created once, sized from the first head image, and reused by later updates.
		if (imageGroup == null)
		{
			imageGroup = new Group();
			imageGroup.setSize(headImage.getWidth() * headImage.getScaleX(), headImage.getHeight() * headImage.getScaleY());
			// Uses getScale (the constant 0.8), not the actor's current scale; a 100-wide button
			// centers the group at x 40.
			imageGroup.setPosition(this.getWidth() * this.getScale() / 2, this.getHeight() * this.getScale() / 2, Align.center);
			addActor(imageGroup);
		}

		if (!UnitType.isSpecial(buildingID.getBuilding().getWarriorType()) || buildingID.getBuilding().getWarriorType().equals(UnitType.specialsLighting))
		{
			headImage.setPosition(imageGroup.getWidth() / 2, 10, Align.bottom);

			if (buildingID.getBuilding().getWarriorType().equals(UnitType.specialsLighting))
			{
				headImage.setPosition((imageGroup.getWidth() * 3) / 4, -30, Align.bottom);
			}
		}
		else
		{
			headImage.setPosition(imageGroup.getWidth() * 0.5f, imageGroup.getHeight() * 0.6f, Align.bottom);
		}

		imageGroup.addActor(headImage);

		// The count label sits at the x of the group, or of the head image for tilted specials,
		// and at the badge's y.
		if (!UnitType.isSpecial(buildingID.getBuilding().getWarriorType()) || buildingID.getBuilding().getWarriorType().equals(UnitType.specialsLighting))
		{
			updateAmount(building, imageGroup.getX(), notificationIcon.getY());
		}
		else
		{
			updateAmount(building, headImage.getX(), notificationIcon.getY());
		}

		nameLbl.toFront();
		notificationIcon.toFront();

	}

	private void updateAmount(TrainingWarriorsBuilding bTrainer, float x, float y)
	{
		if (bTrainer != null)
		{

			// Example: three available warriors show as "x3".
			troops.setText("x" + bTrainer.getAmountAvailable());
			troops.setSize(troops.getPrefWidth(), troops.getPrefHeight());
			troops.setPosition(x, y, Align.bottomLeft);
			if (!troops.hasParent())
				troops.toFront();

			addActor(troops);
		}
		else
		{
			// No building remains, so the shared selection is cleared and the count label removed.
			TrainingBuildingHolder.clear();
			troops.remove();
		}
	}

	public ClickListener getClickListener()
	{
		return clickListener;
	}

	/**
	 * Returns the constant SCALE, not the actor's current scaleX or scaleY.
	 */
	public float getScale()
	{
		return SCALE;
	}

	private void initAmount()
	{
		troops = new Label("", new LabelStyle(Assets.Textures.troopsFont, Color.WHITE));
	}

	@Subscribe
	public void onWarriorClicked(UnselectSpecialsEvent event)
	{
		// Only special buttons react; soldier buttons post this on touch-down, so picking a
		// soldier drops any selected special.
		if (UnitType.isSpecial(type))
		{
			unselect();
			TrainingBuildingHolder.clear();
		}
	}

	@Subscribe
	public void onWarriorReleased(ReleaseWarriorEvent event)
	{
		// A position was chosen: only the button whose type matches the held building releases at
		// that spot.
		if (event.wasPositionChosen)
		{
			if (TrainingBuildingHolder.hasTrainingBuilding() && TrainingBuildingHolder.get().getWarriorType().equals((type)))
			{
				int x = event.x;
				int y = event.y;

				releaseWarriorIfEnoughMillisPassed(x, y);
				// The fight timer flag follows whether the released building is a specials
				// building.
				fightScreen.getFightState().setTimerStarted(buildingID.getBuilding().isSpecialsBuilding());

				// Specials are one-shot per selection, so the button unselects after releasing;
				// the holder is cleared for both kinds.
				if (buildingID.getBuilding().isSpecialsBuilding())
				{
					unselect();
				}

				TrainingBuildingHolder.clear();
			}
		}
		else
		{
			// Without a chosen position, every button whose type is not the held one drops its
			// selected look.
			if (!TrainingBuildingHolder.hasTrainingBuilding() || !TrainingBuildingHolder.get().getWarriorType().equals((type)))
			{
				unselect();
			}
		}
	}

	protected void setClickAction()
	{
		// If tutorial is not active and the selected warrior is special ,
		// setSpecialsClickListener
		if (!GameHolder.instance.isTutorialActive() && UnitType.isSpecial(type))
		{
			clickListener = specialsClickListener();
		}
		else
		{
			// The per-frame polling action is only added on the soldier path.
			this.addAction(soldiersReleaseAction());
			clickListener = soldiersClickListener();
		}
		addListener(clickListener);

	}

	final void releaseWarriorIfEnoughMillisPassed(int x, int y)
	{
		// Example: interval 200 ms, last release at 1000; at 1150 the gap is 150, so nothing
		// happens; at 1201 a warrior is released.
		if (Perets.now() - lastWarriorRelease > GameConstants.getConstsData().MILLIS_TO_RELEASE_SOLDIERS)
		{
			releaseWarrior(x, y);
			lastWarriorRelease = Perets.now();
		}
	}

	/**
	 * prepare and release warrior
	 */
	private void releaseWarrior(int x, int y)
	{
		if (wbc.peek(type) != null)
		{
			// pop removes the top building, so the next peek sees the next one; note y is passed
			// before x.
			fightScreen.releaseWarriors(wbc.pop(type), true, false, y, x);

			if (!UnitType.isCommander(type))
			{
				GameHolder.instance.sessionManager.playSoundOnce(UnitType.getEnterSound(type), false);
			}
			else
			{
				if (Perets.gameData().isMale())
				{
					GameHolder.instance.sessionManager.playSoundOnce(UnitType.getEnterSound(type), false);
				}
				else
				{
					// Female commanders use the looped sound call instead of the one-shot call.
					GameHolder.instance.sessionManager.playSoundLooped(UnitType.getEnterSound(type), 1f, 1.7f, 0, false, false);
				}
			}

			// Every commander type other than commander_male is reported under commander_male's
			// name.
			if (UnitType.isCommander(type) && !type.equals(UnitType.commander_male))
			{
				EventBus.post(new AnalyticsEvent(UnitType.commander_male.toString() + "WARRIOR_DEPLOYED_SUFFIX"));
			}
			else
			{
				EventBus.post(new AnalyticsEvent(type.toString() + "WARRIOR_DEPLOYED_SUFFIX"));
			}

			// Update the amount of available warriors
			update();
		}
		else
		{

			GameHolder.instance.sessionManager.playSoundOnce(Sounds.guiSound1, false);
		}

		// Runs on both paths so the count, and the greyed-out state when empty, reflect the
		// collection.
		update();
	}

	@Override
	public void setScale(float scale)
	{
		// Example: multiplier 1.25 with UNPRESSED_SCALE 0.8 gives an actual scale of 1.0.
		super.setScale(scaleMultiplier * scale);
	}

	/**
	 * Remove specials effect when unselected
	 */
	private void removeSpecialsEffect()
	{
		// Stops the pulse and restores the resting scale set in update(): 1.5, or 0.6 for
		// lightning.
		if (headImage.getActions().size > 0)
		{
			headImage.getActions().clear();
			headImage.setScale(1.5f);

			if (buildingID.getBuilding().getWarriorType().equals(UnitType.specialsLighting))
			{
				headImage.setScale(SCALE - 0.2f);
			}
		}
	}

	public void unselect()
	{
		isPressing = false;
		this.setScale(UNPRESSED_SCALE);
		removeSpecialsEffect();
	}

	static class SpecialsClickListener extends ClickListener
	{

		final UseTentWarriorsButtonListContainer container;

		SpecialsClickListener(UseTentWarriorsButtonListContainer container)
		{
			this.container = container;
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
		{
			// Tapping the already selected special again toggles it off.
			if (TrainingBuildingHolder.hasTrainingBuilding() && TrainingBuildingHolder.get().getWarriorType().equals(this.container.type))
			{
				this.container.unselect();
				TrainingBuildingHolder.clear();
			}
			else
			{

				// The top building becomes the shared selection that onWarriorReleased later
				// checks.
				TrainingBuildingHolder.set(this.container.wbc.peek(this.container.type));

				this.container.setScale(this.container.PRESSED_SCALE);
				// Posted with -1 coordinates after the holder is set, so subscribers compare their
				// type against this selection.
				EventBus.post(new ReleaseWarriorEvent(-1, -1));
				this.container.addSpecialsEffect();
				// Shows the localized tap-to-release hint in yellow.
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

	static class SoldiersReleaseAction extends Action
	{

		final UseTentWarriorsButtonListContainer container;

		SoldiersReleaseAction(UseTentWarriorsButtonListContainer container)
		{
			this.container = container;
		}

		@Override
		public boolean act(float delta)
		{
			// Runs every frame; while the listener is held it keeps releasing, and the throttle
			// limits how often.
			if (this.container.clickListener != null && this.container.clickListener.isPressed())
			{
				if (this.container.wbc.peek(this.container.type) != null)
				{
					boolean specialState = false;
					if (this.container.type != null && UnitType.isSpecial(this.container.type))
					{
						specialState = true;
					}
					this.container.fightScreen.getFightState().setTimerStarted(specialState);
					// Soldiers enter at x 0 and a random y between the world's Y and height.
					this.container.releaseWarriorIfEnoughMillisPassed(0, CalcHelper.randomInt((int) this.container.fightScreen.getWorldY(), (int) this.container.fightScreen.getWorldHeight()));
					// Shrinks to 0.6 times the multiplier as held feedback; the else branch
					// restores 0.8 once released.
					this.container.setScale(this.container.SCALE - 0.2f);
				}
				else
				{
					this.container.update();
				}
			}
			else
			{
				this.container.setScale(this.container.SCALE);
			}

			// Reporting the action as finished lets the surrounding forever restart it next frame.
			return true;
		}
	}

	static class TentsLeftNotification extends NotificationComponent
	{

		final UseTentWarriorsButtonListContainer container;

		TentsLeftNotification(UseTentWarriorsButtonListContainer container)
		{
			this.container = container;
		}

		@Override
		public int update()
		{
			// The badge number comes from the count of buildings of this type still in the
			// collection.
			return this.container.wbc.getAmountOfBuildingsOfType(this.container.type);
		}
	}

	static class SoldiersClickListener extends ClickListener
	{

		final UseTentWarriorsButtonListContainer container;

		SoldiersClickListener(UseTentWarriorsButtonListContainer container)
		{
			this.container = container;

		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
		{
			// If playing tutorial , release soldiers on touch down
			if (GameHolder.instance.isTutorialActive())
			{

				if (this.container.wbc.peek(this.container.type) != null)
				{
					boolean specialState = false;
					if (this.container.type != null && UnitType.isSpecial(this.container.type))
					{
						specialState = true;
					}
					this.container.fightScreen.getFightState().setTimerStarted(specialState);
					this.container.releaseWarriorIfEnoughMillisPassed(0, CalcHelper.randomInt((int) this.container.fightScreen.getWorldY(), (int) this.container.fightScreen.getWorldHeight()));
					this.container.setScale(this.container.SCALE - 0.2f);
				}
				else
				{
					this.container.update();
				}
			}

			// Always posted, so any selected special button unselects when a soldier is touched.
			EventBus.post(new UnselectSpecialsEvent());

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
}
