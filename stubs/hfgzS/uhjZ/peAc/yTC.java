/*
 * Stand-in for the promotion popup SDK, an ad service that is not part of this program: it
 * only writes its calls to the log.
 */
package hfgzS.uhjZ.peAc;

import android.app.Activity;
import android.util.Log;

public class yTC {

	public static void Createshow(Activity activity) {
		Log.i("yTC", "Createshow " + activity.getLocalClassName());
	}

	public static void Resumeshow(Activity activity) {
		Log.i("yTC", "Resumeshow " + activity.getLocalClassName());
	}
}
