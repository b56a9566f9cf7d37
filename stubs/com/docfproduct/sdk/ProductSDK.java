/*
 * Stand-in for the billing config service, a server that is not part of this program. It holds
 * the configs that a run or a test puts in, by app key, and answers init with result 0 and the
 * app key's config, or 1 when it holds none.
 */
package com.docfproduct.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ProductSDK {

	private static final Map<String, String> configs = new HashMap<String, String>();

	public static void putConfig(String appKey, String config) {
		configs.put(appKey, config);
	}

	public static void init(Context context, String appKey, OnResultListener listener) {
		String config = configs.get(appKey);
		if (config == null) {
			listener.onResult(1, "no config for " + appKey, 0);
		} else {
			listener.onResult(0, config, config.length());
		}
	}
}
