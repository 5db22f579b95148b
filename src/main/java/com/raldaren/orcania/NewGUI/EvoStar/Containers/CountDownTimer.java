/*
 * Shows a label that counts down a duration in hours from a start timestamp, refreshing on every
 * act. It turns teal in the last ten seconds and switches to the "after" text at zero. The
 * remaining time is always recomputed from Perets.now(), so the display follows the game clock
 * rather than accumulating deltas.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.TimeFormatter;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Perets;

/**
 * Timer that shows the time left until the countdown ends. <br>
 *  */public class CountDownTimer extends Group
{
	final Long time;              // time in millis
    private final Long destinationTime; // time in hours
	private final boolean withSeconds;
	
	public CountDownTimer(long time, long duration, final String extraTextBefore, final String extraTextAfter)
	{
		this(time,duration, extraTextBefore, extraTextAfter, true);
	}
	
	public CountDownTimer(long time, long duration, final String extraTextBefore, final String extraTextAfter, boolean seconds)
	{
		super();

		this.time = time;
		this.destinationTime = duration;
		this.withSeconds = seconds;

		// The initial text is computed here so the group's size can be taken from it below, before
		// any act has run.
		final Label label = new Label(extraTextBefore + timeFormatted(getTimerTime(this.time)), new LabelStyle(Assets.Textures.defaultFont, Color.WHITE));
		label.addAction(Actions.forever(new Action()
		{
			
			@Override
			public boolean act(float delta)
			{
				label.setText(extraTextBefore + timeFormatted(getTimerTime(CountDownTimer.this.time)));
				
				// 10000 ms means the colour changes during the final ten seconds and stays teal
				// afterwards.
				if(getTimerTime(CountDownTimer.this.time) <= 10000)
				{
					label.setColor(Colors.TEAL);
				}
				
				// At zero the repeating action clears itself, which stops further updates and
				// leaves only the after-text in place.
				if(getTimerTime(CountDownTimer.this.time) <= 0)
				{
					label.clearActions();
					label.setText(extraTextAfter);
					label.pack();
				}
				
				// Returning false keeps the action unfinished, so it is run again on each frame
				// until it is cleared.
				return false;
			}
		}));
				
		setSize(label.getPrefWidth(), label.getPrefHeight());
		setOrigin(Align.center);
		addActor(label);
	}

	/**
	 * Gets the number of hours that passed since the start time.
	 * @return the number of hours.
	 */
	@SuppressWarnings("unused")
    private double hoursPassed()
	{
		float hoursPassedFloat = (((float) Perets.now() - time) / (60 * 60 * 1000f));

        return hoursPassedFloat;
	}

	final String timeFormatted(long time)
	{
		// the Duration formatting
		return TimeFormatter.formatDurationFull(time, withSeconds, !withSeconds);
	}

	
    public long getTimerTime(Long fromTime)
    {
        // The duration is converted from hours to milliseconds, then the time elapsed since the
        // start is subtracted. For example, 2 hours started 30 minutes ago gives 7,200,000 −
        // 1,800,000 = 5,400,000 ms. Negative results are clamped to 0.
        long timerTime = (destinationTime * 60 * 60 * 1000);
        long delta = Perets.now() - fromTime;
        
        if ((timerTime - delta) > 0)
        {
            return (timerTime - delta);
        }
        return 0;
    } 
	

}
