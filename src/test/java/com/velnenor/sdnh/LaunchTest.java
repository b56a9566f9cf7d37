/*
 * Checks which result lines a launch reports, with and without a SIM, and the product config the
 * SDK then holds.
 */
package com.velnenor.sdnh;

import static org.junit.Assert.assertEquals;

import com.u8.sdk.IAPManagerSDK;
import com.u8.sdk.U8SDK;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchWithSimReportsChannelAndProductConfig() {
		GameHost.launch(GameHost.MOBILE_IMSI, "7");
		// With a SIM, "105 7" echoes the channel, and codes 100, 102 and 101 carry the pay list,
		// game version and clear flag read back below.
		assertEquals(Arrays.asList("1 init success", "105 7", "100 1,2,3", "102 2", "101 0"), GameHost.results());
		assertEquals(Arrays.asList("Createshow UnityPlayerActivity", "Resumeshow UnityPlayerActivity"), GameHost.log("yTC"));
		assertEquals("1,2,3", IAPManagerSDK.getInstance().getPaylist());
		assertEquals(2, IAPManagerSDK.getInstance().getGameVersion());
		assertEquals(0, IAPManagerSDK.getInstance().getClear());
		assertEquals("wx0000000000000000", U8SDK.getInstance().getSDKParams().getString("wx_appid"));
	}

	@Test
	public void launchWithoutSimReportsDefaults() {
		GameHost.launch(null, "7");
		// Without a SIM, default-version and default-clear lines (104, 103) take the place of
		// codes 100 to 102.
		assertEquals(Arrays.asList("1 init success", "105 7", "104 default version", "103 default clear"),
				GameHost.results());
	}
}
