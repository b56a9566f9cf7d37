/*
 * Stand-in for the SMS billing aggregator, a billing service that is not part of this program.
 * Init answers with the channel id that a run or a test chose ("1", operator billing, by
 * default). An order for a pay id in the pay code tables answers unpaid, unless a test's own
 * call to setPaid made it answer paid; any other pay id fails.
 */
package com.yydocf.api;

import android.app.Activity;
import android.util.Log;

import com.yydocf.interfaces.OnIapInitListener;
import com.yydocf.interfaces.OnIapPurchaseListener;

import java.util.HashMap;

public class IapSDkManager {

	public static final int INIT_OK = 0;
	public static final int PAID = 1;
	public static final int UNPAID = 2;
	public static final int FAILED = 3;

	private static final String TAG = "IapSDkManager";
	private static IapSDkManager instance;
	private static String channelId = "1";
	private static boolean paid;

	private HashMap[] payCodes = new HashMap[0];

	public static IapSDkManager getInstance() {
		if (instance == null) {
			instance = new IapSDkManager();
		}
		return instance;
	}

	public static void setChannelId(String id) {
		channelId = id;
	}

	public static void setPaid(boolean value) {
		paid = value;
	}

	public void initFromActivity(Activity activity, String appid, String key, OnIapInitListener listener) {
		Log.i(TAG, "initFromActivity appid=" + appid + " channel=" + channelId);
		listener.setOnListener(INIT_OK, channelId);
	}

	public void setPayCodes(HashMap... tables) {
		payCodes = tables;
	}

	public void order(Activity activity, String payId, String orderId, OnIapPurchaseListener listener) {
		Log.i(TAG, "order payId=" + payId + " orderId=" + orderId);
		for (HashMap table : payCodes) {
			if (table.containsKey(payId)) {
				listener.setOnListener(paid ? PAID : UNPAID, paid ? "paid" : "cancelled");
				return;
			}
		}
		listener.setOnListener(FAILED, "no pay code for " + payId);
	}
}
