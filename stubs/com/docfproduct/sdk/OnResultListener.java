/*
 * Part of the billing config service's stand-in: receives a result (0 is found), the config and
 * the config's length.
 */
package com.docfproduct.sdk;

public interface OnResultListener {

	void onResult(int result, String config, int length);
}
