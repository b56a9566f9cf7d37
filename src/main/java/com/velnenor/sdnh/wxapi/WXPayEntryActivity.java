package com.velnenor.sdnh.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.u8.sdk.WechatSDK;

/**
 * WeChat starts this activity with its answer to a payment; the answer goes on to WechatSDK.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXAPIFactory.createWXAPI(this, WechatSDK.appid).handleIntent(getIntent(), this);
	}

	@Override
	public void onResp(BaseResp resp) {
		// errCode 0 is a payment made; any other is cancelled or failed.
		WechatSDK.getInstance().returnPayResult(resp.errCode == 0 ? 1 : 0);
		finish();
	}
}
