/*
 * Covers operator billing: a purchase through IapSDkManager and operator detection from the IMSI
 * prefix. It also checks the device and SIM facts sent as request headers and a few helpers the
 * game calls. Each test launches with the mobile IMSI and channel "1", and the @After step resets
 * the paid flag after every test.
 */
package com.velnenor.sdnh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.telephony.TelephonyManager;

import com.u8.sdk.SimState;
import com.u8.sdk.iapmanager.tools.Tools;
import com.yydocf.api.IapSDkManager;

import java.util.Arrays;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OperatorBillingTest {

	@After
	public void unpaid() {
		// setPaid is called on the class, so resetting it keeps a paid answer from carrying over
		// into later tests.
		IapSDkManager.setPaid(false);
	}

	@Test
	public void buyItemPaysThroughOperatorBilling() {
		GameHost.launch(GameHost.MOBILE_IMSI, "1");
		UnityPlayerActivity.buyItem("1");
		String orderId = GameHost.log("u8->UnityPlayerActivity").stream().filter(line -> line.startsWith("OrderId = "))
				.findFirst().get().substring("OrderId = ".length());
		assertTrue(GameHost.log("IapSDkManager").contains("order payId=1 orderId=" + orderId));
		assertEquals(Arrays.asList("2"), GameHost.messages("buyItemResult"));
		assertEquals("购买道具：[2元宝石] 失败！", ShadowToast.getTextOfLatestToast());

		IapSDkManager.setPaid(true);
		UnityPlayerActivity.buyItem("1");
		assertEquals(Arrays.asList("2", "1"), GameHost.messages("buyItemResult"));
		assertEquals("购买道具：[2元宝石] 成功！获得 20颗宝石", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void operatorFollowsTheImsiPrefix() throws Exception {
		UnityPlayerActivity activity = GameHost.launch(GameHost.MOBILE_IMSI, "1").get();
		// Each row holds an IMSI prefix, the expected operator and the expected sms_code. For
		// example 46002 gives 1 with 30001100256603, an unknown prefix 46099 gives 0 with "", and
		// no SIM (null) also gives 0.
		String[][] cases = {{"460021", "1", "30001100256603"}, {"460061", "2", "015"}, {"460111", "3", "TOOL15"},
				{"460991", "0", ""}, {null, "0", ""}};
		for (String[] c : cases) {
			GameHost.insertSim(activity, c[0] == null ? null : c[0] + "23456789");
			// The prefix serves as the assertion message, so a failure names its row; for the
			// no-SIM row it is null.
			assertEquals(c[0], Integer.parseInt(c[1]), Tools.GetOperators(activity));
			assertEquals(c[0], c[2], new JSONObject(UnityPlayerActivity.getExtension("3")).getString("sms_code"));
		}
	}

	@Test
	public void deviceAndSimFacts() {
		UnityPlayerActivity activity = GameHost.launch(GameHost.MOBILE_IMSI, "1").get();
		Header[] headers = Tools.getHeadersByDefault(activity);
		// Headers come in a fixed order, so the checks below read them by index: 3 is the package,
		// 4 the IMSI, 5 the IMEI and 6 the ICCID.
		assertEquals(7, headers.length);
		assertEquals("mobileModel osVersion netMode package mobileimsi mobileimei iccid",
				headers[0].getName() + " " + headers[1].getName() + " " + headers[2].getName() + " " + headers[3].getName()
						+ " " + headers[4].getName() + " " + headers[5].getName() + " " + headers[6].getName());
		assertEquals(GameHost.MOBILE_IMSI, headers[4].getValue());
		assertEquals("860000000000001", headers[5].getValue());
		assertEquals("8986001234567890", headers[6].getValue());
		assertEquals("com.velnenor.sdnh", headers[3].getValue());
		assertEquals("1.0,1", Tools.getAppVersionName(activity));
		// readSIMCard joins its fields with "@", starting with the SIM state and the ICCID.
		assertEquals("良好@8986001234567890@46000@sim 46000@cn@46000@operator 46000@无法取得网络类型",
				SimState.readSIMCard(activity));
		assertTrue(SimState.getCurrentSimState(activity).isSimState());
		assertTrue(UnityPlayerActivity.hasSimCard());

		// With the SIM still present but the network operator cleared, isSimState turns false and
		// the IMSI header goes empty.
		shadowOf((TelephonyManager) activity.getSystemService(TelephonyManager.class)).setNetworkOperator("");
		assertFalse("ready without an operator", SimState.getCurrentSimState(activity).isSimState());
		assertEquals("", Tools.getHeadersByDefault(activity)[4].getValue());

		// With no SIM, both checks turn false and readSIMCard starts with fallback texts instead
		// of the card number and supplier code.
		GameHost.insertSim(activity, null);
		assertFalse(SimState.getCurrentSimState(activity).isSimState());
		assertFalse(UnityPlayerActivity.hasSimCard());
		assertTrue(SimState.readSIMCard(activity).startsWith("无卡@无法取得SIM卡号@无法取得供货商代码"));
	}

	@Test
	public void helpersTheGameCalls() {
		UnityPlayerActivity activity = GameHost.launch(GameHost.MOBILE_IMSI, "1").get();
		assertEquals("10001", UnityPlayerActivity.getValue(activity, "LY_APPID"));
		assertEquals("", UnityPlayerActivity.getValue(null, "LY_APPID"));
		// The number 5 is taken out of the text "MIGU result 5".
		assertEquals(5, UnityPlayerActivity.parseInt("MIGU result 5"));
		assertEquals("OK", activity.testSdk());
	}
}
