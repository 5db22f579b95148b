/*
 * Builds a contact dialog whose ok button opens the device's mail app with a ready-made support
 * request. addButtons routes ok to funcOk, which calls mailTo, and cancel to funcCancel, which
 * closes through the parent and then calls a counter on D. mailTo posts its work to the
 * application thread, builds a mailto URI with a subject and a body carrying device and account
 * details, and passes it to the system to open.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.D;

public class MailToOracleContainer extends AbstractOracleContainer
{

	private void mailTo()
	{	
		// The work is posted through Gdx.app.postRunnable, so the URI is built and opened on the
		// application's main loop rather than inside the click callback.
		Gdx.app.postRunnable( new ActionRunnable(new ActionTask(){
			@Override
			public void run()
			{
				// %0D%0A is the percent-encoded line break (CR LF) used by mailto bodies. Each
				// section ends with one so the mail app shows the text on separate lines. The
				// block below the divider carries the device id, user id, game version, platform,
				// device name and OS version.
				String prefilledBodyText = "In English, please describe your issue below:\n %0D%0A\n %0D%0A\n %0D%0A\n %0D%0A" + 
										   "Please do not delete the text below this line \n %0D%0A" + 
						                   "================================================= \n %0D%0A" + 
						                   "D_ID: "         + GameHolder.instance.getDeviceIdProvider().getDeviceId() 	+ " \n %0D%0A" +
						                   "USER: "       	+ Perets.LoggedInUser._id                 	+ " \n %0D%0A" +
						                   "GAME VERSION: " + GameConstants.gameVersion              	+ " \n %0D%0A" +
						                   "PLATFORM: "     + Gdx.app.getType()                       	+ " \n %0D%0A" +
						                   "DEVICE: "       + GameHolder.instance.getDeviceIdProvider().getDeviceName()   + " \n %0D%0A" +
						                   "OS VERSION: "   + Gdx.app.getVersion()                           + " \n %0D%0A" +
						                   "=================================================";
				
				
				
				// The subject adds the player's name from Perets.gameData(), and the body is
				// joined on unchanged after "&body=".
				String mailToUrl = "mailto:support@mail.example" +                   // email
				                   "?subject=Support Request by " + Perets.gameData().name  +            // email subject
				                   "&body="    	+ prefilledBodyText;     // email body
				
				Gdx.net.openURI(mailToUrl);
			}}));
	}
	
	@Override
	protected void addButtons()
	{
		SpartaniaButton ok = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.GREEN, getOkText());
		ClickableFactory.setClick(ok, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod()
		{
			@Override
			public void after()
			{
				funcOk();
			}
		});
		
		SpartaniaButton cancel = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.RED, getCancelText());
		ClickableFactory.setClick(cancel, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod()
		{
			@Override
			public void after()
			{
				funcCancel();
			}
		});
		
		  
		Group buttonGroup = new Group();
		// Two button widths plus 60, so ok on the left and cancel on the right edge are 60 pixels
		// apart.
		buttonGroup.setSize(2 * ok.getWidth() + 60, ok.getHeight());
		
		ok.setPosition(0, 0, Align.bottomLeft);
		cancel.setPosition(buttonGroup.getWidth(), 0, Align.bottomRight);
		
		buttonGroup.addActor(ok);
		buttonGroup.addActor(cancel);
		tbl.add(buttonGroup).align(Align.bottom);
	}
	@Override
	protected void funcCancel()
	{
		super.funcCancel();
		D.addDeclineRankUsCount();
	}
	
	/**
	 * Does not close the dialog; it only starts the mail request.
	 */
	@Override
	protected void funcOk()
	{
		mailTo();
	}

	@Override
	protected String getLabelText()
	{
		return LocalizationManager.getCurrentData().CONTACT_US;
	}
}
