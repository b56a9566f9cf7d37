/*
 * Checks that bundled images decode at their pixel sizes and density, and that input and lifecycle
 * calls reach the right receivers. Key, touch, scroll, configuration, focus, pause and destroy
 * must show up in the "Unity" log in call order. New intents and activity results must reach the
 * callback set on U8SDK.
 */
package com.velnenor.sdnh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.u8.sdk.ActivityCallbackAdapter;
import com.u8.sdk.U8SDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.image.ImageAssets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ImagesAndInputTest {

	@Test
	public void imagesDecodeAtTheirSizes() {
		Bitmap[] images = {ImageAssets.getLOGO(), ImageAssets.getCcPlay(), ImageAssets.getNOTICE(), ImageAssets.getDownloadBtnBg()};
		// Rows match images by index as width and height; every image is expected at density 320.
		int[][] sizes = {{126, 126}, {283, 127}, {286, 97}, {42, 40}};
		for (int i = 0; i < images.length; i++) {
			// Joining width, height and density into one string makes a failure show all three at
			// once.
			assertEquals(sizes[i][0] + "x" + sizes[i][1] + "@320",
					images[i].getWidth() + "x" + images[i].getHeight() + "@" + images[i].getDensity());
		}
	}

	@Test
	public void inputAndLifecycleReachUnityAndU8sdk() {
		ActivityController<UnityPlayerActivity> controller = GameHost.launch(GameHost.MOBILE_IMSI, "1");
		UnityPlayerActivity activity = controller.get();
		final List<String> calls = new ArrayList<String>();
		// Only onNewIntent and onActivityResult are overridden, and the list keeps the order they
		// fire in.
		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			@Override
			public void onNewIntent(Intent intent) {
				calls.add("onNewIntent " + intent.getAction());
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				calls.add("onActivityResult " + requestCode + " " + resultCode);
			}
		});
		long now = SystemClock.uptimeMillis();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// This constructor makes an ACTION_MULTIPLE event carrying the characters "ab", the third
		// of the three expected KeyEvents.
		activity.dispatchKeyEvent(new KeyEvent(now, "ab", 0, 0));
		activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
		// A scroll goes through onGenericMotionEvent, not onTouchEvent, and gives the second
		// MotionEvent.
		activity.onGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 10, 20, 0));
		controller.configurationChange(new Configuration(activity.getResources().getConfiguration()));
		controller.windowFocusChanged(false);
		controller.newIntent(new Intent("game.share"));
		Intent request = new Intent("pick");
		activity.startActivityForResult(request, 7);
		// Delivers RESULT_OK for request code 7, which the callback records as "onActivityResult 7
		// -1".
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
		// Of this chain, the Unity log expects only "pause" and then "quit"; stop adds no entry.
		controller.pause().stop().destroy();

		List<String> unity = GameHost.log("Unity");
		List<String> kinds = new ArrayList<String>();
		// Entries up to the first "resume", which the launch writes, are skipped.
		for (String line : unity.subList(unity.indexOf("resume") + 1, unity.size())) {
			// Keeps "injectEvent" plus the event class name, or just the first word of other
			// lines. For example "windowFocusChanged false" becomes "windowFocusChanged".
			kinds.add(line.replaceAll("^(injectEvent \\w+|\\w+).*", "$1"));
		}
		assertEquals(Arrays.asList("injectEvent KeyEvent", "injectEvent KeyEvent", "injectEvent KeyEvent",
				"injectEvent MotionEvent", "injectEvent MotionEvent", "configurationChanged", "windowFocusChanged", "pause",
				"quit"), kinds);
		assertEquals(Arrays.asList("onNewIntent game.share", "onActivityResult 7 " + Activity.RESULT_OK), calls);
	}
}
