/*
 * Static helpers that gather device and app details for payment requests, mostly by delegating to
 * SystemInfo and SimState. getHeadersByDefault packs seven of these values into HTTP headers. The
 * single getters feed the query map built in WechatSDK.pay. IMSI-based values are read only when
 * SimState.getCurrentSimState reports a usable SIM; otherwise they fall back to an empty string.
 */
package com.u8.sdk.iapmanager.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.u8.sdk.SimState;
import com.u8.sdk.SystemInfo;
import com.velnenor.sdnh.UnityPlayerActivity;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class Tools {
	public static Header[] getHeadersByDefault(Context context){
		// Indexes 0 to 6 are filled in this order: model, SDK level, network, package, IMSI, IMEI
		// and ICCID.
		Header[] headers = new Header[7];
		Header mobile_model = new BasicHeader("mobileModel",Build.MODEL);
		headers[0] = mobile_model;
		
		Header os_version =new BasicHeader("osVersion",String.valueOf(Build.VERSION.SDK_INT));
		headers[1] = os_version;
		
		Header net_mode =new BasicHeader("netMode",SystemInfo.getNetworkInfo(context));
		headers[2] = net_mode;
		
		Header packageName = new BasicHeader("package",SystemInfo.getPackageName(context));
		headers[3] = packageName;
		
		SimState simState = SimState.getCurrentSimState(context);
		String imsi = "";
		// When the SIM is not usable, the mobileimsi header is still sent, with an empty value.
		if(simState.isSimState()){
			imsi = SystemInfo.getIMSI(context);
		}
		Header mobile_imsi = new BasicHeader("mobileimsi",imsi);
		headers[4] = mobile_imsi;
		
		Header mobile_imei = new BasicHeader("mobileimei",SystemInfo.getIMEI(context));
		headers[5] = mobile_imei;
		
		Header mobile_iccid = new BasicHeader("iccid",SystemInfo.getICCID(context));
		headers[6] = mobile_iccid;
		
		return headers;
	}
	
	/**
	 * 手机型号
	 * @return
	 */
	public static String GetMobileModel() {
		return Build.MODEL;
	}

	/**
	 * 系统版本号
	 * @return
	 */
	public static String GetOsVersion() {
		// The SDK level is returned as decimal text; for example, 30 becomes "30".
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	/**
	 * 获得网络类型
	 * @param context
	 * @return
	 */
	public static String GetNetwork(Context context) {
		return SystemInfo.getNetworkInfo(context);
	}

	/**
	 * 获得APP的包名
	 * @param context
	 * @return
	 */
	public static String GetPackageName(Context context) {
		return SystemInfo.getPackageName(context);
	}
	
	/**
	 * 取得IMEI
	 * @param context
	 * @return
	 */
	public static String GetImei(Context context) {
		return SystemInfo.getIMEI(context);
	}

	/**
	 * 取得IMSI
	 * @param context
	 * @return
	 */
	public static String GetImsi(Context context) {
		// Uses the same SIM gate as the header builder, so a SIM that is not ready gives "".
		SimState simState = SimState.getCurrentSimState(context);
		String imsi = "";
		if(simState.isSimState()){
			imsi = SystemInfo.getIMSI(context);
		}
		return imsi;
	}
	
	/**
	 * 获取游戏/应用的版本
	 * @param context
	 * @return
	 */
	public static String getAppVersionName(Context context) {  
        // Joins the name and code with a comma; for example, "1.2.0" and 12 give "1.2.0,12". A
        // null or empty name returns "". If getPackageInfo throws, the initial values remain and
        // the result is ",0".
        String versionName = "";
        int versioncode = 0;
        try {  
            // ---get the package info---  
            PackageManager pm = context.getPackageManager();  
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);  
            versionName= pi.versionName;
            versioncode= pi.versionCode;
            if (versionName == null || versionName.length() <= 0) {  
                return "";  
            }  
        } catch (Exception e) {  
            System.out.print(e.getMessage());
        }  
        return versionName+","+versioncode;  
    }  
	/**
	 * 取得ICCID
	 * @param context
	 * @return
	 */
	public static String GetICCID(Context context) {
		return SystemInfo.getICCID(context);
	}
	/**
	 * 取出服务运营商 1-移动 2-联通 3-电信
	 * @param context
	 * @return
	 */
	public static int GetOperators(Context context) {
		// Stays 0 when there is no usable SIM or when the IMSI matches none of the prefix groups.
		int Operators = 0;
		SimState simState = SimState.getCurrentSimState(context);
		String imsi = "";
		if(simState.isSimState()){
			imsi = SystemInfo.getIMSI(context);
		}
		// If the IMSI is empty and this test still passes, no prefix matches, so the result stays
		// 0.
		if (imsi != "") {
			// The groups are tested in order and share no prefix, so at most one code from 1 to 3
			// is chosen.
			if (imsi.startsWith("46000") || imsi.startsWith("46002")
					|| imsi.startsWith("46007") || imsi.startsWith("46020")) {
				Operators = 1; // 中国移动
			} else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
				Operators = 2; // 中国联通
			} else if (imsi.startsWith("46003") || imsi.startsWith("46005")
					|| imsi.startsWith("46011")) {
				Operators = 3;  // 中国电信
			}
		}
		return Operators; 
	}

	/**
	 * 读取清单中的meta-data值
	 */
	public static String getValue(Context context, String key) {
		// Delegates to UnityPlayerActivity.getValue, passing the context and key through
		// unchanged.
		return UnityPlayerActivity.getValue(context, key);
	}

	/**
	 * 是否有可用的SIM卡
	 */
	public static boolean isHaveSIMCard(Context context) {
		// Applies the same rule as the simState flag: READY plus a non-empty operator code and
		// name.
		return SimState.getCurrentSimState(context).isSimState();
	}
}
