package com.raldaren.orcania.push;

import android.util.Log;

import com.android.a.t;
import com.android.a.z;

/**
 * String.valueOf prints a null error as "null" instead of throwing.
 */
class SaveGcmErrorListener implements t {
    @Override
    public void a(z error) {
        Log.e("SaveGCMOnInstallation", String.valueOf(error));
    }
}
