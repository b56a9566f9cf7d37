package com.u8.sdk.plugin;

import com.u8.sdk.IAlipay;

/**
 * Holds the Alipay plugin that U8SDK.init creates. Without a plugin, a call does nothing.
 */
public class U8Alipay {

	private static U8Alipay instance;

	private IAlipay plugin;

	private U8Alipay() {
	}

	public static U8Alipay getInstance() {
		if (instance == null) {
			instance = new U8Alipay();
		}
		return instance;
	}

	public void init(IAlipay plugin) {
		this.plugin = plugin;
	}

	public void pay(String appId, String channelId, String payCode, String productId) {
		if (plugin != null) {
			plugin.pay(appId, channelId, payCode, productId);
		}
	}
}
