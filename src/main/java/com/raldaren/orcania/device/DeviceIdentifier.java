/*
 * Supplies a per-install device identifier, the device model as its name, and a language code for
 * AssetLoader. getDeviceId reads the id from the libGDX preferences named android under the
 * DeviceId key. When nothing is stored, it builds an id, stores it and flushes, so later calls and
 * later runs return the same value.
 */
package com.raldaren.orcania.device;

import android.os.Build;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.raldaren.orcania.localization2.DefaultLanguageProvider;
import com.raldaren.orcania.platform.AssetLoader;

import java.util.Random;
import java.util.UUID;

/**
 * Builds and caches a per-install identifier in libGDX preferences, and answers the language code
 * through DefaultLanguageProvider.
 */
public class DeviceIdentifier implements AssetLoader
{
	private final String preferencesKey = "DeviceId";
	private final String cachedDeviceId = "";


	private String generateDeviceId()
	{
		// The random part makes ids differ even on identical hardware; the seven build-length
		// digits after "35" each lie in 0 to 9.
		long androidIdLong = new Random().nextLong();

		// Random value followed by digits derived from the build properties
		String IMEI = androidIdLong + "35" +
			Build.BOARD.length() % 10 +
			Build.BRAND.length() % 10 +
			Build.CPU_ABI.length() % 10 +
			Build.DEVICE.length() % 10 +
			Build.MANUFACTURER.length() % 10 +
			Build.MODEL.length() % 10 +
			Build.PRODUCT.length() % 10;

		String deviceId = null;
		try
		{
			// SERIAL is read by reflection; a missing field or a null value throws and lands in
			// the catch branch.
			String serial = Build.class.getField("SERIAL").get(null).toString();

			// The high 64 bits come from the IMEI string's hash and the low 64 bits from the
			// serial's hash, each an int widened to long.
			deviceId = new UUID(IMEI.hashCode(), serial.hashCode()).toString();

		}
		catch (Exception e)
		{
			// Serial not readable: fall back to a fixed second half
			deviceId = new UUID(IMEI.hashCode(), "serial".hashCode()).toString();
		}

		return deviceId;
	}

	public DeviceIdentifier()
	{

	}

	@Override
	public String getDeviceId()
	{
		Preferences prefs = Gdx.app.getPreferences("android");
		
		String result = "";
		
		if (prefs == null)
		{
			result = "";
		}
		else
		{
			result = prefs.getString(preferencesKey, "");
		}

		if(result == null || result.equals(""))
		{
			result = this.generateDeviceId();
			
			prefs.putString(preferencesKey, result);
			prefs.flush();
		}


		return result;
	}

	@Override
	public String getDeviceName()
	{
		return Build.MODEL;
	}

	@Override
	public String getLanguageCode()
	{
		return new DefaultLanguageProvider().getLanguageCode();
	}
}
