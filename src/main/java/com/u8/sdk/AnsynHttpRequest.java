package com.u8.sdk;

import android.content.Context;

import java.util.Map;

import org.apache.http.Header;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Sends requests off the calling thread through one shared client, which MyRunnable creates on
 * first use.
 */
public class AnsynHttpRequest {

	static DefaultHttpClient mHttpClient;

	/**
	 * sendType 1 sends POST and 2 sends GET; callBack gets the answer with intUrl as its type.
	 */
	public static void requestByGet(Context context, int sendType, CallBack callBack, String url,
			Map<String, String> map, Header[] headers, int intUrl) {
		new Thread(new MyRunnable(sendType, context, callBack, url, map, headers, intUrl)).start();
	}
}
