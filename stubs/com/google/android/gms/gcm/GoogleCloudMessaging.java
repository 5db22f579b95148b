package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

/**
 * Plain stand-in for Google Play services' GoogleCloudMessaging, not the SDK: there is no GCM
 * service, so register hands back a registration token of its own making; message types are read from the intent as GCM
 * puts them there.
 */
public class GoogleCloudMessaging
{
	public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";
	public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
	public static final String MESSAGE_TYPE_MESSAGE = "gcm";

	public static GoogleCloudMessaging getInstance(Context context)
	{
		return new GoogleCloudMessaging();
	}

	public String getMessageType(Intent intent)
	{
		// The intent's action is never checked, where GCM returns null for an intent that is not
		// its receive broadcast.
		String messageType = intent.getStringExtra("message_type");
		return messageType == null ? MESSAGE_TYPE_MESSAGE : messageType;
	}

	public String register(String... senderIds) throws IOException
	{
		return "standin-" + String.join("-", senderIds) + "-" + UUID.randomUUID();
	}
}
