/*
 * Stand-in for a channel's statistics SDK, which is not part of this program: it records the
 * calls in the log under the tag "Analytics".
 */
package com.channel.sdk;

import android.app.Activity;
import android.util.Log;

import com.u8.sdk.IAnalytics;

public class ChannelAnalytics implements IAnalytics {

	public ChannelAnalytics(Activity activity) {
	}

	@Override
	public void buy(String item, int num, double price) {
		Log.i("Analytics", "buy item=" + item + " num=" + num + " price=" + price);
	}

	@Override
	public void startLevel(String level) {
		Log.i("Analytics", "startLevel " + level);
	}

	@Override
	public void finishLevel(String level) {
		Log.i("Analytics", "finishLevel " + level);
	}

	@Override
	public void failLevel(String level) {
		Log.i("Analytics", "failLevel " + level);
	}
}
