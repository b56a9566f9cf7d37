package com.u8.sdk.verify;

/**
 * A sign-in server's verification of a login; no server is part of this program.
 */
public class UToken {
}
