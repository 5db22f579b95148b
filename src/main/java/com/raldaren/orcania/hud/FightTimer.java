/*
 * Shows the battle's remaining time as a label, turning it red in the last ten seconds. The
 * TimerAction added in the constructor counts down while running is true. act feeds it the
 * BattleClock's delta instead of the frame delta, so the countdown follows the battle's clock.
 * ExtraTimeListener changes remainingMillis from outside through the package-private fields.
 * remove unregisters that listener from the EventBus.
 */
package com.raldaren.orcania.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.aa.battle.BattleClock;
import com.raldaren.orcania.assets.TimeFormatter;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.debug.DebugOverlay;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.ui.text.TextLabelActor;

/**
 * Custom timer class which will count remaining time of the battle
 */
public class FightTimer extends Group
{
	private BattleClock clock;
	private String timerName = "FightTimer";

	/**
	 * Read once at construction, so a language change later does not relabel this timer.
	 */
	private final String timeLeftLabelText = LocalizationManager.getCurrentData().TIME_LEFT;

	/**
	 * Package-private because TimerAction and ExtraTimeListener update these fields directly.
	 */
	long elapsedMillis = 0;
	float remainingMillis;

	boolean running = false;
	private TextLabelActor timerLabel;
	private Object listener;

	/**
	 * C'tor
	 */
	public FightTimer(BattleClock clock)
	{
		this.clock = clock;
		timerLabel = new TextLabelActor("", Color.WHITE, GameHolder.instance.resourceManager.timerFont, Align.center, 200);
		setWidth(200);
		// The label gets some text first; reset then replaces it with the real starting time.
		updateLabel(0);
		reset();

		addActor(timerLabel);

		// TimerAction always returns false, so it stays attached and ticks for the whole life of
		// the timer.
		addAction(new TimerAction(this));

		DebugOverlay.logCategory("FAST FORWARD TIMER - Leave 4 seconds", new FastForwardCallback(this));

		listener = new ExtraTimeListener(this);
		EventBus.register(listener);
	}

	void updateLabel(float remainingMillis)
	{
		timerLabel.setText(timeLeftLabelText + TimeFormatter.formatMinutesSeconds(Float.valueOf(remainingMillis).longValue()));
		// At 10000 ms or less the label is red; for example, 9500 ms is red and 10001 ms is white.
		if(remainingMillis <= 10000)
		{
			timerLabel.setColor(Color.RED);
		}
		else
		{
			timerLabel.setColor(Color.WHITE);
		}
	}

	/**
	 * reset the timer values
	 */
	public void reset()
	{
		elapsedMillis = 0;
		// The tutorial starts from its own battle length constant.
		if(GameHolder.instance.isTutorialActive())
		{
			remainingMillis = GameConstants.getConstsData().BATTLE_TIME_START_MILLIS_TUTORIAL;
		}
		else
		{
			remainingMillis = GameConstants.getConstsData().BATTLE_TIME_START_MILLIS;
		}
		updateLabel(remainingMillis);
	}

	public void setRunning(boolean value) {
		running = value;
	}

	@Override
	public void act(float delta)
	{
		// The frame delta is ignored; children and actions advance by the battle clock's delta
		// instead.
		super.act(clock.getTimeDelta());
	}

	/**
	 * 	start the timer at current value
	 */
	public void start() {
		setRunning(true);
		Logger.logObject("startTimer Millis:" , remainingMillis);
	}

	/**
	 *	stop the timer where it's at
	 */
	public void stop() {
		setRunning(false);
	}

	/**
	 * Return amount of seconds left in timer
	 */
	public int getSecondsLeft() {
		// Truncates toward zero; for example, 2999.9 ms reports 2 seconds.
		return Double.valueOf(remainingMillis / 1000).intValue();
	}

	/**
	 * Get amount of milliseconds that have passed in timer
	 */
	public long getElapsedMillis() {
		return elapsedMillis;
	}

	/**
	 * Is timer stopped?
	 */
	public boolean isStopped() {
		return !running;
	}

	@Override
	public boolean remove()
	{
		boolean removed = super.remove();

		// Unregisters the extra-time listener so removed timers stop getting explosion events.
		if (listener != null)
		{
			EventBus.unregister(listener);
		}

		return removed;
	}
}
