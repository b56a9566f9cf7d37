package com.u8.sdk;

import android.content.Context;
import android.net.NetworkInfo;

public class SDKTools {

	/**
	 * True when the active network is connected.
	 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = SystemInfo.activeNetwork(context);
		return info != null && info.isConnected();
	}
}
