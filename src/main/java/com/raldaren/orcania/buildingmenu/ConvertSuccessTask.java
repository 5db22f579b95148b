/*
 * Task posted after a successful conversion; its run only defers to ActionTask.run.
 */
package com.raldaren.orcania.buildingmenu;

import com.raldaren.orcania.assets.ActionTask;

class ConvertSuccessTask extends ActionTask
{
	ConvertSuccessTask(ConvertResultListener outter)
	{
		listener = outter;
	}

	@Override
	public void run()
	{
		super.run();
	}

	final ConvertResultListener listener;
}
