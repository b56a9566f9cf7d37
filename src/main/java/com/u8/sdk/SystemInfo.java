/*
 * Reads device facts from the connectivity and telephony system services and returns "" in place
 * of any missing answer, so callers can concatenate or compare without null checks. The three SIM
 * getters share one pattern. Each fetches the telephony service, asks it, maps null to "" through
 * nonNull, and also maps a SecurityException to "". Android throws that exception when the
 * phone-state permission is missing.
 */
package com.u8.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The device's network, package and SIM facts; a fact that the phone refuses to give is "".
 */
public class SystemInfo {

	/** The active network's type name, such as "WIFI" or "MOBILE". */
	public static String getNetworkInfo(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info == null ? "" : info.getTypeName();
	}

	/**
	 * Returns null when there is no connectivity service or no active network; getNetworkInfo
	 * turns that into "", and SDKTools treats it as offline.
	 */
	static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/** The SIM's IMSI. */
	public static String getIMSI(Context context) {
		try {
			// A phone without a SIM answers null here, which becomes "".
			return nonNull(telephony(context).getSubscriberId());
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getIMEI(Context context) {
		try {
			return nonNull(telephony(context).getDeviceId());
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getICCID(Context context) {
		try {
			return nonNull(telephony(context).getSimSerialNumber());
		} catch (SecurityException e) {
			return "";
		}
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * The single place where null becomes "", so every SIM getter returns a non-null string.
	 */
	private static String nonNull(String value) {
		return value == null ? "" : value;
	}
}
