package com.raldaren.orcania.push;

import android.util.Log;

import com.android.a.u;

/**
 * Success is only logged; the response object is ignored.
 */
class SaveGcmSuccessListener implements u {
    @Override
    public void a(Object response) {
        Log.i("SaveGCMOnInstallation", "success");
    }
}
