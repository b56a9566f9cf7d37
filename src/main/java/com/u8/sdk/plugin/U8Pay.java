package com.u8.sdk.plugin;

import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;

/**
 * Holds the channel's pay plugin that U8SDK.init creates. Without a plugin, isSupport is false
 * and a call does nothing.
 */
public class U8Pay {

	private static U8Pay instance;

	private IPay plugin;

	private U8Pay() {
	}

	public static U8Pay getInstance() {
		if (instance == null) {
			instance = new U8Pay();
		}
		return instance;
	}

	public void init(IPay plugin) {
		this.plugin = plugin;
	}

	public boolean isSupport(String method) {
		return plugin != null && plugin.isSupportMethod(method);
	}

	public void pay(PayParams params) {
		if (plugin != null) {
			plugin.pay(params);
		}
	}
}
