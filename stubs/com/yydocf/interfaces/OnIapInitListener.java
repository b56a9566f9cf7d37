/*
 * Part of the SMS billing aggregator's stand-in: receives the init code and the channel id.
 */
package com.yydocf.interfaces;

public interface OnIapInitListener {

	void setOnListener(int initCode, String sdkid);
}
