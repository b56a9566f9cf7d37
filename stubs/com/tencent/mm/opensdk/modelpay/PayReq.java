/*
 * Part of the WeChat SDK's stand-in: a payment request for an order made by the game's server.
 */
package com.tencent.mm.opensdk.modelpay;

public class PayReq {

	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
}
