/*
 * Stand-in for Unicom's application wrapper, which the vendor ships and which is not part of
 * this program: a plain Application.
 */
package com.unicom.shield;

import android.app.Application;

public class UnicomApplicationWrapper extends Application {
}
