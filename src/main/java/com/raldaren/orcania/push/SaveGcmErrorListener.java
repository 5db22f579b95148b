/*
 * Logs any Volley error for the GCM installation request under the SaveGCMOnInstallation tag.
 * String.valueOf prints "null" for a null error.
 */
package com.raldaren.orcania.push;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SaveGcmErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("SaveGCMOnInstallation", String.valueOf(error));
    }
}
