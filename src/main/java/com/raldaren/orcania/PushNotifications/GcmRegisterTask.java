/*
 * Runs GCM registration off the main thread. It creates the manager's GoogleCloudMessaging
 * instance if missing, registers with the app_id string as sender, stores the id on the manager,
 * sends it to the server and saves it with the app version.
 */
package com.raldaren.orcania.PushNotifications;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.raldaren.orcania.R;

import java.io.IOException;

class GcmRegisterTask extends AsyncTask {
    final PushNotificationsManager manager;

    GcmRegisterTask(PushNotificationsManager manager) {
        this.manager = manager;
    }

    protected String registerWithGcm(Void... voids) {

        String msg;
        try {
            if (manager.gcm == null) {
                manager.gcm = GoogleCloudMessaging.getInstance(manager.starter);
            }
            String id = manager.starter.getString(R.string.app_id);
            manager.registrationId = manager.gcm.register(id);
            msg = "Device registered, registration ID=" + manager.registrationId;

            // If register throws IOException, neither sending nor saving happens and the error
            // text is returned instead.
            manager.sendRegistrationId();

            // Persist the registration ID - no need to register again.
            manager.saveRegistrationId(manager.registrationId);
        } catch (IOException ex) {
            msg = "Error :" + ex.getMessage();
        }

        return msg;
    }

    @Override
    protected Object doInBackground(Object[] voids) {
		// The cast holds because registerInBackground passes a Void[].
		return this.registerWithGcm((Void[])voids);
    }
}
