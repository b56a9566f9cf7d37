/*
 * Stand-in for the WeChat SDK and the WeChat app, a billing service that is not part of this
 * program. sendReq answers as WeChat does, by starting the app's wxapi.WXPayEntryActivity with
 * its answer: cancelled (-2), unless a test's own call to setPaid made it answer paid (0).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {

	private static final String ERR_CODE = "errCode";
	private static boolean paid;

	public static void setPaid(boolean value) {
		paid = value;
	}

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			private String registered = appId;

			@Override
			public boolean registerApp(String id) {
				registered = id;
				return true;
			}

			@Override
			public boolean sendReq(PayReq req) {
				Log.i("WeChat", "sendReq appId=" + req.appId + " partnerId=" + req.partnerId + " prepayId="
						+ req.prepayId + " nonceStr=" + req.nonceStr + " timeStamp=" + req.timeStamp + " sign=" + req.sign);
				if (req.appId == null || !req.appId.equals(registered)) {
					return false;
				}
				Intent answer = new Intent()
						.setComponent(new ComponentName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity"))
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.putExtra(ERR_CODE, paid ? 0 : -2);
				context.startActivity(answer);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (!intent.hasExtra(ERR_CODE)) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra(ERR_CODE, -1);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
