/*
 * Sits between the game and the IAP plugin. Every method reads the plugin field afresh and
 * forwards its arguments unchanged, so init can swap or clear the plugin at any point. Calls that
 * return a value use a fixed answer when no plugin is set: null from getOrderId and 0 from
 * getSimType, in addition to false from the two boolean checks. toBug, moreGame, aboutUs, payLog,
 * initOnAtachContext and initOnAppCreate have no forwarding method in this class.
 */
package com.u8.sdk.plugin;

import android.content.Context;

import com.u8.sdk.IApManager;

import java.util.HashMap;

/**
 * Holds the IAP plugin that U8SDK.init creates and hands the game's calls on to it. Without a
 * plugin, isSupport is false and a call does nothing.
 */
public class U8IAPManager {

	/**
	 * Created by the first getInstance call; U8SDK.init fills its plugin.
	 */
	private static U8IAPManager instance;

	private IApManager plugin;

	private U8IAPManager() {
	}

	public static U8IAPManager getInstance() {
		if (instance == null) {
			instance = new U8IAPManager();
		}
		return instance;
	}

	public void init(IApManager plugin) {
		this.plugin = plugin;
	}

	public boolean isSupport(String method) {
		// The && short-circuits, so isSupportMethod is never called on a null plugin.
		return plugin != null && plugin.isSupportMethod(method);
	}

	public void initOnActivity(Context context) {
		if (plugin != null) {
			plugin.initOnActivity(context);
		}
	}

	/**
	 * The seven maps go through unchanged and in the same order; nothing here checks them.
	 */
	public void setPayCodes(HashMap payCodes1, HashMap payCodes2, HashMap payCodes3, HashMap payCodes4,
			HashMap payCodes5, HashMap payCodes6, HashMap payCodes7) {
		if (plugin != null) {
			plugin.setPayCodes(payCodes1, payCodes2, payCodes3, payCodes4, payCodes5, payCodes6, payCodes7);
		}
	}

	public void initProduct(Context context, String appKey) {
		if (plugin != null) {
			plugin.initProduct(context, appKey);
		}
	}

	public String getOrderId(String payId, String price) {
		// null means either that no plugin is set or that the plugin returned null.
		return plugin == null ? null : plugin.getOrderId(payId, price);
	}

	public void pay(String payId) {
		if (plugin != null) {
			plugin.pay(payId);
		}
	}

	public int getSimType(Context context) {
		// 0 is the no-plugin answer; this class gives no meaning to any other value.
		return plugin == null ? 0 : plugin.getSimType(context);
	}

	public void packageLog(Context context, String payid, String ponitname, int status) {
		if (plugin != null) {
			plugin.packageLog(context, payid, ponitname, status);
		}
	}

	public void guideLog(Context context, String status) {
		if (plugin != null) {
			plugin.guideLog(context, status);
		}
	}

	public void joinPass(Context context, String pass, String passname, String level) {
		if (plugin != null) {
			plugin.joinPass(context, pass, passname, level);
		}
	}

	public void endPass(Context context, String pass, String passname, String level, String status) {
		if (plugin != null) {
			plugin.endPass(context, pass, passname, level, status);
		}
	}

	public void toExchange(Context context, String code) {
		if (plugin != null) {
			plugin.toExchange(context, code);
		}
	}

	public boolean isMiguInit() {
		return plugin != null && plugin.isMiguInit();
	}

	public void exit_migu() {
		if (plugin != null) {
			plugin.exit_migu();
		}
	}

	public void exit_default() {
		if (plugin != null) {
			plugin.exit_default();
		}
	}
}
