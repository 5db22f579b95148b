/*
 * Logs "success" at info level for the GCM installation request and ignores the response object.
 */
package com.raldaren.orcania.push;

import android.util.Log;

import com.android.volley.Response;

class SaveGcmSuccessListener implements Response.Listener {
    @Override
    public void onResponse(Object response) {
        Log.i("SaveGCMOnInstallation", "success");
    }
}
