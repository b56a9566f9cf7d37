/*
 * Stand-in for China Mobile's statistics SDK, which is not part of this program: it records the
 * calls in the log under the tag "MobileAgent".
 */
package com.chinaMobile;

import android.content.Context;
import android.util.Log;

public class MobileAgent {

	public static void onPause(Context context) {
		Log.i("MobileAgent", "onPause");
	}

	public static void onResume(Context context) {
		Log.i("MobileAgent", "onResume");
	}
}
