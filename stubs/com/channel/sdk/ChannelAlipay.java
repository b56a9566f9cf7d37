/*
 * Stand-in for the Alipay SDK, a billing service that is not part of this program. It answers
 * unpaid for the product, unless a test's own call to setPaid made it answer paid.
 */
package com.channel.sdk;

import android.app.Activity;
import android.util.Log;

import com.u8.sdk.IAlipay;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;

public class ChannelAlipay implements IAlipay {

	private static boolean paid;

	public ChannelAlipay(Activity activity) {
	}

	public static void setPaid(boolean value) {
		paid = value;
	}

	@Override
	public void pay(String appId, String channelId, String payCode, String productId) {
		Log.i("Alipay", "pay appId=" + appId + " channelId=" + channelId + " payCode=" + payCode + " productId=" + productId);
		PayResult result = new PayResult();
		result.setProductID(productId);
		result.setPayResult(paid);
		U8SDK.getInstance().onPayResult(result);
	}
}
