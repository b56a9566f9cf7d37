/*
 * Drives service calls on an activity launched by GameHost with the mobile IMSI and channel "1",
 * then checks what GameHost collected. It covers gift-code exchange and complaints through
 * IapCountManager, statistics sent to the IapCountManager, Analytics and MobileAgent log tags, and
 * reading the clipboard.
 */
package com.velnenor.sdnh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import com.hs.dt.tj.IapCountManager;
import com.u8.sdk.IAPManagerSDK;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {

	@Test
	public void giftCodeAndComplaint() {
		UnityPlayerActivity activity = GameHost.launch(GameHost.MOBILE_IMSI, "1").get();
		// The code holds two items joined by "},{"; the first expected message shows them merged
		// into one object with ";" between the fields.
		IapCountManager.putGiftCode("GIFT20", "{\"id\":\"1\",\"num\":\"20\"},{\"id\":\"4\",\"num\":\"2\"}");
		activity.toExchangeCode("GIFT20");
		// An unknown code gets the answer text "兑换码无效: NOPE", which the second expected message
		// wraps in braces.
		activity.toExchangeCode("NOPE");
		assertEquals(Arrays.asList("{\"id\":\"1\",\"num\":\"20\";\"id\":\"4\",\"num\":\"2\"}", "{兑换码无效: NOPE}"),
				GameHost.messages("toExchangeResult"));

		// toBug answers with type 101 and the Base64 of "已收到: 卡关"; the expected result line pairs
		// code 108 with that decoded text.
		IAPManagerSDK.getInstance().toBug(activity, "卡关", "第3关打不过");
		assertTrue(GameHost.results().contains("108 已收到: 卡关"));
	}

	@Test
	public void statisticsReachTheirSdks() {
		ActivityController<UnityPlayerActivity> controller = GameHost.launch(GameHost.MOBILE_IMSI, "1");
		UnityPlayerActivity activity = controller.get();
		// The first argument picks the event: 1 logs joinpass, and 2 logs endpass with the fourth
		// argument as status (1 gives finishLevel, 0 gives failLevel). The second argument becomes
		// pass, for example 3 gives "pass=3".
		activity.fightLog(1, 3, "1", 0, 0);
		activity.fightLog(2, 3, "1", 1, 2);
		activity.fightLog(2, 4, "1", 0, 2);
		activity.guideLog(0, 0, 5);
		// Gives a PackageLog line with an empty payid and pointname 7.
		UnityPlayerActivity.buyHandle(1, 7);
		IAPManagerSDK.getInstance().payLog("1", 1);
		controller.pause().resume();
		// subList(2, 10) skips the two entries logged before the first fightLog call.
		assertEquals(Arrays.asList("joinpass pass=3 passname=3 level=", "endpass pass=3 passname=1 level=2 status=1",
				"endpass pass=4 passname=1 level=2 status=0", "guideLog status=5", "PackageLog payid= pointname=7 status=1",
				"payLog sdkid=1 payId=1 status=1", "onPause", "onResume"),
				GameHost.log("IapCountManager").subList(2, 10));
		assertEquals(Arrays.asList("startLevel 3", "finishLevel 3", "failLevel 4"), GameHost.log("Analytics"));
		// The first onResume comes from the launch, and the pause/resume pair from the controller.
		assertEquals(Arrays.asList("onResume", "onPause", "onResume"), GameHost.log("MobileAgent"));
	}

	@Test
	public void clipboardText() {
		UnityPlayerActivity activity = GameHost.launch(GameHost.MOBILE_IMSI, "1").get();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("code", "GIFT20"));
		assertEquals("GIFT20", activity.getPasteText());
		clipboard.setPrimaryClip(ClipData.newRawUri("link", Uri.parse("https://example.com/gift")));
		assertEquals("https://example.com/gift", activity.getPasteText());
		clipboard.clearPrimaryClip();
		assertEquals("", activity.getPasteText());
		// An empty clipboard yields "" and a toast.
		assertEquals("粘贴板为空", ShadowToast.getTextOfLatestToast());
	}
}
