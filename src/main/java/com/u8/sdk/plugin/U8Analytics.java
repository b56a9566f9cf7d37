/*
 * Each event is checked against the plugin held at the moment of the call. A later init therefore
 * redirects every following event, and init(null) silences them.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.IAnalytics;

/**
 * Holds the channel's analytics plugin that U8SDK.init creates. Without a plugin, a call does
 * nothing.
 */
public class U8Analytics {

	private static U8Analytics instance;

	private IAnalytics plugin;

	private U8Analytics() {
	}

	public static U8Analytics getInstance() {
		if (instance == null) {
			instance = new U8Analytics();
		}
		return instance;
	}

	public void init(IAnalytics plugin) {
		this.plugin = plugin;
	}

	/**
	 * num and price pass through as given, with no rounding or currency handling.
	 */
	public void buy(String item, int num, double price) {
		if (plugin != null) {
			plugin.buy(item, num, price);
		}
	}

	public void startLevel(String level) {
		if (plugin != null) {
			plugin.startLevel(level);
		}
	}

	public void finishLevel(String level) {
		if (plugin != null) {
			plugin.finishLevel(level);
		}
	}

	public void failLevel(String level) {
		if (plugin != null) {
			plugin.failLevel(level);
		}
	}
}
