/*
 * Stand-in for the game company's statistics and service server, which is not part of this
 * program. It records what it is given in the log under the tag "IapCountManager", makes order
 * ids, exchanges the gift codes that a run or a test puts in, and takes complaints. Its answers
 * are Base64 text: type 100 for an exchange, 101 for a complaint.
 */
package com.hs.dt.tj;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.hs.dt.tj.http.CallBack;

import java.util.HashMap;
import java.util.Map;

public class IapCountManager {

	private static final String TAG = "IapCountManager";
	private static IapCountManager instance;
	private static final Map<String, String> giftCodes = new HashMap<String, String>();

	private int orders;

	public static IapCountManager getInstance() {
		if (instance == null) {
			instance = new IapCountManager();
		}
		return instance;
	}

	/** Makes code exchangeable for items, a text such as {"id":"1","num":"20"}. */
	public static void putGiftCode(String code, String items) {
		giftCodes.put(code, items);
	}

	private static void record(String what) {
		Log.i(TAG, what);
	}

	public void init(Activity activity, String sdkid) {
		record("init sdkid=" + sdkid);
	}

	public void onPause(Activity activity, String page) {
		record("onPause");
	}

	public void onResume(Activity activity) {
		record("onResume");
	}

	public void guideLog(Context context, String status) {
		record("guideLog status=" + status);
	}

	public void joinpass(Context context, String pass, String passname, String level) {
		record("joinpass pass=" + pass + " passname=" + passname + " level=" + level);
	}

	public void endpass(Context context, String pass, String passname, String level, String status) {
		record("endpass pass=" + pass + " passname=" + passname + " level=" + level + " status=" + status);
	}

	public void PackageLog(Context context, String payid, String pointname, int status) {
		record("PackageLog payid=" + payid + " pointname=" + pointname + " status=" + status);
	}

	public void payLog(Activity activity, String sdkid, String payId, int status) {
		record("payLog sdkid=" + sdkid + " payId=" + payId + " status=" + status);
	}

	public String CreateOrderID(Activity activity, String sdkid, String payId, String gameData) {
		orders++;
		String orderId = sdkid + "-" + payId + "-" + Integer.toHexString(gameData.hashCode()) + "-" + orders;
		record("CreateOrderID " + orderId);
		return orderId;
	}

	public void toExchange(Context context, String code, CallBack callBack) {
		String items = giftCodes.get(code);
		record("toExchange code=" + code);
		callBack.DataCallBack(base64(items == null ? "兑换码无效: " + code : items), 100);
	}

	public void toBug(Context context, String title, String content, CallBack callBack) {
		record("toBug title=" + title + " content=" + content);
		callBack.DataCallBack(base64("已收到: " + title), 101);
	}

	private static String base64(String text) {
		return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
	}
}
