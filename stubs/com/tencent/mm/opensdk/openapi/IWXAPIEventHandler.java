package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Part of the WeChat SDK's stand-in: receives WeChat's answer.
 */
public interface IWXAPIEventHandler {

	void onResp(BaseResp resp);
}
