/*
 * Posted on the application thread when a conversion fails; after the base ActionTask step, it
 * shows the error's message as a temporary text message.
 */
package com.raldaren.orcania.buildingmenu;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.perets.Results.PeretsError;

class FailureMessageTask extends ActionTask
{
	@Override
	public void run()
	{
		super.run();
		TempTextMessageHelper.showMessage(error.getMessage());
	}

	FailureMessageTask(ConvertResultListener listener, PeretsError error)
	{
		this.listener = listener;
		this.error = error;
	}

	final ConvertResultListener listener;
	final PeretsError error;
}
