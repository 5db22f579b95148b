/*
 * Loading-screen overlay whose top label shows the localized loading text; the no-argument
 * constructor takes the next tip in rotation and advances the stored counter.
 */
package com.raldaren.orcania.loading2;

import com.raldaren.orcania.localization.LocalizationManager;

public class LoadingTipWidget extends TipOverlayWidget
{

	public LoadingTipWidget()
	{
		this(TipRegistry.getInstance().nextTip());
	}

	public LoadingTipWidget(TipType tipType)
	{
		super(tipType);
	}

	@Override
	protected String getText()
	{
		return LocalizationManager.getCurrentData().LOADING;
	}
}
