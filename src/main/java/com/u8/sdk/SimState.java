/*
 * Reads SIM and network details from the platform TelephonyManager. getCurrentSimState fills a
 * SimState bean whose simState flag is true only when the SIM reports READY and both the network
 * operator code and name are non-empty. The operator code, operator name and subscriber id are
 * copied into the bean whatever the state. readSIMCard builds one '@'-separated summary string.
 * getMTKDoubleSIMInfo appends a multi-line report to the simInfo field and tries a second SIM slot
 * through reflection.
 */
package com.u8.sdk;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class SimState {
	/**
	 * Copied straight from getSubscriberId by getCurrentSimState, with no check on the returned
	 * value.
	 */
	private String imsi;
	/**
	 * Set to true only in the READY case where both operator code and name are present; every
	 * other path stores false.
	 */
	private boolean simState;
	/**
	 * Only its setter writes it, so a bean from getCurrentSimState leaves it null.
	 */
	private String smsCenterNumber;
	private String operator;
	private String operatorName;
	
	/**
	 * Starts as an empty string so that the first += in getMTKDoubleSIMInfo does not begin with
	 * "null". A second call on the same instance appends to the earlier text instead of replacing
	 * it.
	 */
	private String simInfo = "";
	
	public boolean isSimState() {
		return simState;
	}
	public void setSimState(boolean simState) {
		this.simState = simState;
	}
	public String getImsi() {
		return imsi;
	}
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	public String getSmsCenterNumber() {
		return smsCenterNumber;
	}
	public void setSmsCenterNumber(String smsCenterNumber) {
		this.smsCenterNumber = smsCenterNumber;
	}
	public String getOperator() {
		return operator;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public String getOperatorName() {
		return operatorName;
	}
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}
	
	public static SimState getCurrentSimState(Context context){
		// A new bean is built on each call and nothing is cached, so every caller queries
		// TelephonyManager again.
		SimState simState = new SimState();
		TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);    
		
		if(telMgr.getSimState()== TelephonyManager.SIM_STATE_READY){  
			// A READY SIM still counts as unusable when either the operator code or the operator
			// name is empty. For example, a non-empty code with an empty name gives false.
			if(telMgr.getNetworkOperator().equals("")|| telMgr.getNetworkOperatorName().equals("")){
				simState.setSimState(false);    
			}else{
				simState.setSimState(true);    
			}
		}else if (telMgr.getSimState()== TelephonyManager.SIM_STATE_ABSENT){
			simState.setSimState(false);    
		}else{
			simState.setSimState(false);    	    
		}
    
		// These values are copied even when simState is false, so callers can get the values of a
		// SIM that is not ready.
		simState.setOperator(telMgr.getNetworkOperator());
		simState.setOperatorName(telMgr.getNetworkOperatorName());
		simState.setImsi(telMgr.getSubscriberId());
		return simState;
	}
	
	// 读取SIM卡信息
	public static String readSIMCard(Context context) {
		// The result is the state text followed by seven '@'-prefixed fields in a fixed order:
		// serial, SIM operator code, SIM operator name, SIM country, network operator code,
		// network operator name and network type. A missing field is replaced by a placeholder, so
		// every field keeps its position.
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		StringBuffer sb = new StringBuffer();
		// A state outside the six listed cases appends nothing, so the result then begins directly
		// with '@'.
		switch (tm.getSimState()) { // getSimState()取得sim的状态 有下面6中状态
		case TelephonyManager.SIM_STATE_ABSENT:// 无卡
			sb.append("无卡");
			break;
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:// 需要NetworkPIN解锁
			sb.append("需要NetworkPIN解锁");
			break;
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:// 需要PIN解锁
			sb.append("需要PIN解锁");
			break;
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:// 需要PUK解锁
			sb.append("需要PUK解锁");
			break;
		case TelephonyManager.SIM_STATE_READY:// 良好
			sb.append("良好");
			break;
		case TelephonyManager.SIM_STATE_UNKNOWN:// 未知状态
			sb.append("未知状态");
			break;
		}
		// The serial number is tested for null, while the later fields are tested against an empty
		// string.
		if (tm.getSimSerialNumber() != null) {
			sb.append("@" + tm.getSimSerialNumber());// SIM卡号
		} else {
			sb.append("@无法取得SIM卡号");
		}
		if (tm.getSimOperator().equals("")) {
			sb.append("@无法取得供货商代码");// 取得供货商代码
		} else {
			sb.append("@" + tm.getSimOperator());// 取得供货商代码
		}
		if (tm.getSimOperatorName().equals("")) {
			sb.append("@无法取得供货商");// 取得供货商名字
		} else {
			sb.append("@" + tm.getSimOperatorName());
		}
		if (tm.getSimCountryIso().equals("")) {
			sb.append("@无法取得国籍");// 取得国籍
		} else {
			sb.append("@" + tm.getSimCountryIso());// 取得国籍
		}
		if (tm.getNetworkOperator().equals("")) {
			sb.append("@无法取得网络运营商");// 取得网络运营商
		} else {
			sb.append("@" + tm.getNetworkOperator());// 取得网络运营商
		}
		if (tm.getNetworkOperatorName().equals("")) {
			sb.append("@无法取得网络运营商名称");// 取得网络运营商名称
		} else {
			sb.append("@" + tm.getNetworkOperatorName());// 取得网络运营商名称
		}
		// Any known network type is appended as its raw integer constant.
		if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
			sb.append("@无法取得网络类型");// 取得网络类型
		} else {
			sb.append("@" + tm.getNetworkType());// 取得网络类型
		}
		return sb.toString();
	}
	
	/**
	 * Writes into this.simInfo instead of returning a value. The first slot is read through the
	 * ordinary API, then the code looks up the hidden getCallStateGemini method. If that lookup
	 * works, the text is relabeled as SIM 1 and slot index 1 is queried for each value. If the
	 * lookup or any invoke throws, the catch relabels the text as single-SIM info.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void getMTKDoubleSIMInfo(Context context)
	 {
	  TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	  this.simInfo += "CallState:" + tm.getCallState();
	  this.simInfo += "\nDataState:" + tm.getDataState();
	  this.simInfo += "\nDeviceId:" + tm.getDeviceId();
	  // An empty number is replaced by a placeholder message instead of being printed as blank.
	  if(tm.getLine1Number().equals(""))
	  {
	   this.simInfo += "\nLine1Number:SIM卡中无手机号码信息";
	  }
	  else
	  {
	   this.simInfo += "\nLine1Number:" + tm.getLine1Number();
	  }
	  this.simInfo += "\nNetworkCountryIso:" + tm.getNetworkCountryIso();
	  this.simInfo += "\nNetworkOperator:" + tm.getNetworkOperator();
	  this.simInfo += "\nNetworkOperatorName:" + tm.getNetworkOperatorName();
	  this.simInfo += "\nSimSerialNumber:" + tm.getSimSerialNumber();
	  this.simInfo += "\nPhoneType:" + tm.getPhoneType();
	  this.simInfo += "\nSimCountryIso:" + tm.getSimCountryIso();
	  this.simInfo += "\nSimOperator:" + tm.getSimOperator();
	  this.simInfo += "\nSimOperatorName:" + tm.getSimOperatorName();
	  this.simInfo += "\nSimSerialNumber:" + tm.getSimSerialNumber();
	  this.simInfo += "\nSimState:" + tm.getSimState();
	  this.simInfo += "\nSubscriberId:" + tm.getSubscriberId();
	  this.simInfo += "\nCellLocation:" + tm.getCellLocation().toString();
	  this.simInfo += "\nNeighboringCellInfo:" + tm.getNeighboringCellInfo().toString();
	  try
	  {
	   // MTK双卡机型通过反射读取第二张SIM卡的信息
	   Method mt = tm.getClass().getDeclaredMethod("getCallStateGemini", int.class);
	   // Reached only after the reflective lookup succeeds. That lookup uses getDeclaredMethod,
	   // which searches only the runtime class's own methods. The later calls use getMethod, which
	   // also finds inherited public methods.
	   this.simInfo = ("SIM卡1信息:\n" + this.simInfo);
	   this.simInfo += "\n\nSIM卡2信息:";
	   // The argument 1 selects the second slot, because the first slot's values were read through
	   // the ordinary API above.
	   this.simInfo += "\nCallState:" + mt.invoke(tm, 1);
	   this.simInfo += "\nDataState:" + tm.getClass().getMethod("getDataStateGemini", int.class).invoke(tm, 1);
	   this.simInfo += "\nDeviceId:" + tm.getClass().getMethod("getDeviceIdGemini", int.class).invoke(tm, 1);
	   // Concatenating with "" turns a null return into the text "null", so only a truly empty
	   // string gets the placeholder.
	   String phoneNumber = "" + tm.getClass().getMethod("getLine1NumberGemini", int.class).invoke(tm, 1);
	   if(phoneNumber.equals(""))
	   {
	    this.simInfo += "\nLine1Number:SIM卡中无手机号码信息";
	   }
	   else
	   {
	    this.simInfo += "\nLine1Number:" + phoneNumber;
	   }
	   this.simInfo += "\nNetworkCountryIso:" + tm.getClass().getMethod("getNetworkCountryIsoGemini", int.class).invoke(tm, 1);
	   this.simInfo += "\nNetworkOperator:" + tm.getClass().getMethod("getNetworkOperatorGemini", int.class).invoke(tm, 1);
	   this.simInfo += "\nNetworkOperatorName:" + tm.getClass().getMethod("getNetworkOperatorNameGemini", int.class).invoke(tm, 1);
	   this.simInfo += "\nSimSerialNumber:" + tm.getClass().getMethod("getSimSerialNumberGemini", int.class).invoke(tm, 1);
	   this.simInfo += "\nPhoneType:" + tm.getClass().getMethod("getPhoneTypeGemini", int.class).invoke(tm, 1);
	   this.simInfo += "\nSimCountryIso:" + tm.getClass().getMethod("getSimCountryIsoGemini", int.class).invoke(tm, 1);
	   this.simInfo += "\nSimOperator:" + tm.getClass().getMethod("getSimOperatorGemini", int.class).invoke(tm, 1);
	   this.simInfo += "\nSimOperatorName:" + tm.getClass().getMethod("getSimOperatorNameGemini", int.class).invoke(tm, 1);
	   this.simInfo += "\nSimSerialNumber:" + tm.getClass().getMethod("getSimSerialNumberGemini", int.class).invoke(tm, 1);
	   this.simInfo += "\nSimState:" + tm.getClass().getMethod("getSimStateGemini", int.class).invoke(tm, 1);
	   this.simInfo += "\nSubscriberId:" + tm.getClass().getMethod("getSubscriberIdGemini", int.class).invoke(tm, 1);
	   this.simInfo += "\nCellLocation:" + tm.getClass().getMethod("getCellLocationGemini", int.class).invoke(tm, 1);
	   this.simInfo += "\nNeighboringCellInfo:" + tm.getClass().getMethod("getNeighboringCellInfoGemini", int.class).invoke(tm, 1);
	  }
	  catch (Exception ex)
	  {
	   // Any missing method or failing invoke ends here, and the whole accumulated text is labeled
	   // as single-SIM info.
	   this.simInfo = ("SIM卡信息:\n" + this.simInfo);
	  }
	 }
}
