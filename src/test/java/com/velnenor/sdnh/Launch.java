package com.velnenor.sdnh;

import com.velnenor.orderserver.OrderServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start under Robolectric, the host here (see README): launches UnicomApplication
 * and UnityPlayerActivity and prints the app's log. -Dsim=IMSI|none chooses the SIM, -Dchannel
 * the billing channel id, and -Dbuy=ID has the game buy that item; the WeChat order server's
 * stand-in runs on 127.0.0.1 unless -Dwx_order_url names another.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		OrderServer server = OrderServer.start(0);
		if (System.getProperty("wx_order_url") == null) {
			System.setProperty("wx_order_url", server.url());
		}
		String sim = System.getProperty("sim", GameHost.MOBILE_IMSI);
		UnityPlayerActivity activity = GameHost.launch("none".equals(sim) ? null : sim, System.getProperty("channel", "1")).get();
		String item = System.getProperty("buy");
		if (item != null) {
			UnityPlayerActivity.buyItem(item);
			try {
				GameHost.awaitMessages("buyItemResult", 1);
			} catch (AssertionError noAnswer) {
				System.out.println(noAnswer.getMessage());
			}
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
		activity.finish();
		server.stop();
	}
}
