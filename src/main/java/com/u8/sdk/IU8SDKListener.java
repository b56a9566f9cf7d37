package com.u8.sdk;

import com.u8.sdk.verify.UToken;

/**
 * The game's listener for what the SDK and its plugins report.
 */
public interface IU8SDKListener {

	void onAuthResult(UToken uToken);

	void onInitResult(InitResult initResult);

	void onLoginResult(String data);

	void onLogout();

	void onPayResult(PayResult payResult);

	void onResult(int code, String msg);

	void onSwitchAccount();

	void onSwitchAccount(String username);
}
