/*
 * Implements IApManager by forwarding each call to the IAPManagerSDK singleton with its arguments
 * unchanged. Constructing it runs initSDK, so the activity that the singleton relies on is
 * captured before any other forwarded call.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.u8.sdk.utils.Arrays;

import java.util.HashMap;

public class MyIAPManager implements IApManager{

	/**
	 * isSupportMethod answers only from this list of names, not from which methods the class
	 * implements, so a newly exposed method must be added here to be reported as supported.
	 */
	private String[] supportedMethods = new String[]{
			"guideLog",
			"packageLog",
			"toExchange",
			"toBug",
			"initProduct",
			"initOnAtachContext",
			"initOnAppCreate",
			"initOnActivity",
			"onPause",
			"onResume",
			"pay",
			"exit",
			"moreGame",
			"aboutUs",
			"getSwitchInfo",
			"getGameVersion",
			"getGameClear",
			};

	/**
	 * Calls initSDK with U8SDK's params; initSDK itself reads the activity from U8SDK.
	 */
	public MyIAPManager(Activity context)
	{
		IAPManagerSDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams());
	}
	
	@Override
	public boolean isSupportMethod(String methodName) {
		// An exact name lookup; a name that is absent, such as "exit_default", returns false even
		// though the method exists.
		return Arrays.contain(supportedMethods, methodName);
	}

	@Override
	public void guideLog(Context context, String status) {
		IAPManagerSDK.getInstance().guideLog(context, status);
	}
	
	@Override
	public void packageLog(Context context, String payid, String ponitname,
			int status) {
		IAPManagerSDK.getInstance().packageLog(context, payid, ponitname, status);
	}

	@Override
	public void toExchange(Context context, String code) {
		IAPManagerSDK.getInstance().toExchange(context, code);
	}

	@Override
	public void toBug(Context context, String title, String content) {
		IAPManagerSDK.getInstance().toBug(context, title, content);
	}

	@Override
	public void initProduct(Context context, String appKey) {
		IAPManagerSDK.getInstance().initProduct(context, appKey);
	}

	/**
	 * Empty here, so IAPManagerSDK's versions of these two hooks, which only log, are never
	 * reached through this class.
	 */
	@Override
	public void initOnAtachContext(Application app, Context context) {
	}

	@Override
	public void initOnAppCreate(Application app) {
	}

	@Override
	public void initOnActivity(Context context) {
		IAPManagerSDK.getInstance().initOnActivity(context);
	}
	
	@Override
	public void pay(String payId) {
		IAPManagerSDK.getInstance().pay(payId);
	}

	@Override
	public void moreGame() {
		IAPManagerSDK.getInstance().moreGame();
	}

	@Override
	public void aboutUs() {
		IAPManagerSDK.getInstance().aboutUs();
	}

	@Override
	public String getOrderId(String payId, String price) {
		// Must be called before pay for the same purchase, because pay sends the id this call
		// stores.
		return IAPManagerSDK.getInstance().getOrderId(payId,price);
	}
	
	@Override
	public void exit_default()
	{
		IAPManagerSDK.getInstance().exit_default();
	}

	@Override
	public void exit_migu()
	{
		IAPManagerSDK.getInstance().exit_migu();
	}

	@Override
	public boolean isMiguInit()
	{
		return IAPManagerSDK.getInstance().isMiguInit();
	}

	@Override
	public int getSimType(Context context) {
		return IAPManagerSDK.getInstance().getSimType(context);
	}

	@Override
	public void setPayCodes(HashMap payCodes1, HashMap payCodes2, HashMap payCodes3,
			HashMap payCodes4, HashMap payCodes5,HashMap payCodes6,HashMap payCodes7) {
		IAPManagerSDK.getInstance().setPayCodes(payCodes1, payCodes2, payCodes3, payCodes4, payCodes5,payCodes6,payCodes7);
		}

	@Override
	public void joinPass(Context context, String pass, String passname,
			String level) {
		IAPManagerSDK.getInstance().joinPass(context,pass,passname,level);
	}

	@Override
	public void endPass(Context context, String pass, String passname,
			String level, String status) {
		IAPManagerSDK.getInstance().endPass(context,pass,passname,level,status);
	}

	@Override
	public void payLog(String payid, int status) {
		IAPManagerSDK.getInstance().payLog(payid,status);
		
	}
}
