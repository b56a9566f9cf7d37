/*
 * Hosts a Unity game in an Android activity and bridges it to the U8 SDK plugins for login,
 * payment, analytics, redeem codes and exit. Game code calls the static methods such as buyItem,
 * which look up billing codes in the PayCodeOperator maps and pick carrier billing, a U8Alipay or
 * U8Wechat payment, or a U8Pay payment. Results come back through u8Listener, which sends them to
 * the Unity object "MainEvent" via UnitySendMessage and shows toasts. onCreate must run before any
 * static helper, because it stores the activity in mActivity, which they all use. The lifecycle
 * callbacks pass each event on to both UnityPlayer and U8SDK.
 */
package com.velnenor.sdnh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.InitResult;
import com.u8.sdk.PayParams;
import com.u8.sdk.PayResult;
import com.u8.sdk.SDKTools;
import com.u8.sdk.U8SDK;
import com.u8.sdk.plugin.U8Alipay;
import com.u8.sdk.plugin.U8Analytics;
import com.u8.sdk.plugin.U8IAPManager;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.plugin.U8Wechat;
import com.u8.sdk.verify.UToken;
import com.unity3d.player.UnityPlayer;

import hfgzS.uhjZ.peAc.yTC;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

//主界面
public class UnityPlayerActivity extends Activity
{	
	private static String TAG = "u8->UnityPlayerActivity";
	protected UnityPlayer mUnityPlayer;
	/**
	 * Static reference to the running activity, set in onCreate; every static helper uses it for
	 * toasts, system services and SDK calls.
	 */
	private static Activity mActivity;
	/**
	 * Payment channel id as text; it stays "0" until the listener receives result code 105, which
	 * replaces it with the message text.
	 */
	private static String sdkid = "0";
	/**
	 * Set true by result code 4 and false by code 5; pay_sdk refuses to pay while login is
	 * supported but this is false.
	 */
	private static boolean isLogin = false;
	
	/**
	 * Captured in onExit and read later by onLogout to choose between exit_migu and kill_game.
	 */
	private boolean isMigu = false;
	
	/**
	 * Both values are read from manifest meta-data in sdk_init; if a key is missing they hold the
	 * text "null" (see getValue).
	 */
	private static String appid; 	//支付宝/微信支付使用-应用id
	private static String appchannel; 	//支付宝/微信支付使用-渠道id
	
	//游戏直接调用
	public static void buyHandle(int p,int gamelevel)
	{
		// gamelevel is passed as a decimal string with an empty second argument, and p is passed
		// as the last argument.
		mylog("buyHandle");
		U8IAPManager.getInstance().packageLog(mActivity, "", gamelevel + "", p);
	}
	
	//统一使用 unity->sdk
	//s--iap_id
	public static void buyItem(String iap_id)
	{
		mylog("buyItem id = " + iap_id);
		U8Analytics.getInstance().buy(iap_id, 1, 0.0);
		String mm_code = PayCodeOperator.MMHashMap.get(iap_id);
		String price = PayCodeOperator.priceHashMap.get(iap_id);
		String OderID = U8IAPManager.getInstance().getOrderId(iap_id, price);
		int payid = 0;
		// If the IAP manager reports no "pay" support, payid is forced to 9999, which is above
		// 1000 and so always takes the U8Pay branch below; with the default sdkid "0", payid is 0,
		// which means carrier billing.
		if(U8IAPManager.getInstance().isSupport("pay"))
		{
			payid = parseInt(sdkid);
		}
		else
		{
			payid = 9999;
		}
		
		mylog("OrderId = " + OderID);
		mylog("sdkid = " + payid);
		boolean has_sim = hasSimCard();
		// Carrier billing needs a SIM, so with no SIM, or with payid above 1000, the purchase goes
		// to U8Pay; if U8Pay does not support "pay" either, only a toast is shown and no result
		// reaches the game.
		if(!has_sim || payid > 1000 )
		{
			Log.i(TAG,"弹出无卡toast或者调用第三方SDK");
			boolean isPaySupported = U8Pay.getInstance().isSupport("pay");
			if(isPaySupported)
			{
				pay_sdk(iap_id,OderID);
			}
			else
			{
				Toast.makeText(mActivity, "请检查SIM卡", Toast.LENGTH_SHORT).show();
			}
		}
		else
		{			
			//101--支付宝 ； 102-- 微信支付
			if(payid == 101)
			{
				mylog("支付宝支付");
				U8Alipay.getInstance().pay(appid, appchannel, mm_code, iap_id);
			}
			else if (payid == 102) 
			{
				mylog("微信支付");
				U8Wechat.getInstance().pay(appid, appchannel, mm_code, iap_id);
			}
			else
			{
				mylog("运营商支付");
				U8IAPManager.getInstance().pay(iap_id);
			}
		}
		
	}
	
	//支付结果返回
	//s -- iap_id  i--支付结果   
	public static void buyItemResult(String s,int i)
	{
		mylog("buyItemResult");
		UnityPlayer.UnitySendMessage("MainEvent", "buyItemResult", "" + i);
	}
	
	//字符串解析为数字
	public static int parseInt(String s)
	{
		Pattern p = Pattern.compile("\\d+");
	     Matcher m = p.matcher(s);
	     m.find();
	     System.out.println(m.group());
	   return Integer.parseInt(m.group());
	}
	
	public static void mylog(String s)
	{
		Log.i(TAG, s);
	}
	
	public static void pay_sdk(String iap_id,String OderID)
	{
		mylog("pay_SDK");
		String price = PayCodeOperator.priceHashMap.get(iap_id); 		//获得计费信息
		String subject = PayCodeOperator.SubjectPayCodes.get(iap_id); 		//获得计费信息
		String body = PayCodeOperator.BodyPayCodes.get(iap_id); 		//获得计费信息
		String extension = getExtension(iap_id);
		mylog("extension = " + extension);
		// The failure (status 2) is sent before login starts, so the game sees this purchase as
		// failed and the player must buy again after logging in.
		if(U8User.getInstance().isSupport("login") && !isLogin)
		{
			Toast.makeText(mActivity, "请先登陆后,在进行支付操作!", Toast.LENGTH_SHORT).show();
			payresult(iap_id,2);
			//登陆
			U8SDK.getInstance().runOnMainThread(new Runnable() {
            	@Override
            	public void run() {
                	U8User.getInstance().login();
            	}
        	});
		}
		else
		{
			final PayParams p = new PayParams();
	        p.setProductId(iap_id);
	        p.setProductName(subject);
	        p.setProductDesc(body);
	        // The price map value must be a plain integer string; anything else makes
	        // Integer.parseInt throw NumberFormatException before the order is sent.
	        p.setPrice(Integer.parseInt(price));
	        p.setRatio(1);
	        p.setBuyNum(1);
	        p.setCoinNum(0);
	        // Server, role, level and VIP are fixed placeholder values, because this bridge
	        // receives no player data from the game.
	        p.setServerId("001");
	        p.setServerName("服务器001");
	        p.setRoleId("001");
	        p.setRoleName("角色001");
	        p.setRoleLevel(1);
	        p.setVip("1");
	        p.setPayNotifyUrl("");
	        p.setOrderID(OderID);
	        p.setExtension(extension);  
	        // The pay call is posted to the main thread through U8SDK, since buyItem may be called
	        // from the Unity thread.
	        U8SDK.getInstance().runOnMainThread(new Runnable() {
	        	@Override
	        	public void run() {
	            	U8Pay.getInstance().pay(p);
	        	}
	    	});
		}
	}
	
	public static String getExtension(String iap_id)
	{
		String ExtensionCode = "";
		int simtype = U8IAPManager.getInstance().getSimType(mActivity);
		// Type 3 picks the EgameHashMap code, 2 the WOHashMap code and 1 the MMHashMap code; any
		// other type leaves the code empty.
		switch (simtype) {
		case 3:
			mylog("电信");
			ExtensionCode = PayCodeOperator.EgameHashMap.get(iap_id);
			break;
		case 2:
			mylog("联通");
			ExtensionCode = PayCodeOperator.WOHashMap.get(iap_id);
			break;
		case 1:
			mylog("移动");
			ExtensionCode = PayCodeOperator.MMHashMap.get(iap_id);
			break;

		default:
			mylog("无卡");
			break;
		}
		JSONObject object = new JSONObject();
		try {
			// JSONObject.put with a null value removes the key, so a code missing from its map,
			// such as "mg_code" for an item absent from JSONHashMap, is left out of the string.
			object.put("sms_code", ExtensionCode);//按卡类型选出的计费代码
			object.put("dx_code", PayCodeOperator.EgameHashMap.get(iap_id));//电信计费代码
			object.put("lt_code", PayCodeOperator.WOHashMap.get(iap_id));//联通计费代码
			object.put("mm_code", PayCodeOperator.MMHashMap.get(iap_id));//移动计费代码
			object.put("mg_code", PayCodeOperator.JDHashMap.get(iap_id));//咪咕计费代码
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}
	
	//读取清单中的meta-data值
	public static String getValue(Context context, String key) {  
	    if (context == null) {  
	        return "";  
	    }  
	      
	    ApplicationInfo appInfo = null;  
	    try {  
	        appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),   
	                PackageManager.GET_META_DATA);  
	    } catch (PackageManager.NameNotFoundException e) {  
	        e.printStackTrace();  
	    }  
	    String value = "";  
	    if (appInfo != null) {  
	        // Concatenating onto "" turns a missing key into the text "null" rather than a null
	        // reference.
	        value += appInfo.metaData.get(key);  
	    }  
	    return value;  
	}  
	
	/**
	 * Receives every U8SDK callback; the pay, logout and generic-result callbacks change state or
	 * call back into the game, and the rest only log.
	 */
	private IU8SDKListener u8Listener = new IU8SDKListener(){
	    @Override
	    public void onAuthResult(UToken uToken) {
	        mylog("onAuthResult");
	    }
	
	    @Override
	    public void onInitResult(InitResult initResult) {
	    	mylog("onInitResult");
	    }
	
	    @Override
	    public void onLoginResult(String s) {
	    	mylog("onLoginResult data = " + s);
	    	
	    }

	    @Override
	    public void onLogout() {
	    	
	    	// isMigu is only set by onExit, so a logout before any exit attempt always takes the
	    	// kill_game branch.
	    	if(isMigu)
	    	  U8IAPManager.getInstance().exit_migu();
	    	else
	    	  kill_game();
	    }
	    
	    @Override
	    public void onPayResult(PayResult payResult) {
	    	
	    	mylog("onPayResult result = " + payResult.toString());
	        // Success maps to status 1 and failure to 2; payresult turns these into a toast and a
	        // buyItemResult message to Unity.
	        if(payResult.getPayResult()){  
	            mylog("支付成功~");
	            payresult(payResult.getProductID(),1);
	        }
	        else
	        {
	        	mylog("支付失败");
	        	payresult(payResult.getProductID(),2);
	        }
	
	    }
	
	    @Override
	    public void onResult(final int code, final String msg) {
	    		mylog("onresult + code = " + code + "   msg = " + msg );
      	    // The handling runs on the main thread because toasts and kill_game need the UI
      	    // thread, while SDK results may arrive on other threads.
      	    U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
            	 switch (code) {
           
                 case 1:
                     Toast.makeText(mActivity, "初始化成功", Toast.LENGTH_SHORT).show();
                     break;
                 case 4:
                     Toast.makeText(mActivity, "登录成功", Toast.LENGTH_SHORT).show();
                     isLogin = true;
                     break;
                 case 5:
                     Toast.makeText(mActivity, "登录失败", Toast.LENGTH_SHORT).show();
                     isLogin = false;
                     break;
                 // These codes are ignored on purpose, so that they fall out of the default
                 // branch, which would show the raw message as a toast.
                 case 100:
                 case 101:
                 case 102:
                 case 103:
                 case 104:
                 case 108:
                     break;
                 //设置支付渠道id
                 case 105:
                	 // The next buyItem call reads the new sdkid through parseInt to choose the
                	 // payment route.
                	 sdkid = msg;
                	 mylog("CODE_SET_SDKID : " + sdkid);
                	 break;
                 //退出游戏
                 case 106:
                     mylog(msg);
                     kill_game();
                     break;
                 //兑换结果
                 case 107:
                	 toExchangeResult(msg);
                	 break;
                 default:
                     Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                     break;
             }
            	
            }
        });
    }

    @Override
    public void onSwitchAccount() {
    	mylog("onSwitchAccount");
    }

    @Override
    public void onSwitchAccount(String username) {
      	mylog("onSwitchAccount");
    }
	};
	
	//兑换结果
	public static void toExchangeResult(String s)
	{
		mylog("toExchangeResult");
		mylog("result 1 = " + s);
		String temp1 = s.replace("},", "};");
		mylog("result 2 = " + temp1);
		String temp2 = temp1.replace("{", "");
		String result = temp2.replace("}", "");
		
		mylog("result 3 = " + result);
		result = "{" + result + "}";
		mylog("result 4 = " + result);
		UnityPlayer.UnitySendMessage("MainEvent", "toExchangeResult", result);
	}
	
	//提示是否有卡
	public static boolean hasSimCard() 
	{  
	    boolean result = true;  
	    TelephonyManager mgr = (TelephonyManager)mActivity.getSystemService(Context.TELEPHONY_SERVICE);  
	    switch (mgr.getSimState()) 
	    {  
	        case TelephonyManager.SIM_STATE_ABSENT:  
	            result = false; // 没有SIM卡  
	            break;  
	        case TelephonyManager.SIM_STATE_UNKNOWN:  
	            result = false;  
	            break;  
	    } 
	    Log.i(TAG,result?"有SIM卡":"无SIM卡");
	    return result;  
	}  
	
	
	//支付结果提示并通知游戏
	public static void payresult(String s ,int i )
	{
		
		String subject = PayCodeOperator.SubjectPayCodes.get(s); 		//获得计费信息
		String body = PayCodeOperator.BodyPayCodes.get(s); 		//获得计费信息
		String msg = "";
		switch(i) 
		{
		// Only status 1 counts as success; 2 and every other value are reported to Unity as 2.
		case 1:
			String addmsg = "";
			if(body != null && !body.isEmpty())
				addmsg = "获得 " + body;
			else
				addmsg = "";
			msg = "购买道具：["+ subject +"] 成功！" + addmsg;
			buyItemResult(s,1);
			break;
		case 2:
			msg = "购买道具：["+ subject +"] 失败！";
			buyItemResult(s,2);
			break;
		default:
			msg = "购买道具：["+ subject +"] 失败！";
			buyItemResult(s,2);
			break;
		}
		Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
		
	}
	
	public void exit_game_single()
	{
		mylog("exit_game_singel");
		if(U8User.getInstance().isSupport("exit"))
		{
			U8User.getInstance().exit();
		}
		else
		{
			exit_default();
		}
	}
	
	public void exit_default() 
	{
		mylog("exit_default");
		
		 //弹出退出确认框
		 mActivity.runOnUiThread(new Runnable() 
		 {
	         @Override
	         public void run() 
	         {
	        	AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
	     		builder.setTitle("提示");
	     		builder.setMessage("确定退出吗");
	     		builder.setIcon(android.R.drawable.ic_dialog_info);
	     		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	     			// 事件处理
	     			@Override
	     			public void onClick(DialogInterface dialog, int which) {
	     				// Confirming reports code 106 through U8SDK.onResult, which the listener
	     				// handles by logging the message and calling kill_game.
	     				U8SDK.getInstance().onResult(106, "default exit");
	     			}
	     		});
	     		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	     			@Override
	     			public void onClick(DialogInterface dialog, int which) {
	     				dialog.dismiss();
	     			}
	     		}).show();
	         }
		 });
	}
	
	public void kill_game()
	{
		mylog("kill_game");
		// finish() is called before System.exit(0) so that the activity is taken off the back
		// stack before the process ends.
		mActivity.finish();
		System.exit(0);
	}
	
	
	public void guideLog(int type,int key,int value)
	{
		mylog("guideLog");
		U8IAPManager.getInstance().guideLog(mActivity, value + "");
	}
	
	public void onExit()
	{
		mylog("onExit");
		boolean isPaySupported = U8IAPManager.getInstance().isSupport("pay");
		
		if(!isPaySupported)
		{
			exit_game_single();
		}
		else
		{
			isMigu = U8IAPManager.getInstance().isMiguInit();
			mylog("isMigu = " + isMigu);
			//调用SDK自带退出
			if(U8User.getInstance().isSupport("exit"))
			{
				mylog("sdk support exit!!");
          	    U8SDK.getInstance().runOnMainThread(new Runnable() {
	                @Override
	                public void run() {
	                	U8User.getInstance().exit();
	                }
            	});
			}
			else
			{
				mylog("sdk not support exit!!");
				U8IAPManager.getInstance().exit_default();
			}
		}
		
	}
	
	
	public void toExchangeCode(String s)
	{
		mylog("toExchangeCode code = " + s);
		U8IAPManager.getInstance().toExchange(mActivity, s);
	}
	
	//获得剪切板内容
	public String getPasteText()
	{
		mylog("getPasteText");
		String result = "";
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		mylog("111");
		if (!(clipboard.hasPrimaryClip())) {
			Toast.makeText(mActivity, "粘贴板为空", Toast.LENGTH_SHORT).show();
		} else {
			mylog("222");
			ClipData clipData = clipboard.getPrimaryClip();
			mylog("333");
			clipData.getDescription();
			mylog("444");
			mylog("555");
			// 获取内容
			result = clipData.getItemAt(0).coerceToText(mActivity).toString();
			mylog("text = " + result);
		}
		return result;
		
	}

    public void fightLog(int levelStat, int levelId, String iap_id, int result, int i)
	{
		mylog("fightLog");
		if(levelStat == 1)
		{
			U8IAPManager.getInstance().joinPass(mActivity, levelId+"", levelId+"", "");
			U8Analytics.getInstance().startLevel(levelId+"");
		}
		else if(levelStat == 2)
		{
			U8IAPManager.getInstance().endPass(mActivity, levelId+"", iap_id, i+"", result+"");
			if(result == 1)
			{
				U8Analytics.getInstance().finishLevel(levelId+""); 
			}
			else
			{
				U8Analytics.getInstance().failLevel(levelId+""); 
				
			}
		}
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState)
    {
		// The title feature must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBX_8888);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		
		// mActivity is set before sdk_init, which reads manifest values and initialises the SDK
		// through it.
		mActivity = this;
        
		boolean isConnected = SDKTools.isNetworkAvailable(this);  
		if(isConnected){  
		    Log.i(TAG, "net is ok");
		}else{  
			Log.i(TAG, "net error");
		}

		//初始化
		sdk_init();
		yTC.Createshow(this);
	}
	
	public void sdk_init()
	{
		mylog("sdk_init");
		appid = getValue(mActivity, "LY_APPID");
		appchannel = getValue(mActivity, "LY_CHANNEL");
		
		U8SDK.getInstance().setSDKListener(u8Listener);
		U8SDK.getInstance().init(mActivity);
		U8SDK.getInstance().onCreate();
		U8IAPManager.getInstance().initOnActivity(mActivity);
		U8IAPManager.getInstance().setPayCodes(PayCodeOperator.EgameHashMap, 
				PayCodeOperator.WOHashMap, PayCodeOperator.JDHashMap, PayCodeOperator.MMHashMap, 
				PayCodeOperator.priceHashMap, PayCodeOperator.SubjectPayCodes, PayCodeOperator.BodyPayCodes);
		U8IAPManager.getInstance().initProduct(mActivity, "LY_APPID");

	}
	
	public String testSdk()
	{		
		return "OK";
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		U8SDK.getInstance().onNewIntent(intent);
	}

	@Override protected void onDestroy ()
	{
		// Unity is shut down before the SDK and before super.onDestroy, while the activity is
		// still valid.
		mUnityPlayer.quit();
		U8SDK.getInstance().onDestroy();
        super.onDestroy();
	}
	
	@Override protected void onPause()
	{
        super.onPause();
        mUnityPlayer.pause();
        U8SDK.getInstance().onPause();
	}
	
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }
	
	@Override protected void onResume()
	{
        super.onResume();
        mUnityPlayer.resume();
        U8SDK.getInstance().onResume();
        yTC.Resumeshow(this);
	}
	
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}
	
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	   @Override
	    protected void onRestart() {
	        super.onRestart();
	        U8SDK.getInstance().onRestart();
	    }

	    @Override
	    protected void onStart() {
	        super.onStart();
	        U8SDK.getInstance().onStart();
	    }


	    @Override

	    protected void onStop() {
	        super.onStop();
	        U8SDK.getInstance().onStop();
	    }


	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// ACTION_MULTIPLE key events are passed to Unity here, because they do not arrive through
		// onKeyDown or onKeyUp.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}
	
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
	
	@Override public boolean onTouchEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
	
	@Override public boolean onGenericMotionEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
}
