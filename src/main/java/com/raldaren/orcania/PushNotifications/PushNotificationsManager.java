/*
 * Sets up GCM push for the Android starter activity. initPush checks for Google Play Services,
 * obtains the GCM instance and reads the stored registration id. When no usable id is found, it
 * starts GcmRegisterTask, which writes back into the gcm and registrationId fields and then calls
 * sendRegistrationId and saveRegistrationId. A stored id is tied to the app's version code, so an
 * app update leads to a fresh registration.
 */
package com.raldaren.orcania.PushNotifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.raldaren.orcania.AndroidStarter;
import com.raldaren.orcania.platform.InputService;
import com.raldaren.orcania.perets.Perets;

public class PushNotificationsManager implements InputService {
    /**
     * The fields are package-private so GcmRegisterTask can read and write them directly.
     */
    AndroidStarter starter;
    GoogleCloudMessaging gcm;
    String registrationId;

    public PushNotificationsManager(AndroidStarter starter) {
        this.starter = starter;
    }

    /**
     * Check the device to make sure it has the Google Play Services APK.
     */
    private boolean checkPlayServices() {
        boolean ok = false;
        try {
            int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(starter);
            // Only SUCCESS returns true. A recoverable error shows the Play Services fix-up dialog
            // with request code 9000; any other code or exception just logs and returns false.
            if (resultCode != ConnectionResult.SUCCESS) {
                if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                    GooglePlayServicesUtil.getErrorDialog(resultCode, starter,
                            9000).show();
                } else {
                    Log.i("PushNotificationsManager", "This device is not supported.");
                }
            } else {
                ok = true;
            }
        } catch (Exception e) {
            Log.e("PushNotificationsManager", "checkPlayServices error: " + e.getMessage());
        }
        return ok;
    }

    /**
     * @return Application's {@code SharedPreferences}
     */
    private SharedPreferences getPreferences() {
        // The preferences file is named after AndroidStarter's simple class name.
        return starter.getSharedPreferences(AndroidStarter.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    private int getAppVersion() {
        try {
            PackageInfo packageInfo = starter.getPackageManager().getPackageInfo(starter.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch(PackageManager.NameNotFoundException e) {
            // NameNotFoundException is rethrown unchecked, so callers such as saveRegistrationId
            // and getRegistrationId need no handler.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    @Override
    public void initPush() {




        // Check device for Play Services APK. If check succeeds, proceed with
        //  GCM registration.
        if (checkPlayServices()){
            gcm = GoogleCloudMessaging.getInstance(starter);
            
            registrationId = getRegistrationId();

            // An empty id means nothing was stored or the version did not match. Registration then
            // runs asynchronously and this method returns at once.
            if (registrationId.isEmpty()) {
                registerInBackground();

            }

        } else {
            Log.i("PushNotificationsManager", "No valid Google Play Services APK found.");
        }
    }

    public void saveRegistrationId(String registrationId) {
        // Storing the version code alongside the id lets getRegistrationId reject the id after an
        // app update; apply writes asynchronously.
        getPreferences()
                .edit()
                .putString("registration_id", registrationId)
                .putInt("appVersion", getAppVersion())
                .apply();
    }

    /**
     * Sends the registration id to the server when a user is logged in.
     */
    @Override
    public void sendRegistrationId() {
        // With no logged-in user, the id is not sent; the case is only logged.
        if (Perets.LoggedInUser != null) {
            Perets.sendRegistrationId(registrationId);
        } else {
            Log.w("PushNotificationsManager", "Can't send the registration id if the user is not logged in..");
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Gets the current registration id for application on GCM service, if there is one.
     *
     * @return registration id, or empty string if none is stored or the
     *         app version changed.
     */
    public String getRegistrationId() {
        final SharedPreferences prefs = getPreferences();
        String registrationId = prefs.getString("registration_id", "");
        if (registrationId.isEmpty()) {
            Log.i("PushNotificationsManager", "Registration not found.");
            return "";
        }

        // A registration id stored by another app version is not used.
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = getAppVersion();
        if (registeredVersion != currentVersion) {
            Log.i("PushNotificationsManager", "App version changed.");
            return "";
        }

        return registrationId;
    }

    public void registerInBackground() {

        // A Void[] is passed so the cast in GcmRegisterTask.doInBackground holds.
        new GcmRegisterTask(this).execute(new Void[]{null, null, null});
    }

}
