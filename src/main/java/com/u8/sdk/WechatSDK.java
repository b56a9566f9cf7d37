/*
 * Drives a WeChat in-app payment. initSDK must run first: it stores the activity, reads wx_appid
 * and registers the WeChat API. pay sends the pay code and device details to the configured order
 * URL, and the reply arrives in callback. wechatPay then parses the prepay fields into a PayReq
 * and hands it to the WeChat API. A failure at the HTTP or JSON stage goes to returnPayResult,
 * which posts to handler; after a delay, handler sends a PayResult for curProductId to U8SDK.
 */
package com.u8.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.u8.sdk.iapmanager.tools.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatSDK{
	
	private static WechatSDK instance;
	private static Activity mActivity;
	
	/**
	 * Lazily creates the single instance on the first call, without any locking.
	 */
	public static WechatSDK getInstance(){
		if(instance == null){
			instance = new WechatSDK();
		}
		return instance;
	}
	
	public static IWXAPI msgApi;
	private static String TAG = "u8sdk -> wechatSDK.java";
	public static String appid ="";
	
	public void mylog(String msg){
		Log.i("u8sdk", msg);
	}
	
	Handler handler = new Handler(){
		// A msg.what of 1 means success and any other value means failure. curProductId is read
		// when the message runs, so a pay call made before delivery changes the product that gets
		// reported.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			PayResult ret = new PayResult();
			ret.setProductID(curProductId);
			ret.setPayResult(msg.what == 1);
			U8SDK.getInstance().onPayResult(ret);
		}
	};
	
	public void returnPayResult(int ret){
		// The result code travels as the message's what value, and the report is delayed by 600
		// ms.
		handler.sendEmptyMessageDelayed(ret, 600);
	}
	
	public void initSDK(SDKParams params) {
		// mActivity is static and set only here, so the Tools calls in pay rely on initSDK having
		// run first.
		mActivity = U8SDK.getInstance().getContext();
		
		//得到appid
		appid = U8SDK.getInstance().getSDKParams().getString("wx_appid");
		mylog("appid = "+appid);
		msgApi = WXAPIFactory.createWXAPI(mActivity, null);		
		msgApi.registerApp(appid);
	}
	/**
	 * Shared static field that each pay call overwrites and that handler reads when a result is
	 * delivered.
	 */
	public static String curProductId;
	public void pay(String appId,String channelId, String payCode, String productId) {
		mylog("weChatSDKappid = "+appid+"  channelId = "+channelId+"payCode = "+payCode+"productId = "+productId);
		curProductId = productId;
		String URL = U8SDK.getInstance().getSDKParams().getString("wx_order_url");
		
		Map<String,String> map = new HashMap<String, String>();
		map.put("appId", appId);
		map.put("channelId", channelId);
		map.put("paycode", payCode);
		map.put("imei", Tools.GetImei(mActivity));
		map.put("imsi", Tools.GetImsi(mActivity));
		map.put("iccid", Tools.GetICCID(mActivity));
		map.put("mobileModel", Tools.GetMobileModel());
		map.put("osVersion", Tools.GetOsVersion());
		map.put("netMode", Tools.GetNetwork(mActivity));
		map.put("gameVersion", Tools.getAppVersionName(mActivity));
		mylog("map = "+map.toString());
		// Tag 1 is the value that callback routes to wechatPay.
		AnsynHttpRequest.requestByGet(mActivity,1,callback,URL,map,null,1);
		
	}
	private CallBack callback = new CallBack(){

		@Override
		public void DataCallBack(String data,int tag) {
			Log.i(TAG,"CallBack:"+data);
			
			// A null or empty reply is reported as failure code 0, and wechatPay is skipped.
			if(data==null || data.isEmpty())
			{
				mylog("callback is null,  pay fail!");
				WechatSDK.getInstance().returnPayResult(0);
			}else
			{
				mylog("callback is exit !");
				switch(tag)
				{
					case 1:
						wechatPay(data);
					break;
				default:
					break;
				}
			}
		}
	};
	
	public void wechatPay(String data){
		String prepayId = "";
		String nonceStr = "";
		String timeStamp = "";
		String retSign = "";
		String partnerid = "";
		// This value is fixed, while the other five fields come from the server's JSON.
		String packageValue = "Sign=WXPay";

		// An answer that is not JSON or lacks a key reports failure, and no request is sent.
		try {
			JSONObject JsonData = new JSONObject(data);
			prepayId = JsonData.getString("prepayid");
			nonceStr = JsonData.getString("noncestr");
			timeStamp = JsonData.getString("timestamp");
			retSign = JsonData.getString("sign");
			partnerid = JsonData.getString("partnerid");
		} catch (JSONException e) {
			e.printStackTrace();
			returnPayResult(0);
			return;
		}

		Log.i("wechat","appid = "+appid);
		Log.i("wechat","partnerid = "+partnerid);
		Log.i("wechat","prepayId = "+prepayId);
		Log.i("wechat","packageValue = "+packageValue);
		Log.i("wechat","nonceStr = "+nonceStr);
		Log.i("wechat","timeStamp = "+timeStamp);
		Log.i("wechat","sign = "+retSign);
		
		PayReq request = new PayReq();  
		// Uses the appid registered in initSDK, not the appId argument that was passed to pay.
		request.appId = appid;
		request.partnerId = partnerid;
		request.prepayId= prepayId;
		request.packageValue = packageValue;
		request.nonceStr= nonceStr;
		request.timeStamp= timeStamp;
		request.sign= retSign;
		// This success path does not call returnPayResult itself.
		msgApi.sendReq(request);
	}
}
