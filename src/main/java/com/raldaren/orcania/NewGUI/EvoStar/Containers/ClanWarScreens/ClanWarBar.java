/*
 * Shows war points as a horizontal bar split into three equal thirds, one per tier range. After a
 * delay it animates the fill up to that value, posting an event as each third is entered.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Perets;

public class ClanWarBar extends Group
{
	private long points;
	
	private TextureRegion barFrame;
	private Image barFrameImg;
	private TextureRegion barBack;
	private Image barBackImg;
	private TextureRegion barFill;
	Image barFillImg;
	
	float scale =0.0f;
	
	public ClanWarBar(long points)
	{
		this.points = points;
		
		initAssets();
		init();
	}

	private void init()
	{
		setSize(barFrameImg.getWidth(), barFrameImg.getHeight());

		barBackImg.setPosition(15, getHeight() / 2, Align.left);
		addActor(barBackImg);
		
		setBarFill();
		
		addActor(barFrameImg);
		
	}

	private void initAssets()
	{
		barFrame = TextureCache.getBarFrameRegion();
		barBack = TextureCache.getBarBackRegion();
		barFill = TextureCache.getBarFillRegion();
		
		barFrameImg = new Image(barFrame);
		barBackImg = new Image(barBack);
		barFillImg = new Image(barFill);
	}

	private void setBarFill()
	{
		float t1 = (Perets.StaticTiersPrizesData.items.get("tier1").pointsToReach - 1000)  / 1000f;
		float t2 = (Perets.StaticTiersPrizesData.items.get("tier2").pointsToReach - 1000 + 1) / 1000f;
		float t3 = (Perets.StaticTiersPrizesData.items.get("tier3").pointsToReach - 1000 + 1) / 1000f;
		float t4 = (GameConstants.getConstsData().MAX_WAR_POINTS - 1000) / 1000f;
		
		// each tier fills up to a third of the bar
		float curPoints = (points - 1000) / 1000f;
		// With tier points 2000, 3000 and 4000 and a maximum of 7000, t1=1.0, t2=2.001, t3=3.001
		// and t4=6.0. 3500 points gives curPoints 2.5: the first term caps at 0.3333, the second
		// adds (2.5-2.001)*0.3333/1.0 ≈ 0.166 and the third is 0, for a fill near 0.5.
		float fill = 0;
		fill += Math.min((0.33333334f / (t2 - t1))	*	curPoints,					0.33333334f);
		fill += Math.max( 0,	Math.min((curPoints - t2)	*	(0.33333334f / (t3 - t2)),	0.33333334f));
		fill += Math.max( 0,	Math.min((curPoints - t3)	*	(0.33333334f / (t4 - t3)),	0.33333334f));
		
		scale = fill;
		Logger.logObject("SCALE", scale);
		
		// The fill starts empty and after 2.5 seconds grows by half of delta each frame, so an
		// empty-to-full bar takes two seconds. Returning false keeps the action running, and the
		// last frame snaps scaleX to the target.
		barFillImg.setScaleX(0);
		barFillImg.addAction(Actions.sequence( Actions.delay(2.5f),new Action()
		{
			@Override
			public boolean act(float delta) 
			{
				boolean done = true;
				Logger.logObject("SCALE", barFillImg.getScaleX());
				
				if (barFillImg.getScaleX() < scale) 
				{
					//Send events for the scaling between the tiers (which starts at different sizes on the bar)
					if(barFillImg.getScaleX() == 0)
					{
						// Events go out in descending order: 3 on the first growing frame, then 2
						// and 1 while scaleX is within 0.01 of 0.33 and of 0.66.
						EventBus.postOnMainThread(new ScaleTierEvent(3));
					}
					else if(Math.abs(barFillImg.getScaleX()- 0.33) < 0.01)
					{
						EventBus.postOnMainThread(new ScaleTierEvent(2));
					}
					else if( Math.abs(barFillImg.getScaleX() - 0.66) < 0.01)
					{
						EventBus.postOnMainThread(new ScaleTierEvent(1));
					}
					
					barFillImg.setScaleX(barFillImg.getScaleX() + (delta / 2.f));
					done = false;
				}else
				{
					barFillImg.setScaleX(scale);
				}
				
				return done;
			}
		} ));
		
		// It is added after the back image and before the frame, so the fill draws between them,
		// with the same 15 px inset as the back.
		barFillImg.setPosition(15, getHeight() / 2, Align.left);
		addActor(barFillImg);		
	}

}
