package com.u8.sdk;

/**
 * Reported to the listener once U8SDK.init has created the plugins.
 */
public class InitResult {
}
