package com.velnenor.sdnh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.docfproduct.sdk.ProductSDK;
import com.velnenor.sdnh.wxapi.WXPayEntryActivity;
import com.yydocf.api.IapSDkManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

/** Launches the app as Android does, from the manifest's launcher, and reads what the game got. */
final class GameHost {

	static final String MOBILE_IMSI = "460001234567890";
	static final String CONFIG = "{\"poplist\":\"1,2,3\",\"payinfo\":{\"version\":2,\"cleartype\":0}}";

	private GameHost() {
	}

	/** Launches with a SIM of the given IMSI (none when null) and the billing channel id. */
	static ActivityController<UnityPlayerActivity> launch(String imsi, String channel) {
		ShadowLog.clear();
		IapSDkManager.setChannelId(channel);
		ProductSDK.putConfig("10001", CONFIG);
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(UnityPlayerActivity.class.getName(), launcher.getComponent().getClassName());
		ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class, launcher);
		insertSim(controller.get(), imsi);
		return controller.setup();
	}

	/** Puts a ready SIM of the given IMSI in the phone, or takes it out when imsi is null. */
	static void insertSim(Context context, String imsi) {
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
		String operator = imsi == null ? "" : imsi.substring(0, 5);
		phone.setSimState(imsi == null ? TelephonyManager.SIM_STATE_ABSENT : TelephonyManager.SIM_STATE_READY);
		phone.setNetworkOperator(operator);
		phone.setNetworkOperatorName(imsi == null ? "" : "operator " + operator);
		phone.setSimOperator(operator);
		phone.setSimOperatorName(imsi == null ? "" : "sim " + operator);
		phone.setSimCountryIso(imsi == null ? "" : "cn");
		phone.setSubscriberId(imsi);
		phone.setSimSerialNumber(imsi == null ? null : "8986" + imsi.substring(3));
		phone.setDeviceId("860000000000001");
	}

	/** The messages that the game received for method, oldest first. */
	static List<String> messages(String method) {
		List<String> found = new ArrayList<String>();
		String prefix = "UnitySendMessage MainEvent." + method + "(";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			if (item.msg.startsWith(prefix)) {
				found.add(item.msg.substring(prefix.length(), item.msg.length() - 1));
			}
		}
		return found;
	}

	/** The results that the activity's listener got, as "code msg", oldest first. */
	static List<String> results() {
		List<String> found = new ArrayList<String>();
		for (String line : log("u8->UnityPlayerActivity")) {
			if (line.startsWith("onresult + code = ")) {
				found.add(line.substring(18).replace("   msg = ", " "));
			}
		}
		return found;
	}

	/** The messages logged under tag, oldest first. */
	static List<String> log(String tag) {
		List<String> found = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			found.add(item.msg);
		}
		return found;
	}

	/** Runs the main looper until the game has received count messages for method, for up to 15 s. */
	static List<String> awaitMessages(String method, int count) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			if (messages(method).size() >= count) {
				return messages(method);
			}
			Intent weChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (weChat != null) {
				// WeChat answers by starting the app's entry activity, which Android then creates.
				Robolectric.buildActivity(WXPayEntryActivity.class, weChat).setup();
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		throw new AssertionError("the game got no " + method);
	}
}
