/*
 * Handles incoming GCM intents on the service's worker thread: only regular messages with
 * non-empty extras reach interceptMessage, which parses the "data" JSON into an InteractionModel
 * with Gson. While holding AndroidStarter.instanceLock, it checks whether the activity instance
 * exists. If it does, models flagged isToShowInApp are posted to the main thread as an
 * InAppMessageEvent. If it does not, a system notification is built, the serialized model is saved
 * to preferences and the launcher badge count is raised by one. Each handled intent ends with
 * completeWakefulIntent.
 */
package com.raldaren.orcania.PushNotifications;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.badlogic.gdx.utils.Base64Coder;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.raldaren.orcania.AndroidStarter;
import com.raldaren.orcania.R;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.InAppMessageEvent;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.InteractionDataModel;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.InteractionModel;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Service that handles pushed GCM messages.
 */
public class GcmIntentService extends IntentService {

    public GcmIntentService() {
        // The name labels the IntentService worker thread.
        super("GcmIntentService");
    }

    /**
     * Reassigned before each use in interceptMessage.
     */
    private static SharedPreferences prefs;

    private void interceptMessage(Bundle extras) {

        // Stays null when there is no "data" key or the JSON fails to parse, and a null model
        // leads to nothing being shown.
        InteractionModel interactionModel = null;
        if(extras.containsKey("data")){
            String json = extras.getString("data");
            try {
            	// The token supplies the InteractionModel type; any parse exception is logged and
            	// swallowed.
            	interactionModel = GsonHelper.gson().fromJson(json, new InteractionTypeToken(this).getType());
            } catch (Exception e){
                Log.d("GcmIntentService", "interceptMessage cannot parse: ", e);
            }
        }

        AndroidStarter instance;
        // The read of AndroidStarter.instance and the choice between in-app and system display
        // both happen under this lock.
        synchronized (AndroidStarter.instanceLock) {
            if(interactionModel == null){

            } else {
                instance = AndroidStarter.instance;
                if(instance != null) {
                    // With the activity present, a model without isToShowInApp is dropped and no
                    // notification is shown.
                    if(interactionModel.isToShowInApp){
                        showInApp(interactionModel);
                    }
                } else {
                    showNotification(interactionModel);
                        prefs = getSharedPreferences("com.raldaren.orcania", Context.MODE_PRIVATE);
                    // For example, a stored 2 becomes 3, the launcher badge shows 3 and 3 is
                    // saved; with nothing stored, the count starts from 0 and the badge shows 1.
                    int badgerCount = prefs.getInt("com.raldaren.orcania.badgerCount", 0);
                    badgerCount++;

                    ShortcutBadger.with(getApplicationContext()).count(badgerCount);
                    prefs.edit().putInt("com.raldaren.orcania.badgerCount", badgerCount).apply();

                }

            }
        }

    }

    /**
     * Marks the method as needing API 16, the level that added the PendingIntent.getActivity
     * overload taking an options Bundle.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showNotification(InteractionModel interactionModel) {
        // These defaults are used when the model has no InteractionDataModel; the colour changes
        // only when metaData.titleColor is present and parses.
        int color = 0xff00ff00;
        String title = "Conquer the world!";
        String msg = "Earth is waiting for you great warrior";

        if (interactionModel != null){

            InteractionDataModel data = interactionModel.getDataObject(InteractionDataModel.class);
            if (data != null){
                title = data.title;
                msg = data.content;
                if (interactionModel.metaData != null) {
                    try {
                        // Color.parseColor throws IllegalArgumentException for an unknown colour
                        // string; it is caught, leaving the green default.
                        color = interactionModel.metaData.titleColor != null ? Color.parseColor(interactionModel.metaData.titleColor) : 0xff00ff00;
                    } catch (IllegalArgumentException e){

                    }
                }
            }

            String serializedInteractionModel = interactionModel.getSerializedObject();
            if(serializedInteractionModel == null) {
                Log.d("GcmIntentService", "Got interactionModel via push: "+serializedInteractionModel);
            }
            Log.d("GcmIntentService", "Got interactionModel via push: "+serializedInteractionModel);
            SharedPreferences ep = this.getApplicationContext().getSharedPreferences("es", 0);
            // The model is stored Base64-encoded under "nsp_cur_in" in the "es" preferences;
            // commit writes synchronously and returns a success flag, which is logged.
            boolean bW = ep.edit().putString("nsp_cur_in",  Base64Coder.encodeString(serializedInteractionModel)).commit();
            Log.d("GcmIntentService", "WRITE PREFS: " + bW);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(GcmIntentService.this);

            Bundle bundle = new Bundle();
            bundle.putString("pushNotification",title);

            Intent intent = new Intent(GcmIntentService.this, AndroidStarter.class);
            // CLEAR_TOP with SINGLE_TOP reuses an AndroidStarter already on top of its task
            // instead of starting a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with request code 0, so
            // tapping the notification uses the newest intent.
            PendingIntent resultIntent = PendingIntent.getActivity(GcmIntentService.this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT, bundle);

            RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.notification_custom_remote);
            notificationView.setTextViewText(R.id.txtNotiTitle, title);
            notificationView.setTextViewText(R.id.txtNotiMsg, msg);

            Notification notification = new NotificationCompat.Builder(GcmIntentService.this)
                    .setSmallIcon(R.drawable.ic_stat)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setLights(color, 500, 2500)
                    .setContentIntent(resultIntent)
                    .setContent(notificationView)
                    .build();
            // A fixed id of 0 makes each new push replace the previous notification instead of
            // stacking.
            notificationManager.notify(0, notification);
        } else {
            Log.d("GcmIntentService", "Got null interactionModel");
        }
    }

    private void showInApp(InteractionModel interactionModel) {
        // Posted to the main thread because onHandleIntent runs on the worker thread.
        EventBus.postOnMainThread(new InAppMessageEvent(interactionModel));
    }

    /**
     * Receives {@link GoogleCloudMessaging} messages from Google
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // Send-error and deleted message types are ignored; only MESSAGE_TYPE_MESSAGE is
        // processed.
        if (!extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                // Error
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                interceptMessage(extras);
            }
        }

        // Reached whatever the message type, releasing the wakeful hold for this intent.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

}
