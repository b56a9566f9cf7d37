/*
 * Launches the app under Robolectric through GameHost and checks which route
 * UnityPlayerActivity.buyItem takes. The route shows up in the Alipay plugin's log, the ChannelPay
 * log, a toast, or the buyItemResult messages sent to the game. GameHost.launch takes a SIM IMSI
 * (null for none) and a billing channel id, and each test picks the pair that forces one route.
 * After every test, reset clears ChannelPay's static paid flag and the pay_plugin system property,
 * which would otherwise carry into the next test.
 */
package com.velnenor.sdnh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.channel.sdk.ChannelPay;
import com.u8.sdk.U8SDK;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChannelPayTest {

	@After
	public void reset() {
		ChannelPay.setPaid(false);
		System.clearProperty("pay_plugin");
	}

	@Test
	public void buyItemPaysThroughAlipay() {
		GameHost.launch(GameHost.MOBILE_IMSI, "101");
		UnityPlayerActivity.buyItem("3");
		// The Alipay log line must match exactly, and the game must receive a single buyItemResult
		// of "2".
		assertTrue(GameHost.log("Alipay").contains("pay appId=10001 channelId=20001 payCode=30001100256603 productId=3"));
		assertEquals(Arrays.asList("2"), GameHost.messages("buyItemResult"));
	}

	@Test
	public void withoutSimTheChannelSdkLogsInThenPays() {
		GameHost.launch(null, "1");
		// Code 5 goes through U8SDK to the activity's listener before any purchase. The first buy
		// then expects a toast, and the results must show code 4.
		U8SDK.getInstance().onResult(5, "logged out");
		UnityPlayerActivity.buyItem("3");
		assertTrue(ShadowToast.showedToast("请先登陆后,在进行支付操作!"));
		assertEquals(Arrays.asList("2"), GameHost.messages("buyItemResult"));
		assertTrue(GameHost.results().contains("4 login success"));

		UnityPlayerActivity.buyItem("3");
		String pay = GameHost.log("ChannelPay").get(0);
		// The ChannelPay line is matched only by its start and end, because the order id between
		// them varies from run to run.
		assertTrue(pay, pay.startsWith("pay productId=3 price=1200 name=12元宝石 desc=180颗宝石 order="));
		assertTrue(pay, pay.endsWith(" extension=" + UnityPlayerActivity.getExtension("3")));
		ChannelPay.setPaid(true);
		// Only after setPaid(true) does the third buy give "1"; the first two gave "2".
		UnityPlayerActivity.buyItem("3");
		assertEquals(Arrays.asList("2", "2", "1"), GameHost.messages("buyItemResult"));
	}

	@Test
	public void channelIdOver1000PaysThroughTheChannelSdk() {
		GameHost.launch(GameHost.MOBILE_IMSI, "1001");
		U8SDK.getInstance().onResult(4, "logged in");
		UnityPlayerActivity.buyItem("1");
		assertTrue(GameHost.log("ChannelPay").get(0).startsWith("pay productId=1 price=200 "));
	}

	@Test
	public void withoutSimOrPayPluginAsksForSim() {
		// An empty system property overrides the plugin file, so U8SDK builds no pay plugin. With
		// no SIM as well, the test expects a toast and no message to the game.
		System.setProperty("pay_plugin", "");
		GameHost.launch(null, "1");
		UnityPlayerActivity.buyItem("3");
		assertEquals("请检查SIM卡", ShadowToast.getTextOfLatestToast());
		assertTrue(GameHost.messages("buyItemResult").isEmpty());
	}
}
