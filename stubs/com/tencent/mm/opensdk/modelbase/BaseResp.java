/*
 * Part of the WeChat SDK's stand-in: WeChat's answer; errCode 0 is success, -2 cancelled.
 */
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {

	public int errCode;
}
