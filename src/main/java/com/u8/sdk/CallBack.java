package com.u8.sdk;

/**
 * Receives the text of an HTTP answer, or null on failure, with the request's tag as type.
 */
public interface CallBack {

	void DataCallBack(String data, int type);
}
