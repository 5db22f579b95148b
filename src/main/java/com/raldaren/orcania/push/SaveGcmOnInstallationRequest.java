/*
 * Sends a GET request (Volley method 0) with no body to a URL built from the push server id and
 * GCM token. The result is reported through the save-GCM success and error listeners.
 */
package com.raldaren.orcania.push;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;
import com.raldaren.orcania.perets.PeretsApiConfig;

public class SaveGcmOnInstallationRequest extends JsonRequest
{


	public SaveGcmOnInstallationRequest(String pushServerId, String gcmToken)
	{
		super(0, PeretsApiConfig.URL_PUSH_NOTIFICATION_REGISTER_ON_INSTALLATION(pushServerId,gcmToken), null, new SaveGcmSuccessListener(), new SaveGcmErrorListener());
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response)
	{
		return null;
	}


}
