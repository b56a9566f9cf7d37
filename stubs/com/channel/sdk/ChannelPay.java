/*
 * Stand-in for a channel's billing SDK, a billing service that is not part of this program. It
 * answers unpaid for the order's product, unless a test's own call to setPaid made it answer
 * paid.
 */
package com.channel.sdk;

import android.app.Activity;
import android.util.Log;

import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;

public class ChannelPay implements IPay {

	private static boolean paid;

	public ChannelPay(Activity activity) {
	}

	public static void setPaid(boolean value) {
		paid = value;
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return "pay".equals(methodName);
	}

	@Override
	public void pay(PayParams params) {
		Log.i("ChannelPay", "pay productId=" + params.getProductId() + " price=" + params.getPrice() + " name="
				+ params.getProductName() + " desc=" + params.getProductDesc() + " order=" + params.getOrderID()
				+ " extension=" + params.getExtension());
		PayResult result = new PayResult();
		result.setProductID(params.getProductId());
		result.setPayResult(paid);
		U8SDK.getInstance().onPayResult(result);
	}
}
