package com.u8.sdk.plugin;

import com.u8.sdk.IUser;

/**
 * Holds the channel's sign-in plugin that U8SDK.init creates. Without a plugin, isSupport is
 * false and a call does nothing.
 */
public class U8User {

	private static U8User instance;

	private IUser plugin;

	private U8User() {
	}

	public static U8User getInstance() {
		if (instance == null) {
			instance = new U8User();
		}
		return instance;
	}

	public void init(IUser plugin) {
		this.plugin = plugin;
	}

	public boolean isSupport(String method) {
		return plugin != null && plugin.isSupportMethod(method);
	}

	public void login() {
		if (plugin != null) {
			plugin.login();
		}
	}

	public void exit() {
		if (plugin != null) {
			plugin.exit();
		}
	}
}
