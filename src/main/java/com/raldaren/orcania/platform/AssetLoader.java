/*
 * Platform interface that supplies the device id, device name and language code as strings.
 */
package com.raldaren.orcania.platform;

public interface AssetLoader {
    String getDeviceId();

    String getDeviceName();

    String getLanguageCode();
}
