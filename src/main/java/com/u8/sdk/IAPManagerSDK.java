/*
 * Wraps a billing SDK, an analytics counter and an exit dialog behind a lazily created singleton.
 * Their asynchronous results go to U8SDK as numbered onResult codes, or as onPayResult for
 * purchases. initSDK captures the activity and hooks pause and resume. initOnActivity reads the
 * app id, channel and device id, then starts the billing SDK, whose listener overwrites sdkid.
 * getOrderId builds and stores an order id from that state, and pay sends whatever id is stored.
 * So getOrderId must run before pay for each purchase, and initSDK must run before anything that
 * uses the activity.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Base64;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.chinaMobile.MobileAgent;
import com.docfproduct.sdk.OnResultListener;
import com.docfproduct.sdk.ProductSDK;
import com.hs.dt.tj.IapCountManager;
import com.yydocf.api.IapSDkManager;
import com.yydocf.interfaces.OnIapInitListener;
import com.yydocf.interfaces.OnIapPurchaseListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IAPManagerSDK {

	/**
	 * Static and assigned only in initSDK; initOnActivity, getOrderId, pay, payLog, getGameData,
	 * isMiguInit and both exit methods read it, so they need initSDK to have run first.
	 */
	private static Activity mActivity = null;
	private IAPManagerSDK()
	{
		
	}
	
	private static IAPManagerSDK instance = null;
	
	/**
	 * Creates the single instance on the first call and returns that same object afterwards;
	 * MyIAPManager reaches every method through here.
	 */
	public static IAPManagerSDK getInstance()
	{
		if(instance == null)
		{
			instance = new IAPManagerSDK();
		}
		return instance;
	}
	
	public static void mylog(String msg)
	{
		Log.i(TAG, msg);
	}
	
	protected int initCode;
	private static String TAG = "u8sdk->IAPManagerSDK";
	/**
	 * Stays "0" until the billing SDK's init listener replaces it; it feeds order ids, pay logs,
	 * plat_source in the game data and the isMiguInit check.
	 */
	private  String sdkid = "0";
	private  String appid;
	private  String appchannel;
	private  String username;
	private String paylist;
	/**
	 * clear starts at 1 and gameVersion at 0; only a successful parse in initProduct overwrites
	 * them, so the no-SIM path keeps these defaults.
	 */
	private int clear = 1;
	private int gameVersion = 0;
	/**
	 * Fixed value, sent as "sid" in every game-data string.
	 */
	private  String sid = "1";
	/**
	 * Holds the id from the last getOrderId call; pay sends whatever is stored, which is null if
	 * getOrderId has not run yet.
	 */
	private  String HSOrderID ;
	/*投诉建议接口返回结果参数
	 * type 100   代表兑换道具  
	 * type 101   代表投诉成功
	 * */
	private com.hs.dt.tj.http.CallBack callback=new com.hs.dt.tj.http.CallBack() {
		
		// Shared by toExchange and toBug: type 100 becomes onResult 107 and type 101 becomes
		// onResult 108, each after Base64-decoding the data; any other type is only logged.
		@Override
		public void DataCallBack(String data, int type) {
			if(type==100){//根据type返回结果判断走哪方法  
				if(data!=null&&data!=""){
					//返回的data为base64编码，需转码
					byte decoded[]=Base64.decode(data.getBytes(), Base64.DEFAULT);
					// Decoded bytes are turned into text with the platform default charset.
					data=new String(decoded);
				}
				mylog("兑换道具："+data);//兑换后系统提示码
				U8SDK.getInstance().onResult(107, data);
			}else if(type==101){
				if(data!=null&&data!=""){
					byte decoded[]=Base64.decode(data.getBytes(), Base64.DEFAULT);
					data=new String(decoded);
				}
				mylog("投诉成功");
				U8SDK.getInstance().onResult(108, data);
			}
			Log.i(TAG, "type:" + type + ",data:" + data);
		}
	};
	
	/**
	 * Only the activity is taken from U8SDK here; the adapter forwards pause and resume to the
	 * counting SDK and MobileAgent.
	 */
	public void initSDK(SDKParams args) {

		mylog("initSDK");
		mActivity = U8SDK.getInstance().getContext();
		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			
			@Override
			public void onPause() {
				mylog("iapCountManagere->onPause");
				IapCountManager.getInstance().onPause(mActivity, "");
				// A MobileAgent failure is caught and printed so that pause handling goes on; the
				// counting SDK call above has already run.
				try{
					MobileAgent.onPause(U8SDK.getInstance().getContext());
				}catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			
			@Override
			public void onResume() {
				mylog("iapCountManagere->onResume");
				IapCountManager.getInstance().onResume(mActivity);
				
				try{
					MobileAgent.onResume(U8SDK.getInstance().getContext());
				}catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			
		});

	}

	public  void guideLog(Context context, String status) {
		mylog("guideLog");
		IapCountManager.getInstance().guideLog(context, status);
	}
	
	 /*进入 关卡*/
	public  void joinPass(Context context, String pass, String passname,
			String level ) {
		mylog("joinPass");
		IapCountManager.getInstance().joinpass(context, pass, passname, level);
	}
	
	/*离开关卡*/
	public  void endPass(Context context, String pass, String passname,
			String level ,String status) { mylog("endPass");
		IapCountManager.getInstance().endpass(context, pass, passname, level,status);
	}
	
	/*购买道具付费*/
	public  void packageLog(Context context, String payid, String ponitname,
			int status) {
		mylog("packageLog");
		IapCountManager.getInstance().PackageLog(context, payid, ponitname, status);
	}

	/*兑换礼品码*/
	public  void toExchange(Context context, String code) {
		mylog("toExchange");
		// The outcome arrives later through callback as type 100, which reaches U8SDK as code 107.
		IapCountManager.getInstance().toExchange(context, code,callback);
	}
	
	/*获取运营商类型*/
	public int getSimType(Context context) {
		mylog("getSimType");
		// isMiguInit treats a return value of 1 as the operator it checks for.
		return com.u8.sdk.iapmanager.tools.Tools.GetOperators(context);
	}
	
	/*投诉建议*/
	public  void toBug(Context context, String title, String content) {
		mylog("toBug");
		// The outcome arrives through callback as type 101, which reaches U8SDK as code 108.
		IapCountManager.getInstance().toBug(context, title, content,callback);
	}
	
	public void initProduct(final Context context, String appKey) {
		mylog("initProduct");
		// appKey is a name that Tools.getValue resolves against the application context; the
		// resolved value is passed to ProductSDK.init.
		String appkey  = com.u8.sdk.iapmanager.tools.Tools.getValue(context.getApplicationContext(), appKey);
		//初始化计费组件
		ProductSDK.init(context, appkey, new OnResultListener(){
			@Override
			public void onResult(int result, String config, int length) {
				Log.d(TAG, "result="+result+", config="+config+", length="+length);
				// A non-zero result or an empty config emits nothing, so clear and gameVersion
				// keep their defaults.
				if (result==0 ) {
					Log.d(TAG, "config="+config);
					if(config!=null&&config!=""){
						//是否有sim卡
						if(com.u8.sdk.iapmanager.tools.Tools.isHaveSIMCard(context)){
							// Emits 100 with poplist, then parses the payinfo string as nested
							// JSON and emits 102 for version and 101 for cleartype. A parse
							// failure stops midway, so if payinfo is missing, code 100 has been
							// sent but 102 and 101 have not.
							try{
								JSONObject configJson = new JSONObject(config);
								paylist = configJson.getString("poplist");
								String versiontype = configJson.getString("payinfo");
								Log.d(TAG, ",versiontype:"+versiontype);
								Log.d(TAG, "paylist:"+paylist);
								U8SDK.getInstance().onResult(100, paylist);
								JSONObject versiontypeJsonObject = new JSONObject(versiontype);
								gameVersion = versiontypeJsonObject.getInt("version");
								clear = versiontypeJsonObject.getInt("cleartype");
								Log.d(TAG, "version:"+gameVersion);
								Log.d(TAG, "cleartype:"+clear);
								U8SDK.getInstance().onResult(102, gameVersion+"");
								U8SDK.getInstance().onResult(101, clear+"");//clear
							} catch (Exception ex){
								Log.i(TAG, "异常："+ex.getMessage());
							 }
						}
						else{
							// Without a SIM card only placeholder texts are sent, as codes 104 and
							// 103, and the fields keep their defaults.
							U8SDK.getInstance().onResult(104, "default version");//version
							U8SDK.getInstance().onResult(103, "default clear");//clear
						}
					}
				}
			}			

		});	
	}
	
	public int getClear()
	{
		return clear;
	}
	
	public int getGameVersion()
	{
		return gameVersion;
	}
	
	public String getPaylist()
	{
		return paylist;
	}
	
	public void initOnAtachContext(Application app, Context context) {
		mylog("initOnAtachContext");
	}
	
	public void initOnAppCreate(Application app) {
		mylog("initOnAppCreate");
	}
	
	public void initOnActivity(Context context) {
	
		mylog("initOnActivity");
		// Reads the app id and channel through Tools.getValue, the same lookup initProduct uses.
		appid = com.u8.sdk.iapmanager.tools.Tools.getValue(mActivity,"LY_APPID");
		appchannel = com.u8.sdk.iapmanager.tools.Tools.getValue(mActivity,"LY_CHANNEL");
		username = com.u8.sdk.iapmanager.tools.Tools.GetImei(mActivity);
		// Falls back to the IMSI when the IMEI lookup comes back empty.
		if(username == "")
		{
			username = com.u8.sdk.iapmanager.tools.Tools.GetImsi(mActivity);
		}
		mylog("appid = " + appid);
		mylog("appchannel = " + appchannel);
		mylog("username = " + username);
		IapSDkManager.getInstance().initFromActivity(
				mActivity, appid, "",new OnIapInitListener(){

					public void setOnListener(int initCode, String sdkid) {
						Log.i(TAG, "initCode:"+initCode);
						Log.i(TAG, "sdkid:"+sdkid);
						// Overwrites initCode and sdkid, then reports the new sdkid to U8SDK as
						// code 105.
						IAPManagerSDK.this.initCode = initCode;
						IAPManagerSDK.this.sdkid = sdkid;
						U8SDK.getInstance().onResult(105, IAPManagerSDK.this.sdkid);
					}
			
		});
		// Receives sdkid as it stands at this moment, which is "0" unless the init listener has
		// already run.
		IapCountManager.getInstance().init(mActivity, sdkid);
	}

	public void setPayCodes(HashMap payCodes1, HashMap payCodes2, HashMap payCodes3, HashMap payCodes4, HashMap payCodes5,HashMap payCodes6,HashMap payCodes7)
	{
		IapSDkManager.getInstance().setPayCodes(payCodes1, payCodes2, payCodes3, payCodes4, payCodes5,payCodes6,payCodes7);
	}
	
	public String getOrderId(String payId,String price){
		
		// The game data is URL-encoded before it is passed here; the result is also kept in
		// HSOrderID for the next pay call.
		HSOrderID = IapCountManager.getInstance().CreateOrderID(mActivity, sdkid, payId, getGameData(payId,price));
		
		return HSOrderID;
	}
	public void pay(final String payId) {
		
		mylog("pay");
		// Only status 1 counts as success; every other status reports a failed PayResult for the
		// same payId.
		IapSDkManager.getInstance().order(mActivity, payId, HSOrderID,  new OnIapPurchaseListener(){

			@Override
			public void setOnListener(int status, String msg) {
								
				Log.i(TAG, "status = " + status);
				
				PayResult result = new PayResult();
				result.setProductID(payId);
				if(status == 1)
				{
					result.setPayResult(true);
				}
				else
					
				{
					
					result.setPayResult(false);
				}
				
				U8SDK.getInstance().onPayResult(result);
				
			}
	
		});
	}

	public void payLog(String payId,int status) {
		mylog("payLogpayid = "+payId+"  status = " + status);
		IapCountManager.getInstance().payLog(mActivity,sdkid, payId, status );
	}
	
	public String getGameData(String payId,String price){
		mylog("getGameData");
		// Always eight entries, so the joined string is never empty; a null value is written as
		// the text "null".
		Map<String, String> gameMap = new HashMap<String,String>();
		gameMap.put("user_name",username);
		gameMap.put("sid",sid);
		gameMap.put("channel_id",appchannel);
		gameMap.put("paying_point",payId);
		gameMap.put("imei", com.u8.sdk.iapmanager.tools.Tools.GetImei(mActivity));
		gameMap.put("mobile_category_id", com.u8.sdk.iapmanager.tools.Tools.GetMobileModel());
		gameMap.put("gold",price);
		gameMap.put("plat_source", sdkid);
		String gameData = "";
		// HashMap iteration order is unspecified, so the order of the pairs can differ from the
		// order of the put calls.
		for(Map.Entry<String,String> entry : gameMap.entrySet())
		{
			gameData = gameData + "," +entry.getKey() + ":" +entry.getValue();
		}
		// Drops the leading comma added by the loop; for example, ",sid:1,gold:6" becomes
		// "sid:1,gold:6".
		gameData = gameData.substring(1);
		mylog("gamedata = " + gameData);

		try
		{
			// Colons and commas are percent-encoded, so "sid:1,gold:6" becomes
			// "sid%3A1%2Cgold%3A6"; if encoding fails, the unencoded string is returned.
			gameData = URLEncoder.encode(gameData,"UTF-8");
		}catch (UnsupportedEncodingException e1) 
		{ 
			e1.printStackTrace(); 
		}
		return gameData;
	}
	
	public void exit_migu()
	{
		mylog("exit_migu");
		// The exit call must run on the UI thread, since it may show UI.
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				GameInterface.exit(mActivity, new GameInterface.GameExitCallback() {
					public void onConfirmExit() {
						U8SDK.getInstance().onResult(106, "migu exit");
					}
					// Cancelling sends nothing, so the game keeps running.
					public void onCancelExit() {
						
					}
				});
			}
		});

	}
	public void exit_default()
	{
		mylog("exit_defalut");
		
		// The dialog is built on the UI thread; "确定" sends code 106 and "取消" only closes the
		// dialog.
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				AlertDialog.Builder builder=new AlertDialog.Builder(mActivity);    
				builder.setTitle("提示");    
				builder.setMessage("确定退出吗");    
				builder.setIcon(android.R.drawable.ic_dialog_info);    
				builder.setPositiveButton("确定",new android.content.DialogInterface.OnClickListener() {    
				  
				    @Override    
				    public void onClick(DialogInterface dialog, int which) { 
				    	U8SDK.getInstance().onResult(106, "default exit");
				    }    
				});    
				builder.setNegativeButton("取消",new android.content.DialogInterface.OnClickListener() {    
				  
				    @Override    
				    public void onClick(DialogInterface dialog, int which) {     
				        dialog.dismiss();    
				    }    
				}).show(); 
			}
		});
	}
	public boolean isMiguInit()
	{
		mylog("isMiguInit");
		// Returns true only when the operator code is 1 and sdkid exactly matches the fixed string
		// set by the init listener.
		return com.u8.sdk.iapmanager.tools.Tools.GetOperators(mActivity) == 1 && sdkid.equals("MIGU result 5");
	}
	
	/**
	 * moreGame, aboutUs and requestinfo only write a log line.
	 */
	public void moreGame()
	{
		mylog("moreGame");
	}
	public void aboutUs()
	{
		mylog("aoutUs");
	}
	public static void requestinfo(){
		mylog("requestinfo");
	}
}
