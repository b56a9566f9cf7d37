package com.u8.sdk;

/**
 * The Alipay plugin, behind U8Alipay. It answers through U8SDK.onPayResult.
 */
public interface IAlipay {

	void pay(String appId, String channelId, String payCode, String productId);
}
