/*
 * Part of the SMS billing aggregator's stand-in: receives an order's status (1 is paid) and a
 * message.
 */
package com.yydocf.interfaces;

public interface OnIapPurchaseListener {

	void setOnListener(int status, String msg);
}
