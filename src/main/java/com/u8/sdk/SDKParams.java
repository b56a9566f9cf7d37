package com.u8.sdk;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Settings read from a properties file in the app's assets. A Java system property of the same
 * name takes the place of a value, so that a run can point a setting at its own machine.
 */
public class SDKParams {

	private final Properties configs = new Properties();

	public SDKParams(Context context, String assetFile) {
		try (InputStream in = context.getAssets().open(assetFile)) {
			configs.load(new InputStreamReader(in, "UTF-8"));
		} catch (Exception e) {
			Log.e("u8sdk->SDKParams", "cannot read " + assetFile, e);
		}
	}

	public String getString(String key) {
		return System.getProperty(key, configs.getProperty(key));
	}
}
