package com.u8.sdk;

/**
 * A channel's sign-in plugin, behind U8User.
 */
public interface IUser {

	boolean isSupportMethod(String methodName);

	void login();

	void exit();
}
