package com.u8.sdk;

/**
 * A channel's pay plugin, behind U8Pay. It answers through U8SDK.onPayResult.
 */
public interface IPay {

	boolean isSupportMethod(String methodName);

	void pay(PayParams params);
}
