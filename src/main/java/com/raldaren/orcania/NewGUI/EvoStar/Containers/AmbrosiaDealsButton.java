/*
 * Round button for Ambrosia deals. It stacks an icon, a notification badge and a countdown to the
 * soonest deal expiry over the base image, and opens the deals popup when clicked. The countdown
 * sets itself up again each time it finishes. When no deal expires in the future, the button
 * empties itself and leaves its parent.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Timers.SpartaniaAbstractCountDownTimer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.assets.TimeFormatter;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.orcania.perets.Perets;

public class AmbrosiaDealsButton extends RoundButton
{
	public AmbrosiaDealsButton()
	{
		super(new Image(Assets.Textures.ambrosiaButtonIcon),0.8f);
		
		addAmbrosiaIcon();
		
		addNotificationBadge();
		
		// This runs after the icon and badge are added, so with no pending expiry it clears them
		// together with the rest of the button.
		addTimerForClosestOfferEnding();
		
		addClickAction();
	}
	
	private void addAmbrosiaIcon()
	{
		Image ambrosiaIcon = new Image(Assets.Textures.ambrosiaIcon);
		ambrosiaIcon.setSize(ambrosiaIcon.getWidth()*.8f, ambrosiaIcon.getHeight()*.8f);
		ambrosiaIcon.setPosition(getWidth()/2, getHeight()/2, Align.center);
		addActor(ambrosiaIcon);
	}
	
	private void addClickAction()
	{
		ClickableFactory.setClick(this, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod()
		{
			@Override
			public void after()
			{
				// The popup gets the deal map as it stands at click time.
				PopupHelper.showPopupInternal(new AmbrosiaDealsPopupActor(Perets.staticAmbrosiaDeals.dealTypeToData),false,true);
			}
		});
	}
	
	private void addNotificationBadge()
	{
		NotificationComponent comp = new NotificationComponent()
		{
			@Override
			public int update()
			{
				return -1;
			}
		};
		
		NotificationIcon notifIcon = new NotificationIcon();
		notifIcon.setScale(0.8f);
		notifIcon.addComponent(comp);
		// The badge is centred 5 units in from the top-left corner.
		notifIcon.setPosition(5, this.getHeight()-5, Align.center);
		addActor(notifIcon);
	}
	
	final void addTimerForClosestOfferEnding()
	{
		final long timeToCountTo = Perets.staticAmbrosiaDeals.getSoonestExpiry();
		if(timeToCountTo > Perets.now())
		{
			SpartaniaAbstractCountDownTimer timer = new SpartaniaAbstractCountDownTimer()
			{
			
				@Override
				protected BitmapFont getTimerFont()
				{
					return Assets.Textures.timerFont;
				}
				
				@Override
				public long getTimerTime()
				{
					// While the soonest expiry still equals timeToCountTo, the result is the time
					// left: an expiry at now+5000 gives 5000. Once the soonest expiry changes, 0
					// is returned instead.
					return Perets.staticAmbrosiaDeals.getSoonestExpiry() == timeToCountTo ? timeToCountTo - Perets.now() : 0;
				}
				
				@Override
				protected void doOnFinish()
				{
					// Running the setup again picks up the next expiry. It either adds a new timer
					// or clears and removes the button if nothing lies ahead.
					addTimerForClosestOfferEnding();
				}
				
				@Override
				public String timeFormatted(long amount)
				{
					return TimeFormatter.formatDurationFull(amount, true, true);
				}
			};
			
			timer.setPosition(getWidth()/2,getHeight()*.25f, Align.center);
			addActor(timer);
		}
		else
		{
			this.clear();
			this.remove();
		}
		
	}
	
	
}
