package com.u8.sdk.plugin;

import com.u8.sdk.WechatSDK;

/**
 * The program's place for WeChat pay: U8SDK.init sets WechatSDK up, and pay hands on to it.
 */
public class U8Wechat {

	private static U8Wechat instance;

	private U8Wechat() {
	}

	public static U8Wechat getInstance() {
		if (instance == null) {
			instance = new U8Wechat();
		}
		return instance;
	}

	public void pay(String appId, String channelId, String payCode, String productId) {
		WechatSDK.getInstance().pay(appId, channelId, payCode, productId);
	}
}
