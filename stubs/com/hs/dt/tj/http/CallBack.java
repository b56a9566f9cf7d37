/*
 * Part of the statistics server's stand-in: receives an answer's Base64 text and its type.
 */
package com.hs.dt.tj.http;

public interface CallBack {

	void DataCallBack(String data, int type);
}
