/*
 * Declares what U8IAPManager forwards to the class that U8SDK.init builds from the iap_plugin
 * setting. That class is built by reflection through getConstructor(Activity.class), so an
 * implementation needs a public constructor that takes one Activity.
 */
package com.u8.sdk;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;

/**
 * The IAP plugin: operator billing, the statistics SDK and the product config, behind
 * U8IAPManager.
 */
public interface IApManager {

	/**
	 * U8IAPManager.isSupport asks this by name, and only when a plugin is set.
	 */
	boolean isSupportMethod(String methodName);

	void guideLog(Context context, String status);

	void packageLog(Context context, String payid, String ponitname, int status);

	void toExchange(Context context, String code);

	void toBug(Context context, String title, String content);

	void initProduct(Context context, String appKey);

	void initOnAtachContext(Application app, Context context);

	void initOnAppCreate(Application app);

	void initOnActivity(Context context);

	void pay(String payId);

	void moreGame();

	void aboutUs();

	/**
	 * When no plugin is set, U8IAPManager returns null in place of this call.
	 */
	String getOrderId(String payId, String price);

	void exit_default();

	void exit_migu();

	boolean isMiguInit();

	int getSimType(Context context);

	/**
	 * U8IAPManager passes the seven maps through unchanged and in the same order.
	 */
	void setPayCodes(HashMap payCodes1, HashMap payCodes2, HashMap payCodes3, HashMap payCodes4,
			HashMap payCodes5, HashMap payCodes6, HashMap payCodes7);

	void joinPass(Context context, String pass, String passname, String level);

	void endPass(Context context, String pass, String passname, String level, String status);

	void payLog(String payid, int status);
}
