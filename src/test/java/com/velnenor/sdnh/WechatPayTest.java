/*
 * Checks WeChat purchases on channel "102" against an OrderServer started before each test. The
 * game posts the order to the server named by wx_order_url and passes the prepayid and sign from
 * the answer to WeChat's sendReq. Failures come from a 400 answer, a stopped server, or an answer
 * missing order fields. @After stops the server, clears the property and resets WXAPIFactory to
 * answer cancelled.
 */
package com.velnenor.sdnh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnenor.orderserver.OrderServer;

import java.net.InetSocketAddress;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WechatPayTest {

	private OrderServer server;

	@Before
	public void startOrderServer() throws Exception {
		// Port 0 lets the system pick a free port, and url() tells the game where it is.
		server = OrderServer.start(0);
		System.setProperty("wx_order_url", server.url());
		GameHost.launch(GameHost.MOBILE_IMSI, "102");
	}

	@After
	public void stopOrderServer() {
		server.stop();
		System.clearProperty("wx_order_url");
		WXAPIFactory.setPaid(false);
	}

	@Test
	public void buyItemPaysThroughWechat() throws Exception {
		UnityPlayerActivity.buyItem("2");
		// awaitMessages waits for the given number of buyItemResult messages instead of reading
		// them at once. Cancelled (-2) comes back as "2".
		assertEquals(Arrays.asList("2"), GameHost.awaitMessages("buyItemResult", 1));
		String order = GameHost.log("OrderServer").get(0);
		// The logged line starts with the HTTP status and the posted fields in key order; item 2
		// maps to paycode 30001100256602.
		assertTrue(order, order.startsWith("200 {appId=10001, channelId=20001, gameVersion=1.0,1, iccid=8986001234567890, "
				+ "imei=860000000000001, imsi=460001234567890, mobileModel=robolectric, netMode=, osVersion=35, paycode=30001100256602}"));
		String prepayid = order.replaceAll(".*\"prepayid\":\"([^\"]+)\".*", "$1");
		String sign = order.replaceAll(".*\"sign\":\"([^\"]+)\".*", "$1");
		String request = GameHost.log("WeChat").get(0);
		// sendReq logs sign as its last field, so endsWith checks that the server's sign reached
		// WeChat unchanged.
		assertTrue(request, request.contains("prepayId=" + prepayid + " ") && request.endsWith("sign=" + sign));

		WXAPIFactory.setPaid(true);
		UnityPlayerActivity.buyItem("2");
		assertEquals(Arrays.asList("2", "1"), GameHost.awaitMessages("buyItemResult", 2));
	}

	@Test
	public void orderServerErrorOrNoServerFails() throws Exception {
		// The order server answers item "9" with 400, and the purchase fails with "2".
		UnityPlayerActivity.buyItem("9");
		assertEquals(Arrays.asList("2"), GameHost.awaitMessages("buyItemResult", 1));
		assertTrue(GameHost.log("OrderServer").get(0).startsWith("400 "));

		// With the server stopped, nothing answers at wx_order_url, and the second purchase also
		// fails.
		server.stop();
		UnityPlayerActivity.buyItem("2");
		assertEquals(Arrays.asList("2", "2"), GameHost.awaitMessages("buyItemResult", 2));
	}

	@Test
	public void answerThatIsNoOrderFailsWithoutAsking() throws Exception {
		HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		other.createContext("/", exchange -> {
			// The answer holds a prepayid but no sign or other order fields.
			byte[] answer = "{\"prepayid\":\"wx1\"}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		other.start();
		System.setProperty("wx_order_url", "http://127.0.0.1:" + other.getAddress().getPort() + "/");
		UnityPlayerActivity.buyItem("2");
		assertEquals(Arrays.asList("2"), GameHost.awaitMessages("buyItemResult", 1));
		other.stop(0);
		// An empty "WeChat" log shows that sendReq was never reached for that answer.
		assertEquals(Arrays.asList(), GameHost.log("WeChat"));
	}
}
