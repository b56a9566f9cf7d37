package com.u8.sdk;

/**
 * The outcome of one payment: the product and whether it was paid.
 */
public class PayResult {

	private String productID;
	private boolean payResult;

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public boolean getPayResult() {
		return payResult;
	}

	public void setPayResult(boolean payResult) {
		this.payResult = payResult;
	}

	@Override
	public String toString() {
		return "PayResult{productID=" + productID + ", payResult=" + payResult + "}";
	}
}
