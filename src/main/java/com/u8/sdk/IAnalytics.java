package com.u8.sdk;

/**
 * A channel's analytics plugin, behind U8Analytics.
 */
public interface IAnalytics {

	void buy(String item, int num, double price);

	void startLevel(String level);

	void finishLevel(String level);

	void failLevel(String level);
}
