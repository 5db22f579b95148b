package com.raldaren.orcania.push;

import com.android.a.a.m;
import com.android.a.s;
import com.raldaren.orcania.perets.PeretsApiConfig;

public class SaveGcmOnInstallationRequest extends m
{


	/**
	 * Both ids are placed into the request URL by PeretsApiConfig; the result is only logged by
	 * the two listeners.
	 */
	public SaveGcmOnInstallationRequest(String pushServerId, String gcmToken)
	{
		super(0, PeretsApiConfig.URL_PUSH_NOTIFICATION_REGISTER_ON_INSTALLATION(pushServerId,gcmToken), null, new SaveGcmSuccessListener(), new SaveGcmErrorListener());
	}

	/**
	 * Always returns null; nothing from the response is read here.
	 */
	@Override
	protected s a(com.android.a.m response)
	{
		return null;
	}


}
